package app.ui2;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core2.AppComponent;
import app.core2.MiBandSupport;
import app.core2.SharedHolder;
import app.core2.TaskRunnable;
import app.core2.WatchConstants;
import app.keyset.SnackbarFactory;
import app.actionmode.ActionModeUtilsKt;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;
import hu.selronia.quatedex.ui.main.MainMacAddressDialogFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceMoreToolFragment;
import hu.selronia.quatedex.ui.weather.WeatherMainFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * One listener shared by many screens; `kind` picks the branch and `target` must be of the type
 * that branch casts to, or the click throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object t = target;
        switch (kind) {
            case 0:
                // The dialog stays open until the typed address passes validation; on success the
                // address is stored and dismissedByCancel is cleared before dismiss().
                Dialog dialog = ((MainMacAddressDialogFragment) t).getDialog();
                TextInputLayout macAddressLayout = dialog.findViewById(R.id.mac_address_layout);
                TextInputEditText macAddressView = dialog.findViewById(R.id.mac_address);
                // The previous error is cleared first so it does not linger once the address
                // becomes valid.
                macAddressLayout.setErrorEnabled(false);
                macAddressLayout.setError(null);
                String address = macAddressView.getText().toString().toUpperCase(Locale.ROOT);
                // checkBluetoothAddress accepts only upper-case, colon-separated hex such as
                // "00:11:22:AA:BB:CC", so the typed address is upper-cased first.
                boolean valid = BluetoothAdapter.checkBluetoothAddress(address);
                if (address.isEmpty() || !valid) {
                    macAddressLayout.setErrorEnabled(true);
                    macAddressLayout.setError(((MainMacAddressDialogFragment) t).getString(R.string.invalid_mac));
                    return;
                }
                ((MainMacAddressDialogFragment) t).macAddress = address;
                ((MainMacAddressDialogFragment) t).dismissedByCancel = false;
                ((MainMacAddressDialogFragment) t).dismiss();
                break;
            case 1:
                // Library code that the release build's shrinker merged into this listener (the
                // Pangle mediation adapter's privacy icon). The library handles that click with its
                // own listener; the app builds no ClickDispatcher of this kind.
                break;
            case 2:
                Intent intent = new Intent();
                // These flags keep the settings screen out of this app's back stack and out of
                // recents, and the screen is not kept once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((WeatherMainFragment) t).startActivity(intent);
                break;
            case 3:
                Intent settingsIntent = new Intent();
                settingsIntent.setAction(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                ((androidx.fragment.app.FragmentActivity) t).startActivity(settingsIntent);
                break;
            case 4:
                // Two destinations are requested in sequence, the settings one first and then the
                // diagnostic preference screen.
                NavController navController = NavHostFragment.findNavController((Fragment) t);
                // Missing arguments fall back to their defaults
                HashMap<String, Object> settingsArgs = new HashMap<>();
                // settingsArgs is never filled, so this bundle always gets the default label and a
                // null pref_screen_key.
                Bundle settingsBundle = new Bundle();
                if (settingsArgs.containsKey("label")) {
                    settingsBundle.putInt("label", (Integer) settingsArgs.get("label"));
                } else {
                    settingsBundle.putInt("label", 2132017627);
                }
                if (settingsArgs.containsKey("pref_screen_key")) {
                    settingsBundle.putString("pref_screen_key", (String) settingsArgs.get("pref_screen_key"));
                } else {
                    settingsBundle.putString("pref_screen_key", null);
                }
                navController.navigate(2131361881, settingsBundle, null, null);

                // Navigate to the diagnostic preference screen
                HashMap<String, Object> diagnosticArgs = new HashMap<>();
                // Only pref_screen_key is supplied here, so label falls back to the same default
                // as the first bundle.
                diagnosticArgs.put("pref_screen_key", "pref_screen_diagnostic");
                Bundle diagnosticBundle = new Bundle();
                if (diagnosticArgs.containsKey("pref_screen_key")) {
                    diagnosticBundle.putString("pref_screen_key", (String) diagnosticArgs.get("pref_screen_key"));
                }
                if (diagnosticArgs.containsKey("label")) {
                    diagnosticBundle.putInt("label", (Integer) diagnosticArgs.get("label"));
                } else {
                    diagnosticBundle.putInt("label", 2132017627);
                }
                navController.navigate(2131361916, diagnosticBundle, null, null);
                break;
            case 5:
                // Library code that the release build's shrinker merged into this listener
                // (AppCompat's AlertController button handler). The library handles that click with
                // its own listener; the app builds no ClickDispatcher of this kind.
                /*
                android.os.Message m;
                androidx.appcompat.app.COM1_2 alertDialogViewWrapper = (androidx.appcompat.app.COM1_2) t;
                // Message.obtain copies the stored template, so the button's message can be sent
                // again on later clicks. A button whose message is null, or an unknown view, sends
                // nothing.
                if ((v == alertDialogViewWrapper.package_ && alertDialogViewWrapper.abstract_ != null)) {
                    m = android.os.Message.obtain(alertDialogViewWrapper.abstract_);
                } else if ((v == alertDialogViewWrapper.continue_ && alertDialogViewWrapper.volatile_ != null)) {
                    m = android.os.Message.obtain(alertDialogViewWrapper.volatile_);
                } else if ((v == alertDialogViewWrapper.interface_ && alertDialogViewWrapper.transient_ != null)) {
                    m = android.os.Message.obtain(alertDialogViewWrapper.transient_);
                } else {
                    m = null;
                }

                if (m != null) {
                    m.sendToTarget();
                }

                // Sent on every click after the button's own message, whether or not a button
                // message was found.
                alertDialogViewWrapper.try_.obtainMessage(
                        1,
                        alertDialogViewWrapper.default__2
                ).sendToTarget();
                */
                break;
            case 6:
                // Library code that the release build's shrinker merged into this listener (a
                // library click target). The library handles that click with its own listener; the
                // app builds no ClickDispatcher of this kind.
                break;
            case 7:
                // Collapses the toolbar's expanded action view, if there is one.
                ((Toolbar) t).collapseActionView();
                break;
            case 8:
                ((Preference) t).performClick();
                break;
            case 9:
                // Library code that the release build's shrinker merged into this listener
                // (Material's BottomSheetDialog cancel on touch outside). The library handles that
                // click with its own listener; the app builds no ClickDispatcher of this kind.
                /*
                com.google.android.material.bottomsheet.COM1_2 bottomSheetDialog =
                        (com.google.android.material.bottomsheet.COM1_2) t;
                // windowCloseOnTouchOutside is read from the theme only once and cached in try_,
                // with case_ marking the cache as filled. It defaults to true when the theme
                // leaves it unset.
                if (bottomSheetDialog.new_ && bottomSheetDialog.isShowing()) {
                    if (!bottomSheetDialog.case_) {
                        TypedArray attributes =
                                bottomSheetDialog
                                        .getContext()
                                        .obtainStyledAttributes(
                                                new int[]{android.R.attr.windowCloseOnTouchOutside});
                        bottomSheetDialog.try_ = attributes.getBoolean(0, true);
                        // The TypedArray must not be used after recycle(), so the value is read
                        // first.
                        attributes.recycle();
                        bottomSheetDialog.case_ = true;
                    }
                    if (bottomSheetDialog.try_) {
                        bottomSheetDialog.cancel();
                    }
                }
                */
                break;
            case 10:
                // Library code that the release build's shrinker merged into this listener
                // (Material's calendar year/day toggle). The library handles that click with its
                // own listener; the app builds no ClickDispatcher of this kind.
                /*
                cOm3_2 materialDatePicker = (cOm3_2) t;
                cOm3_2.Com1_2 nextMode;
                // Only YEAR and DAY toggle into each other; any other mode is left as is, but new_
                // still runs on the view.
                if (materialDatePicker.static_ == cOm3_2.Com1_2.YEAR) {
                    nextMode = cOm3_2.Com1_2.DAY;
                } else if (materialDatePicker.static_ == cOm3_2.Com1_2.DAY) {
                    nextMode = cOm3_2.Com1_2.YEAR;
                } else {
                    nextMode = null;
                }
                if (nextMode != null) {
                    materialDatePicker.for_(nextMode);
                }

                materialDatePicker.new_(materialDatePicker.getView());
                */
                break;
            case 11:
                // Library code that the release build's shrinker merged into this listener
                // (Material's NavigationMenuPresenter item click). The library handles that click
                // with its own listener; the app builds no ClickDispatcher of this kind.
                /*
                // The clicked view must be a NavigationMenuItemView. extends_ is raised around the
                // item call and lowered afterwards.
                NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                com.google.android.material.internal.coM3_2 navigationPresenter =
                        (com.google.android.material.internal.coM3_2) t;
                boolean result = false;
                if (navigationPresenter.public_ != null) {
                    navigationPresenter.public_.extends_ = true;
                }
                lpTd.coM2 itemData = itemView.getItemData();
                result = navigationPresenter.final_.transient_(itemData, navigationPresenter, 0);

                if (itemData != null && itemData.isCheckable() && result) {
                    navigationPresenter.public_.default__2(itemData);
                } else {
                    // result is forced to false for a missing or non-checkable item, so
                    // extends_(false) runs only for a checkable item that the call handled.
                    result = false;
                }
                if (navigationPresenter.public_ != null) {
                    navigationPresenter.public_.extends_ = false;
                }
                if (result) {
                    navigationPresenter.extends_(false);
                }
                */
                break;
            case 12:
                // Library code that the release build's shrinker merged into this listener
                // (Material's NavigationView item click). The library handles that click with its
                // own listener; the app builds no ClickDispatcher of this kind.
                /*
                lpTd.coM2 clickedItem = ((com.google.android.material.navigation.COM1_2) v).getItemData();
                final com.google.android.material.navigation.COm2_2 navigationView = (g.cOm1_2) t;
                final com.google.android.material.navigation.Com2_2 menu = navigationView.x;
                com.google.android.material.navigation.CoM2_2 menuPresenter = navigationView.w;

                boolean presenterHandledClick = menu.throws_.transient_(clickedItem, menuPresenter, 0);
                // A checkable item becomes the checked one when the click was not handled or it is
                // already checked.
                if (clickedItem != null && clickedItem.isCheckable() && (!presenterHandledClick || clickedItem.isChecked())) {
                    navigationView.setCheckedItem(clickedItem);
                }
                */
                break;
            case 13:
                final WatchConstants constants = SharedHolder.getWatchProvider().getWatchConstants();
                // SENDTO with a mailto: URI limits the chooser to mail apps. Uri.encode
                // percent-escapes the subject and body, e.g. "\n" becomes "%0A" and a space "%20".
                Intent intent2 = new Intent(Intent.ACTION_SENDTO);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String body = "Author: \n" + "Name: ";
                String uriText = "mailto:support@mail.example" +
                        "?subject=" + Uri.encode(constants.toString()) +
                        "&body=" + Uri.encode(body);
                Uri uri = Uri.parse(uriText);
                intent2.setData(uri);
                // When no mail app exists the failure is only logged; the user sees nothing.
                try {
                    ((WatchFaceMoreToolFragment) t).startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    ((AppComponent) SharedHolder.getLogger()).logException("WatchFaceMoreFragment.onViewCreated()", e);
                }
                break;
            case 14:
                ((AppChooserFragment) t).confirmSelection();
                break;
            default:
                // Every kind not listed above lands here and returns at once unless f() is true.
                if (!com.google.android.material.sidesheet.Com1_2.f()) break;
                CallContactsEditFragment fragment2 = (CallContactsEditFragment) t;
                // With neither a purchase (isLoaded) nor isReady(), the list is capped at 5 contacts. The
                // message is looked up by resource name at runtime. A missing name gives
                // identifier 0, and getString then throws, which is swallowed, so the click does
                // nothing more.
                if (!fragment2.getAdManager().isLoaded() && !ActionModeUtilsKt.isReady()
                        && ((List) fragment2.viewModel.state.getValue()).size() >= 5) {
                    try {
                        int identifier = fragment2.getResources().getIdentifier(MiBandSupport.decodeShiftedString(6, new byte[]{115, 107, 121, 121, 103, 109, 107, 101, 105, 103, 114, 114, 101, 105, 117, 116, 122, 103, 105, 122, 121, 101, 108, 120, 107, 107, 101, 105, 117, 123, 116, 122, 107, 120}), "string", fragment2.getContext().getPackageName());
                        String limitText = fragment2.getString(identifier, 5);
                        SnackbarFactory.makeInfo(fragment2.binder.getRoot(), limitText).show();
                    } catch (Exception e) {
                        // intentionally ignored
                    }
                    break;
                }
                // Outside that cap, the limit comes from the watch constants. Below it the search
                // view is collapsed and closed before task 24 is scheduled.
                boolean atMaxContacts = ((List) fragment2.viewModel.state.getValue()).size() >= SharedHolder.getWatchProvider().getWatchConstants().getMaxContacts();
                if (!atMaxContacts) {
                    fragment2.mSearchView.setQuery("", false);
                    fragment2.mSearchView.clearFocus();
                    fragment2.mSearchView.setIconified(true);
                    // Task 24 runs after the platform's short animation duration, not immediately.
                    fragment2.mSearchView.postDelayed(new TaskRunnable(this, 24), v.getResources().getInteger(android.R.integer.config_shortAnimTime));
                } else {
                    SnackbarFactory.makeError(fragment2.binder.getRoot(), fragment2.getString(R.string.limit_reached_contacts, SharedHolder.getWatchProvider().getWatchConstants().getMaxContacts()), 0).show();
                }
                break;
        }

    }
}
