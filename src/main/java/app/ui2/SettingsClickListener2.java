/*
 * Click handler for the auth settings screen, with kind choosing the action. Kind 0 unpairs
 * locally: it removes the companion association, deletes the stored device and call preferences,
 * sends close, remove and unbonded broadcasts, resets the device manager, and clears the
 * fragment's auth state. Kinds 1 and 3 send an auth request or an unpair action to the intent
 * service, and kind 1 registers the auth receiver first. Kind 2 registers the receiver and
 * switches to standalone mode. The default opens the diagnostic preference screen on top of the
 * settings screen.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.core2.AppStateStore;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.viewmodel.CompanionDeviceHelper;
import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.MiBandIntentService;

import java.util.HashMap;

public final class SettingsClickListener2 implements View.OnClickListener {
    public final int kind;
    public final AuthSettingsFragment fragment;

    public SettingsClickListener2(AuthSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AuthSettingsFragment fragment = this.fragment;
                if (Build.VERSION.SDK_INT >= 26) {
                    // The companion association is removed only on API 26 and above; older devices
                    // skip that step and still do all the local cleanup.
                    CompanionDeviceHelper.disassociateDevice(fragment.requireContext(), SharedHolder.getDeviceManager().settings.macAddress);
                }
                fragment.getPreferenceStore().remove("pref_firmware");
                fragment.getPreferenceStore().remove("pref_hardware");
                fragment.getPreferenceStore().remove("pref_auth");
                fragment.getPreferenceStore().remove(PreferenceStore.CALL_ENABLED_KEY);
                fragment.getPreferenceStore().remove(PreferenceStore.CALL_NET_NOTIFICATION_KEY);
                // The close broadcast goes out before the remove and unbonded broadcasts, so the
                // connection is told to close before the device is dropped.
                AndroidBroadcastReceiver.sendConnectionClose(fragment.getContext());
                Context context = fragment.getContext();
                Intent removeIntent = new Intent(context.getApplicationContext(), AndroidBroadcastReceiver.class);
                removeIntent.setAction("hu.selronia.quatedex.action.CONNECTION_REMOVE");
                context.getApplicationContext().sendBroadcast(removeIntent);
                AndroidBroadcastReceiver.sendSetBonded(fragment.getContext(), false);
                // These steps reset the device manager: refresh is turned off, the saved device is
                // cleared, and the last connection time is set to zero.
                SharedHolder.getDeviceManager().state.needsRefresh = false;
                SharedHolder.getDeviceManager().saveDevice(null, null);
                SharedHolder.getDeviceManager().setConnectedLastTime(0L);
                AppStateStore.broadcastAppDataUpdate(fragment.requireContext());
                // Clearing the fragment's auth state comes last, after the preferences, broadcasts
                // and device manager have been reset.
                fragment.clearAuthState();
                return;
            case 1:
                AuthSettingsFragment fragment2 = this.fragment;
                // The auth receiver is registered before the service is started with the request.
                fragment2.registerAuthReceiver();
                Intent intent = new Intent(fragment2.getContext(), MiBandIntentService.class);
                intent.setAction("com.example.quatedex.action.AUTH_REQUEST");
                // setPackage limits the intent to this app's own package.
                intent.setPackage(fragment2.getContext().getPackageName());
                MiBandIntentService.startIntentService(fragment2.getContext(), intent);
                return;
            case 2:
                AuthSettingsFragment fragment3 = this.fragment;
                fragment3.registerAuthReceiver();
                // Standalone mode turns both call options off and sets needsRefresh to true, the
                // opposite of kind 0. The state change broadcast is sent only after the data
                // update broadcast.
                fragment3.getPreferenceStore().setString("pref_auth", "STANDALONE");
                fragment3.getPreferenceStore().setBoolean(PreferenceStore.CALL_ENABLED_KEY, false);
                fragment3.getPreferenceStore().setBoolean(PreferenceStore.CALL_NET_NOTIFICATION_KEY, false);
                SharedHolder.getDeviceManager().state.needsRefresh = true;
                AppStateStore.broadcastAppDataUpdate(fragment3.requireContext());
                AndroidBroadcastReceiver.sendStateChangedOn(fragment3.getContext(), null, null, true, true, false);
                return;
            case 3:
                AuthSettingsFragment fragment4 = this.fragment;
                Intent intent2 = new Intent(fragment4.getContext(), MiBandIntentService.class);
                // Unlike kind 1, the unpair request registers no receiver before starting the
                // service.
                intent2.setAction("com.example.quatedex.action.AUTH_UNPAIR");
                intent2.setPackage(fragment4.getContext().getPackageName());
                MiBandIntentService.startIntentService(fragment4.getContext(), intent2);
                return;
            default:
                // Opens the settings screen, then the diagnostic preference screen on top of it
                NavController navController = NavHostFragment.findNavController(this.fragment);
                HashMap<String, Object> argumentMappings = new HashMap<>();
                Bundle navigateArgs = new Bundle();
                navController.getClass();
                // argumentMappings is empty at this point, so the label falls back to the default
                // resource and pref_screen_key is null, which opens the settings screen at its
                // root.
                if (argumentMappings.containsKey("label")) {
                    navigateArgs.putInt("label", (Integer) argumentMappings.get("label"));
                } else {
                    navigateArgs.putInt("label", 2132017627);
                }
                if (argumentMappings.containsKey("pref_screen_key")) {
                    navigateArgs.putString("pref_screen_key", (String) argumentMappings.get("pref_screen_key"));
                } else {
                    navigateArgs.putString("pref_screen_key", null);
                }
                navController.navigate(2131361881, navigateArgs, null, null);

                // A second map holds only pref_screen_key, so the key is set and the label again
                // falls back to the same default. The second navigate pushes the diagnostic screen
                // above the first one.
                argumentMappings = new HashMap<>();
                argumentMappings.put("pref_screen_key", "pref_screen_diagnostic");
                navigateArgs = new Bundle();
                if (argumentMappings.containsKey("pref_screen_key")) {
                    navigateArgs.putString("pref_screen_key", (String) argumentMappings.get("pref_screen_key"));
                }
                if (argumentMappings.containsKey("label")) {
                    navigateArgs.putInt("label", (Integer) argumentMappings.get("label"));
                } else {
                    navigateArgs.putInt("label", 2132017627);
                }
                navController.navigate(2131361916, navigateArgs, null, null);
                return;
        }
    }
}
