/*
 * Builds the welcome dialog: a titled alert with an icon, an HTML-formatted message assembled from
 * a string resource, and a single positive button.
 */
package hu.selronia.quatedex.ui.main;

import text.ChainCleaner;

import app.ui2.NoOpDialogListener;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.coM1_2;

import app.core2.SharedHolder;
import app.core2.AppGuardNames;

import resources.DrawableResolver;

import app.dialog.RoundedCornerDialog;

public final class WelcomeDialogFragment extends AppCompatDialogFragment {
    /**
     * Placeholders <app_name/>, <device_type/>, <app_official/> and <watch_types/> are replaced in
     * that order with replaceAll, which reads each pattern as a regex and treats '$' or '\' in a
     * replacement as group syntax; the result is converted from HTML before it becomes the
     * message.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog returned by the superclass is discarded and the built one returned instead.
        super.onCreateDialog(savedInstanceState);
        // icon
        Drawable drawable = DrawableResolver.resolveDrawable(this.getContext(), 2131231020);
        // builder
        RoundedCornerDialog builder = new RoundedCornerDialog(this.getContext(), 2132083824);
        // texts
        //noinspection ConstantConditions
        String message = this.getString(2132017416).replaceAll("<app_name/>", this.getString(2132017280))
                .replaceAll("<device_type/>", SharedHolder.getSettings().getDeviceType().toString())
                .replaceAll("<app_official/>", AppGuardNames.getOfficialAppName(this.getContext()))
                .replaceAll("<watch_types/>", this.getString(2132017417));
        // apply settings
        ((coM1_2) builder.params).super_ = this.getString(2132017418);
        ((coM1_2) builder.params).while_ = ChainCleaner.fromHtml(message);
        ((coM1_2) builder.params).finally_ = drawable;
        builder.setPositiveButton(17039370, new NoOpDialogListener(1));
        // create and return
        Dialog dialog = builder.create();
        // Outside touches do not close the welcome dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
