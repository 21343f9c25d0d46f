/*
 * One click listener serves three fragment actions, chosen by the code passed at construction.
 * Code 0 navigates to a fixed destination and logs any failure instead of throwing. Code 1 opens
 * the system screen for this app's exact-alarm permission. Any other code deals with
 * notifications: on API 33 and above it requests the POST_NOTIFICATIONS permission, and on older
 * levels it opens a settings screen.
 */
package app.ui3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.core2.AppComponent;
import app.core2.Logger2;
import app.core2.SharedHolder;

public final class FragmentActionListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Fragment fragment = this.fragment;
                try {
                    // Navigation failures are caught and logged together with the fragment id, so
                    // a click never crashes the fragment.
                    NavHostFragment.findNavController(fragment).navigate(2131362952, null, null, null);
                    return;
                } catch (Exception e) {
                    AppComponent component = SharedHolder.getComponent();
                    component.logError("makePremium() id: " + fragment.getId(), e);
                    return;
                }
            case 1:
                // The package: URI limits the settings screen to this app.
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:" + view.getContext().getPackageName()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(8388608);
                this.fragment.startActivity(intent);
                return;
            default:
                // Both branches below make the same permission request with request code -1,
                // whether or not a rationale should be shown.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (this.fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        Fragment fragment2 = this.fragment;
                        fragment2.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, -1);
                        return;
                    } else {
                        Fragment fragment3 = this.fragment;
                        fragment3.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, -1);
                        return;
                    }
                } else if (Build.VERSION.SDK_INT >= 26) {
                    Intent intent2 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent2.addCategory("android.intent.category.DEFAULT");
                    intent2.addFlags(8388608);
                    intent2.putExtra("android.provider.extra.APP_PACKAGE", this.fragment.requireContext().getPackageName());
                    if (intent2.resolveActivity(this.fragment.getContext().getPackageManager()) != null) {
                        this.fragment.startActivity(intent2);
                        return;
                    }
                    return;
                } else {
                    // Below API 26 the app details screen is used instead, with the same resolve
                    // check before it is started.
                    Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent3.addCategory("android.intent.category.DEFAULT");
                    intent3.addFlags(8388608);
                    intent3.setData(Uri.fromParts("package", this.fragment.requireContext().getPackageName(), null));
                    if (intent3.resolveActivity(this.fragment.getContext().getPackageManager()) != null) {
                        this.fragment.startActivity(intent3);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Both cases store the same two fields, and onClick later branches on the stored action code.
     */
    public FragmentActionListener(Fragment fragment, int i) {
        switch (i) {
            case 1:
                this.action = i;
                this.fragment = fragment;
                return;
            default:
                this.action = i;
                this.fragment = fragment;
                return;
        }
    }
}
