package app.ui2;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import app.call.chart.CallSettingsFragment;
import app.dialog2.EditorBottomSheet;
import app.dialog2.IconListDialog;
import app.permission.PermissionChecker;

/**
 * One click handler for three screens. kind picks the branch and sets how target, options and
 * values are cast. Kind 0 and any kind above 1 need String[] options and values.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object options;
    public final Object values;

    public MultiClickListener(Object target, Object options, Object values, int kind) {
        this.kind = kind;
        this.target = target;
        this.options = options;
        this.values = values;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DeviceOptionsFragment fragment = (DeviceOptionsFragment) target;
                // The sheet opens only when no editor sheet is already shown, so repeated taps do
                // not stack sheets.
                if (EditorBottomSheet.isNotShown(fragment.getParentFragmentManager())) {
                    String selector = fragment.binding.input.getHint().toString();
                    String current = (String) fragment.viewModel.languageDevice.getValue();
                    final EditorBottomSheet iconListDialog = IconListDialog
                            .newInstance(fragment, 1, selector, null, (String[]) options, (String[]) values, current);
                    iconListDialog.setTitleImage(2131231314);
                    iconListDialog.showSafely(fragment.getParentFragmentManager());
                    return;
                }
                return;
            case 1:
                // Library code that the release build's shrinker merged into this listener (an
                // AppLovin view's click). The library handles that click with its own listener;
                // the app builds no MultiClickListener of this kind.
                /*
                u1_2.catch_((u1_2) target, (Activity) options,
                        (k_2) values, view);
                */
                return;
            default:
                CallSettingsFragment fragment2 = (CallSettingsFragment) target;
                // All call permissions are needed before the reject action can be chosen
                if (PermissionChecker.checkPermission(fragment2.getActivity(), Manifest.permission.READ_CALL_LOG)
                        != PackageManager.PERMISSION_GRANTED
                        || PermissionChecker.checkPermission(fragment2.getActivity(), Manifest.permission.READ_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED
                        || PermissionChecker.checkPermission(fragment2.getActivity(), Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED
                        || (Build.VERSION.SDK_INT >= 26 && PermissionChecker.checkPermission(fragment2.getActivity(), Manifest.permission.ANSWER_PHONE_CALLS)
                        != PackageManager.PERMISSION_GRANTED)) {
                    // ANSWER_PHONE_CALLS is requested on every API level, though it is checked
                    // only from API 26. The result comes back under request code 4, and this tap
                    // does not open the dialog.
                    fragment2.requestPermissions(new String[]{Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ANSWER_PHONE_CALLS}, 4);
                    return;
                }
                if (EditorBottomSheet.isNotShown(fragment2.getParentFragmentManager())) {
                    String selector = fragment2.binding.optionInputTwo.getHint().toString();
                    int[] imageRes = new int[]{2131231071, 2131231081, 2131231066};
                    // "REJECT" is used when the preference has never been stored.
                    String current = fragment2.getPreferences().getString("pref_call_button_reject_action", "REJECT");
                    final EditorBottomSheet iconListDialog2 = IconListDialog
                            .newInstance(fragment2, 7, selector, imageRes, (String[]) options, (String[]) values, current);
                    iconListDialog2.setTitleImage(2131231080);
                    iconListDialog2.showSafely(fragment2.getParentFragmentManager());
                    return;
                }
                return;
        }
    }
}
