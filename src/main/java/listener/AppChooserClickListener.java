package listener;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.core2.ActionGlobalAppChooser;

/**
 * Opens the app chooser (its arguments in params); the pick comes back through the screen's saved
 * state (APP_CHOOSER_RESULT_PACKAGE). requestCode tells the screen's choosers apart.
 */
public final class AppChooserClickListener implements View.OnClickListener {
    public final int requestCode;
    public final Fragment fragment;
    public final ActionGlobalAppChooser params;

    public AppChooserClickListener(int requestCode, Fragment fragment, ActionGlobalAppChooser params) {
        this.requestCode = requestCode;
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        if (!com.google.android.material.sidesheet.Com1_2.f()) {
            return;
        }
        NavHostFragment.findNavController(fragment).navigate(params);
    }
}
