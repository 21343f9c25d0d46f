/*
 * Abstract data-binding holder that exposes a layout's button and label as final fields, set once
 * by the constructor for the concrete binding that extends it.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActionBaseBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final MaterialButton action_button;
   public final MaterialTextView action_label;

   static {
      DEFAULT_VALUE = 0;
   }

   public ActionBaseBinding(androidx.databinding.DataBindingComponent component, View view, MaterialButton action_button,
         MaterialTextView action_label) {
      // The 0 is the local field count, so this binding tracks no observable fields.
      super(component, view, 0);
      this.action_button = action_button;
      this.action_label = action_label;
   }
}
