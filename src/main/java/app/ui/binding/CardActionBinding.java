/*
 * Holds references to a card row's button, title, icon and subtitle views for a data-binding
 * layout. Concrete subclasses supply the views and any binding logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardActionBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final MaterialButton button;
    public final MaterialTextView title;
    public final AppCompatImageView icon;
    public final MaterialTextView subtitle;
    
    public CardActionBinding(final DataBindingComponent bindingComponent, final View view, final MaterialButton button, final MaterialTextView title, final AppCompatImageView icon, final MaterialTextView subtitle) {
        // A local field count of zero means the base class tracks no observable fields for this
        // binding.
        super(bindingComponent, view, 0);
        this.button = button;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }
}
