/*
 * Abstract binding for a settings screen with two titled lists; it holds a SettingsViewModel, the
 * two RecyclerViews and their titles. inflate builds it from the fragment_device_settings_menu
 * layout through ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import hu.selronia.quatedex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.ui2.SettingsViewModel;

public abstract class DualListBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    public SettingsViewModel mViewModel;
    public final RecyclerView primaryList;
    public final MaterialTextView primaryTitle;
    public final RecyclerView secondaryList;
    public final MaterialTextView secondaryTitle;

    static {
        DEFAULT_ID = 0;
    }

    public DualListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView primaryList, MaterialTextView primaryTitle, RecyclerView secondaryList, MaterialTextView secondaryTitle) {
        // The 2 tells ViewDataBinding how many observable local fields subclasses may register.
        super(bindingComponent, root, 2);
        this.primaryList = primaryList;
        this.primaryTitle = primaryTitle;
        this.secondaryList = secondaryList;
        this.secondaryTitle = secondaryTitle;
    }

    public static DualListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException if the binding mapper returns a type that is not a
        // DualListBinding for this layout.
        return (DualListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_menu, root, attachToRoot, null);
    }
}
