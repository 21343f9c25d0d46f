/*
 * Turns a preference click or change into one fixed action, chosen by the action code given at
 * construction. Clicks either open a dialog targeted at the fragment or start a system settings
 * screen, usually with startActivityForResult and a request code, so results come back to that
 * fragment. The exact alarm and bond state receivers are created on first use and stored on
 * fragment fields; later clicks reuse them. Changes post a MainActivityRefreshTask to the
 * fragment's view.
 */
package app.settings;

import ui.AuthResultReceiver;

import android.Manifest;
import android.app.AlarmManager;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import hu.selronia.quatedex.ui.settings.SettingsFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import app.ads.AdActivity;
import app.core2.SharedHolder;
import app.viewmodel.CompanionDeviceHelper;
import compat.PermissionChecker;
import util.DrawableResolver;

public final class SettingsClickHandler implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Chooses the branch in both listener methods: onPreferenceClick handles 0 to 7 and 10 and
     * sends any other value, 8 and 9 included, to the battery optimization branch, while
     * onPreferenceChange treats only 8 on its own.
     */
    public final int action;
    /**
     * Hosts the dialogs, starts the settings screens and holds the receiver fields; it is set once
     * in the constructor.
     */
    public final SettingsFragment fragment;

    public SettingsClickHandler(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch(action)
        {
            case 0: {
                List intents = SettingsFragment.settingsIntents;
                SettingsFragment fragment = this.fragment;
                // The dialog is targeted at the fragment with request code 1, the same value put
                // in its REQUEST_CODE argument, so its result can be sent back to that fragment.
                final ThemePickerDialog themePickerDialog = new ThemePickerDialog();
                final Bundle args = new Bundle();
                args.putInt("com.example.watchapp.action.REQUEST_CODE", 1);
                themePickerDialog.setArguments(args);
                themePickerDialog.setTargetFragment(fragment, 1);
                themePickerDialog.show(fragment.getParentFragmentManager(), ThemePickerDialog.class.getSimpleName());
                return true;
            }
            case 1: {
                List intents2 = SettingsFragment.settingsIntents;
                SettingsFragment fragment2 = this.fragment;
                // Start the first intent that resolves and starts, else open the system settings.
                for (Intent intent : (List<Intent>) SettingsFragment.settingsIntents) {
                    // Only default-category matches count; an intent that resolves but throws when
                    // started is skipped and the loop moves on to the next entry.
                    if (fragment2.getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        try {
                            // addFlags changes the Intent object held in the static list, so the
                            // flag stays on that entry for later clicks.
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            fragment2.startActivity(intent);
                            return true;
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Reached when the list is empty or no entry could be started; this fallback is
                // started without a try, so a failure here is not caught.
                final Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.setAction(Settings.ACTION_SETTINGS);
                fragment2.startActivity(intent);
                return true;
            }
            case 2:{
                List intents = SettingsFragment.settingsIntents;
                SettingsFragment fragment = this.fragment;
                // Both checked states open the notification listener access screen under request
                // code 4, and the checkbox itself is left unchanged here.
                if (((CheckBoxPreference) preference).isChecked()) {
                    final Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    fragment.startActivityForResult(intent, 4);
                } else {
                    final Intent intent2 = new Intent();
                    intent2.setAction(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    intent2.addCategory(Intent.CATEGORY_DEFAULT);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    fragment.startActivityForResult(intent2, 4);
                }
                return true;
            }
            case 3:{
                List intents = SettingsFragment.settingsIntents;
                SettingsFragment fragment = this.fragment;
                if (((CheckBoxPreference) preference).isChecked()) {
                    // Whatever the rationale checks return, BLUETOOTH_SCAN and BLUETOOTH_CONNECT
                    // are requested together under request code 5.
                    if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN) && !fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                        fragment.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 5);
                    } else {
                        fragment.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 5);
                    }
                } else {
                    // When it is not checked, the user goes to the permission settings page and gets no
                    // runtime prompt.
                    DrawableResolver.openPermissionSettings(fragment.getContext());
                }
                return true;
            }
            case 4:{
                SettingsFragment settingsFragment2 = this.fragment;
                // Register the exact alarm permission receiver only once.
                if (settingsFragment2.exactAlarmReceiver == null) {
                    // The receiver holds the fragment through a WeakReference, so the registered
                    // receiver does not keep the fragment from being collected.
                    AuthResultReceiver receiver = new AuthResultReceiver(8);
                    receiver.fragmentRef = new WeakReference<>(settingsFragment2);
                    settingsFragment2.exactAlarmReceiver = receiver;
                    // The field is set before registering, so a second click finds it non-null and
                    // neither builds nor registers another receiver.
                    PermissionChecker.registerReceiver(settingsFragment2.getContext(), settingsFragment2.exactAlarmReceiver, new IntentFilter(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED), 2);
                }
                // A checked box is unchecked before the screen opens; in both states the exact
                // alarm request screen for this app's package URI is started under request code 6.
                if (((CheckBoxPreference) preference).isChecked()) {
                    ((CheckBoxPreference) preference).setChecked(false);
                    final Intent intent4 = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + settingsFragment2.getContext().getPackageName()));
                    intent4.addCategory(Intent.CATEGORY_DEFAULT);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    settingsFragment2.startActivityForResult(intent4, 6);
                } else {
                    final Intent intent5 = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + settingsFragment2.getContext().getPackageName()));
                    intent5.addCategory(Intent.CATEGORY_DEFAULT);
                    intent5.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    settingsFragment2.startActivityForResult(intent5, 6);
                }
                return true;
            }
            case 5: {
                List intents5 = SettingsFragment.settingsIntents;
                SettingsFragment fragment5 = this.fragment;
                // Checked requests POST_NOTIFICATIONS under request code 7 whatever the rationale
                // check returns; unchecked opens this app's notification settings instead.
                if (((CheckBoxPreference) preference).isChecked()) {
                    if (fragment5.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        fragment5.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 7);
                    } else {
                        fragment5.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 7);
                    }
                } else {
                    final Intent intent15 = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent15.addCategory(Intent.CATEGORY_DEFAULT);
                    intent15.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent15.putExtra(Settings.EXTRA_APP_PACKAGE, fragment5.getContext().getPackageName());
                    // The screen is started only if some activity resolves it; otherwise the click
                    // does nothing beyond returning true.
                    if (intent15.resolveActivity(fragment5.getContext().getPackageManager()) != null) {
                        fragment5.startActivityForResult(intent15, 7);
                    }
                }
                return true;
            }
            case 6: {
                List intents6 = SettingsFragment.settingsIntents;
                SettingsFragment fragment6 = this.fragment;
                // Both checked states open the notification policy access screen under request
                // code 8, and only when it resolves.
                if (((CheckBoxPreference) preference).isChecked()) {
                    final Intent intent6 = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    intent6.addCategory(Intent.CATEGORY_DEFAULT);
                    intent6.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    if (intent6.resolveActivity(fragment6.getContext().getPackageManager()) != null) {
                        fragment6.startActivityForResult(intent6, 8);
                    }
                } else {
                    final Intent intent7 = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    intent7.addCategory(Intent.CATEGORY_DEFAULT);
                    intent7.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    if (intent7.resolveActivity(fragment6.getContext().getPackageManager()) != null) {
                        fragment6.startActivityForResult(intent7, 8);
                    }
                }
                return true;
            }
            case 7: {
                List intents4 = SettingsFragment.settingsIntents;
                SettingsFragment fragment4 = this.fragment;
                // requireActivity throws if the fragment is detached, and the cast expects the
                // host activity to be an AdActivity.
                final SharedPreferences prefs = ((AdActivity) fragment4.requireActivity()).prefs;
                final AppCompatActivity activity = (AppCompatActivity) fragment4.requireActivity();
                // The stored window background string, or null when none was saved, becomes the
                // dialog's starting color.
                final String mString = prefs.getString("pref_theme_window_background", (String) null);
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
                Bundle args2 = new Bundle();
                args2.putInt("com.example.watchapp.action.REQUEST_CODE", 2);
                args2.putInt("com.example.watchapp.extra.ARGUMENT_TITLE_ID", 2132018060);
                args2.putString("com.example.watchapp.extra.ARGUMENT_COLOR", mString);
                colorPickerDialog.setArguments(args2);
                // Request code 2 matches the REQUEST_CODE argument, just as the theme picker uses
                // 1 in both places.
                colorPickerDialog.setTargetFragment(fragment4, 2);
                colorPickerDialog.show(fragment4.getParentFragmentManager(), ColorPickerDialog.class.getSimpleName());
                return true;
            }
            case 10: {
                SettingsFragment fragment2 = this.fragment;
                // Register the bond state receiver only once.
                if (fragment2.bondStateReceiver == null) {
                    // Unlike the exact alarm receiver, this one is built from the fragment itself
                    // rather than from a weak reference.
                    fragment2.bondStateReceiver = new AuthResultReceiver(fragment2);
                    PermissionChecker.registerReceiver(fragment2.getContext(), fragment2.bondStateReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED), 2);
                }
                // The else path reads the stored device's address (the app state's macAddress), so a paired
                // device must be set by then or a NullPointerException is thrown.
                if (((CheckBoxPreference) preference).isChecked()) {
                    // Checked starts the companion device activity. Unchecked calls
                    // disassociateDevice and sets the box to the opposite of its result, so a
                    // false return leaves the box checked.
                    CompanionDeviceHelper.startCompanionDeviceActivity(fragment2, true);
                } else {
                    ((CheckBoxPreference) preference).setChecked(!CompanionDeviceHelper.disassociateDevice(fragment2.getContext(), SharedHolder.getAppState().macAddress));
                }
                return true;
            }
            default: {
                List intents3 = SettingsFragment.settingsIntents;
                SettingsFragment fragment3 = this.fragment;
                // The checked state is captured before setChecked(false) runs, so the branch below follows the value
                // from before that call.
                final boolean y7 = ((CheckBoxPreference) preference).isChecked();
                ((CheckBoxPreference) preference).setChecked(false);
                // Example: a box that was unchecked (y7 false) starts the battery optimization
                // list under request code 3 without first checking that it resolves; a box that
                // was checked takes the else path.
                if (!y7) {
                    final Intent i2 = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    i2.addCategory(Intent.CATEGORY_DEFAULT);
                    i2.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    fragment3.startActivityForResult(i2, 3);
                } else {
                    Intent intent8 = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    intent8.addCategory(Intent.CATEGORY_DEFAULT);
                    intent8.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // If the list screen does not resolve, the per-app request screen with a
                    // package URI for this app is tried; it starts only if it resolves, so with
                    // neither available nothing opens and the box stays unchecked.
                    if (intent8.resolveActivity(fragment3.getContext().getPackageManager()) == null) {
                        intent8 = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent8.addCategory(Intent.CATEGORY_DEFAULT);
                        intent8.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent8.setData(Uri.fromParts("package", fragment3.getContext().getPackageName(), null));
                    }
                    if (intent8.resolveActivity(fragment3.getContext().getPackageManager()) != null) {
                        fragment3.startActivityForResult(intent8, 3);
                    }
                }
                return true;
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object serializable) {
        SettingsFragment fragment = this.fragment;
        switch(action)
        {
            case 8:
                List intents = SettingsFragment.settingsIntents;
                // Action 8 posts a MainActivityRefreshTask built with 0; any other action posts
                // one built with 1.
                fragment.getView().post(new MainActivityRefreshTask(fragment, 0));
                return true;
            default:
                List intents6 = SettingsFragment.settingsIntents;
                fragment.getView().post(new MainActivityRefreshTask(fragment, 1));
                return true;
        }
    }
}
