/*
 * Asks the user to confirm automatic weather updates, then records the result of the permission
 * request that follows. onCreateDialog builds a rounded alert with a title, message and logo.
 * onStart takes over the OK button once the dialog exists. onRequestPermissionsResult stores the
 * auto-update preference and closes the dialog. When the setting ends up off, a flag is left on
 * the previous back-stack entry's saved state for that screen to read.
 */
package hu.selronia.quatedex.ui.weather;

import app.ui2.ClickHandler;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.coM1_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

import app.dialog.RoundedCornerDialog;

import hu.selronia.quatedex.R;

public final class WeatherAutoUpdateDialogFragment extends AppCompatDialogFragment
{
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle bundle)
    {
        super.onCreateDialog(bundle);
        NavHostFragment.findNavController(this);

        RoundedCornerDialog dialog = new RoundedCornerDialog(getContext(), 0);
        String title = getString(R.string.settings_autoupdate_dialog_title);
        // Text and icon are written straight onto the dialog's params object, cast to coM1_2,
        // instead of through builder setters.
        coM1_2 params = (coM1_2) dialog.params;
        params.super_ = title;
        params.while_ = params.throws_.getText(R.string.settings_autoupdate_dialog_message);
        params.extends_ = R.drawable.weather_autoupdate_dialog_logo;
        // Both buttons start with null listeners; the OK button's behaviour is installed in
        // onStart.
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.setPositiveButton(android.R.string.ok, null);

        Dialog create = dialog.create();
        // Touches outside the dialog do not dismiss it.
        create.setCanceledOnTouchOutside(false);

        Window win = create.getWindow();
        win.setWindowAnimations(R.style.TBW_DialogAnimationRev);

        return create;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        // Only request code 1 is handled; any other result leaves the preference untouched and the
        // dialog open.
        if (requestCode == 1) {
            // an empty result means the request was cancelled
            boolean valueNew = grantResults.length > 0;

            // valueNew stays true only while every entry is PERMISSION_GRANTED, so {GRANTED,
            // DENIED} gives false.
            for (int i = 0; i < grantResults.length; ++i) {
                valueNew &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }

            if (valueNew) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceStore.KEY_WEATHER_AUTO_UPDATE, true);
                } else {
                    // On Android 11 and later, a grant turns the setting on only when the request
                    // held exactly one permission; a grant of several is stored as off and
                    // reported back like a denial.
                    if (permissions.length == 1) {
                        ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceStore.KEY_WEATHER_AUTO_UPDATE, true);
                    } else {
                        ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceStore.KEY_WEATHER_AUTO_UPDATE, false);

                        NavHostFragment.findNavController(this).getPreviousBackStackEntry().getSavedStateHandle()
                                .set("weather_setting_auto_update_value_changed", Boolean.TRUE);
                    }
                }
            } else {
                ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceStore.KEY_WEATHER_AUTO_UPDATE, false);

                NavHostFragment.findNavController(this).getPreviousBackStackEntry().getSavedStateHandle()
                        .set("weather_setting_auto_update_value_changed", Boolean.TRUE);
            }

            dismiss();
        }
    }

    @Override
    public final void onStart()
    {
        // The OK button exists only after super.onStart shows the dialog; replacing its click
        // listener bypasses AlertDialog's dismiss-on-click, so the dialog stays open until the
        // handler acts.
        super.onStart();

        ((AlertDialog) this.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(this, 10));
    }
}
