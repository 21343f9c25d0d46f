package app.ui.binding;

import android.view.View;

/**
 * The watch face element row's action-button listener variable: the binding hands it to the button as
 * its click listener on a full rebind.
 */
public interface ActionButtonListener extends View.OnClickListener {
}
