/*
 * Holds the main activity layout's root, its fragment container and three bottom navigation bars.
 * The static inflate method creates the layout and its concrete binding in one call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding
{
    public static final int DEFAULT_INDEX = 0;
    public final ConstraintLayout root;
    public final FragmentContainerView container;
    public final BottomNavigationView bottomNavigation;
    public final BottomNavigationView secondaryNavigation;
    public final BottomNavigationView tertiaryNavigation;

    public MainNavigationBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout root, final FragmentContainerView container, final BottomNavigationView bottomNavigation, final BottomNavigationView secondaryNavigation, final BottomNavigationView tertiaryNavigation) {
        // A local field count of zero means no observable field is tracked, so these view
        // references are all that the binding provides.
        super(bindingComponent, view, 0);
        this.root = root;
        this.container = container;
        this.bottomNavigation = bottomNavigation;
        this.secondaryNavigation = secondaryNavigation;
        this.tertiaryNavigation = tertiaryNavigation;
    }

    /** Inflates activity_main (the activity's root, with no parent) and binds it. */
    public static MainNavigationBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is attached to nothing and
        // the caller must place it. The cast fails if the binding created for activity_main is of
        // another class.
        return (MainNavigationBinding) ViewDataBinding.inflateInternal(inflater, hu.selronia.quatedex.R.layout.activity_main, null, false, null);
    }
}
