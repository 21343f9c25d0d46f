/*
 * One Observer class serves sixteen different LiveData changes on the touch settings screen,
 * picked by the case number given at construction (0 to 14 plus the default). Most cases refresh a
 * widget in the fragment's binding. Once the view model reports isLoaded, they also write the new
 * value under a fixed preference key, or remove the key when the value is null. Values pushed
 * while loadSettings fills the view model are therefore shown but not written back. Cases 5 and 8
 * turn an on/off switch into a stored pattern value after checking the service state. Case 1
 * derives a display title, and case 9 also sends a broadcast.
 */
package quatedex.touch.settings;

import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import relationship.model.DensityHelper;
import resources.DrawableResolver;
import app.keyset.SnackbarFactory;
import app.actionmode.ActionModeUtilsKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.fragment.app.com7_2;
import androidx.lifecycle.Observer;

import hu.selronia.quatedex.AndroidBroadcastReceiver;
import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

public final class TouchSettingObserver implements Observer {
    public final int caseIndex;
    public final TouchFunctionFragment fragment;

    public TouchSettingObserver(TouchFunctionFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Only case 1 uses this, as its code-point scan index.
        int i = 0;
        switch (this.caseIndex) {
            case 0: {
                Integer num = (Integer) obj;
                final TouchFunctionFragment fragment = this.fragment;
                fragment.getClass();
                // Case 0 turns the selected ringtone option id into the ringtone string NONE,
                // DEFAULT or CUSTOM. Ids outside these three are ignored.
                if (num.intValue() == 2131363563) {
                    fragment.viewModel.searchPhoneRingtone.setValue("NONE");
                    return;
                }
                if (num.intValue() == 2131363561) {
                    fragment.viewModel.searchPhoneRingtone.setValue("DEFAULT");
                    return;
                } else {
                    // The custom option writes CUSTOM only when no specific ringtone is stored yet
                    // (null, NONE or DEFAULT). A ringtone Uri picked earlier therefore survives
                    // reselecting the option.
                    if (num.intValue() == 2131363560 && (fragment.viewModel.searchPhoneRingtone.getValue() == null || "NONE".equals(fragment.viewModel.searchPhoneRingtone.getValue()) || "DEFAULT".equals(fragment.viewModel.searchPhoneRingtone.getValue()))) {
                        fragment.viewModel.searchPhoneRingtone.setValue("CUSTOM");
                        return;
                    }
                    return;
                }
            }
            case 1: {
                final String str = (String) obj;
                final TouchFunctionFragment fragment = this.fragment;
                fragment.getClass();
                titleSet:
                {
                    // Null and CUSTOM get the fallback title, DEFAULT and NONE leave the title
                    // untouched, and any other string is parsed as a ringtone Uri.
                    if (str == null) {
                        fragment.viewModel.searchPhoneRingtoneTitle.setValue(fragment.getContext().getString(2132017808));
                    } else if (!str.equals("DEFAULT") && !str.equals("NONE")) {
                        if ("CUSTOM".equals(str)) {
                            fragment.viewModel.searchPhoneRingtoneTitle.setValue(fragment.getContext().getString(2132017808));
                        } else {
                            Ringtone ringtone = RingtoneManager.getRingtone(fragment.getContext(), Uri.parse(str));
                            if (ringtone != null && ringtone.getTitle(fragment.getContext()) != null) {
                                String title = ringtone.getTitle(fragment.getContext());
                                int length = title.length();
                                // The title is accepted at its first non-whitespace code point and
                                // stored as is, untrimmed. " Beep" passes at index 1, while "   "
                                // or "" reaches the fallback below.
                                while (i < length) {
                                    int codePointAt = title.codePointAt(i);
                                    if (Character.isWhitespace(codePointAt)) {
                                        i += Character.charCount(codePointAt);
                                    } else {
                                        fragment.viewModel.searchPhoneRingtoneTitle.setValue(ringtone.getTitle(fragment.getContext()));
                                        // Leaving the labeled block skips the fallback assignment
                                        // that follows the loop.
                                        break titleSet;
                                    }
                                }
                            }
                            // No ringtone or only a blank title: show the fallback text
                            fragment.viewModel.searchPhoneRingtoneTitle.setValue(fragment.getContext().getString(2132017808));
                        }
                    }
                }
                // Unlike the other cases, a null ringtone is neither stored nor removed from
                // preferences.
                if (fragment.viewModel.isLoaded() && str != null) {
                    fragment.getPreferenceStore().setString("pref_touch_search_phone_ringtone", str);
                }
                return;
            }
            case 2: {
                String str = (String) obj;
                TouchFunctionFragment fragment = this.fragment;
                // The pattern preview follows every value, including those set during loading.
                // Only the preference write waits for isLoaded.
                fragment.binding.backgroundImage.setPattern(str);
                if (fragment.viewModel.isLoaded()) {
                    if (str != null) {
                        fragment.getPreferenceStore().setString("pref_touch_mute_toggle_pattern", str);
                        return;
                    }
                    // On null the key is removed instead of holding a null value.
                    fragment.getPreferenceStore().remove("pref_touch_mute_toggle_pattern");
                    return;
                }
                return;
            }
            case 3: {
                String str = (String) obj;
                TouchFunctionFragment fragment = this.fragment;
                // Case 3 shows the ringer mode. The label comes from patternLabels at the index
                // where patternKeys matches, and the animated start icon picks a frame by that
                // same index.
                DrawableContainer animation = (AnimationDrawable) DrawableResolver.getDrawable(fragment.getContext(), 2131230865);
                Drawable endDrawable = DrawableResolver.getDrawable(fragment.getContext(), 2131230925);
                if (str != null) {
                    int index = 0;
                    while (true) {
                        // When no key matches, the text and icons keep whatever they showed
                        // before.
                        if (index >= fragment.patternKeys.length) {
                            break;
                        } else if (fragment.patternKeys[index].equals(str)) {
                            fragment.binding.backgroundInput.setText(fragment.patternLabels[index]);
                            fragment.binding.backgroundInput.setCompoundDrawablesRelativeWithIntrinsicBounds(animation, (Drawable) null, endDrawable, (Drawable) null);
                            // The frame index is capped at 2. Keys at index 0 and 1 show frames 0
                            // and 1, and every later index shows frame 2.
                            animation.selectDrawable(index < 2 ? index : 2);
                            break;
                        } else {
                            index++;
                        }
                    }
                } else {
                    // A null mode shows the first label and frame 0.
                    fragment.binding.backgroundInput.setText(fragment.patternLabels[0]);
                    fragment.binding.backgroundInput.setCompoundDrawablesRelativeWithIntrinsicBounds(animation, (Drawable) null, endDrawable, (Drawable) null);
                    animation.selectDrawable(0);
                }
                if (fragment.viewModel.isLoaded()) {
                    if (str != null) {
                        fragment.getPreferenceStore().setString("pref_touch_mute_toggle_ringer_mode", str);
                        return;
                    }
                    fragment.getPreferenceStore().remove("pref_touch_mute_toggle_ringer_mode");
                    return;
                }
                return;
            }
            case 4: {
                String str = (String) obj;
                TouchFunctionFragment fragment = this.fragment;
                fragment.binding.previewImage.setPattern(str);
                if (fragment.viewModel.isLoaded()) {
                    if (str != null) {
                        fragment.getPreferenceStore().setString("pref_touch_flashlight_pattern", str);
                        return;
                    }
                    fragment.getPreferenceStore().remove("pref_touch_flashlight_pattern");
                    return;
                }
                return;
            }
            case 5: {
                Boolean bool = (Boolean) obj;
                TouchFunctionFragment fragment = this.fragment;
                if (fragment.viewModel.isLoaded()) {
                    // Enabling is refused when the service is off or ActionModeUtilsKt.isReady()
                    // is false, unless hasFewTouchPatterns holds. A message is then shown and the
                    // flag is set back to false.
                    if (bool.booleanValue() && ((!fragment.getPreferenceStore().isServiceEnabled() || !ActionModeUtilsKt.isReady()) && !TouchFunctionFragment.hasFewTouchPatterns(fragment.getPreferenceStore()))) {
                        try {
                            // Any failure while looking up or showing the message is swallowed, so
                            // the flag is still reset.
                            SnackbarFactory.make(fragment.getView(), fragment.getString(fragment.getResources().getIdentifier(MiBandSupport.decodeShiftedString(5, new byte[0]), "string", fragment.getContext().getPackageName()), 2)).show();
                        } catch (Exception ignored) {
                        }
                        fragment.viewModel.hasSearchPhonePattern.setValue(Boolean.FALSE);
                        return;
                    } else if (bool.booleanValue() && fragment.triggerTouchFunction(32L)) {
                        fragment.viewModel.hasSearchPhonePattern.setValue(Boolean.FALSE);
                        return;
                    } else if (bool.booleanValue()) {
                        fragment.viewModel.searchPhonePattern.setValue(String.valueOf(32L));
                    } else {
                        fragment.viewModel.searchPhonePattern.setValue(null);
                    }
                }
                // The buttons follow the flag even before loading. The two reset paths above
                // return early, so they leave the buttons untouched.
                fragment.binding.toggleOffButton.setEnabled(bool.booleanValue());
                fragment.binding.tertiaryButton.setEnabled(bool.booleanValue());
                fragment.binding.secondaryButton.setEnabled(bool.booleanValue());
                return;
            }
            case 6: {
                String str = (String) obj;
                TouchFunctionFragment fragment = this.fragment;
                if (fragment.viewModel.isLoaded()) {
                    if (str != null) {
                        fragment.getPreferenceStore().setString("pref_touch_search_phone_pattern", str);
                        return;
                    }
                    fragment.getPreferenceStore().remove("pref_touch_search_phone_pattern");
                    return;
                }
                return;
            }
            case 7: {
                Boolean bool = (Boolean) obj;
                TouchFunctionFragment fragment = this.fragment;
                if (fragment.viewModel.isLoaded()) {
                    if (bool != null) {
                        fragment.getPreferenceStore().setBoolean(PreferenceStore.KEY_SEARCH_PHONE_VIBRATE, bool.booleanValue());
                        return;
                    }
                    fragment.getPreferenceStore().remove(PreferenceStore.KEY_SEARCH_PHONE_VIBRATE);
                    return;
                }
                return;
            }
            case 8: {
                Boolean bool = (Boolean) obj;
                TouchFunctionFragment fragment = this.fragment;
                if (fragment.viewModel.isLoaded()) {
                    // Case 8 makes the same checks as case 5, using value 128 for the music
                    // function. Unlike case 5 it changes no buttons, and before loading it does
                    // nothing at all.
                    if (bool.booleanValue() && ((!fragment.getPreferenceStore().isServiceEnabled() || !ActionModeUtilsKt.isReady()) && !TouchFunctionFragment.hasFewTouchPatterns(fragment.getPreferenceStore()))) {
                        try {
                            SnackbarFactory.make(fragment.getView(), fragment.getString(fragment.getResources().getIdentifier(MiBandSupport.decodeShiftedString(5, new byte[0]), "string", fragment.getContext().getPackageName()), 2)).show();
                        } catch (Exception ignored) {
                        }
                        fragment.viewModel.hasMusicPattern.setValue(Boolean.FALSE);
                        return;
                    } else if (bool.booleanValue() && fragment.triggerTouchFunction(128L)) {
                        fragment.viewModel.hasMusicPattern.setValue(Boolean.FALSE);
                        return;
                    } else if (bool.booleanValue()) {
                        fragment.viewModel.musicPattern.setValue(String.valueOf(128L));
                        return;
                    } else {
                        fragment.viewModel.musicPattern.setValue(null);
                        return;
                    }
                }
                return;
            }
            case 9: {
                String str = (String) obj;
                TouchFunctionFragment fragment = this.fragment;
                // Pattern changes before loading are neither stored nor broadcast.
                if (fragment.viewModel.isLoaded()) {
                    if (str != null) {
                        fragment.getPreferenceStore().setString("pref_touch_music_pattern", str);
                    } else {
                        fragment.getPreferenceStore().remove("pref_touch_music_pattern");
                    }
                    Context context = fragment.getContext();
                    AndroidNotificationListenerService instance = AndroidNotificationListenerService.instance;
                    // Builds an intent aimed at AndroidBroadcastReceiver with the music setting
                    // action.
                    Intent intent = com7_2.default__2(context, AndroidBroadcastReceiver.class, "hu.selronia.quatedex.action.ACTION_TOUCH_MUSIC_SETTING");
                    // Setting the package limits delivery to this app.
                    intent.setPackage(context.getPackageName());
                    context.getApplicationContext().sendBroadcast(intent);
                    return;
                }
                return;
            }
            case 10: {
                Boolean bool = (Boolean) obj;
                TouchFunctionFragment fragment = this.fragment;
                if (fragment.viewModel.isLoaded()) {
                    if (bool != null) {
                        fragment.getPreferenceStore().setBoolean(PreferenceStore.KEY_MUSIC_FLAG, bool.booleanValue());
                        return;
                    }
                    fragment.getPreferenceStore().remove(PreferenceStore.KEY_MUSIC_FLAG);
                    return;
                }
                return;
            }
            case 11: {
                String str = (String) obj;
                TouchFunctionFragment fragment = this.fragment;
                if (str != null) {
                    PackageManager packageManager = fragment.getActivity().getPackageManager();
                    try {
                        // An unknown package makes this call throw. The outer catch then shows a
                        // fixed string instead of a label.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, 128);
                        try {
                            // Icon failures are swallowed on their own, so the label is still set.
                            Drawable icon = applicationInfo.loadUnbadgedIcon(packageManager).mutate();
                            icon.setBounds(0, 0, (int) com.google.android.material.sidesheet.Com1_2.this_(fragment.getContext(), 24.0f), (int) com.google.android.material.sidesheet.Com1_2.this_(fragment.getContext(), 24.0f));
                            // The icon is fully opaque while the music function is on. Otherwise
                            // it is scaled by disabledAlpha; a value of 0.5 gives (int) 127.5 =
                            // 127.
                            icon.setAlpha(((Boolean) fragment.viewModel.hasMusicPattern.getValue()).booleanValue() ? 255 : (int) (DensityHelper.disabledAlpha(fragment.getResources()) * 255.0f));
                            fragment.binding.accentInput.setCompoundDrawablesRelative(icon, null, null, null);
                        } catch (Exception ignored) {
                        }
                        CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
                        // The label starts as nonLocalizedLabel or "". It is replaced by loadLabel
                        // when the app has a label resource, keeping the earlier text if that call
                        // fails.
                        String label = nonLocalizedLabel != null ? nonLocalizedLabel.toString() : "";
                        if (applicationInfo.labelRes != 0) {
                            try {
                                label = applicationInfo.loadLabel(packageManager).toString();
                            } catch (Exception ignored) {
                            }
                        }
                        fragment.binding.accentInput.setText(label);
                    } catch (Exception ignored) {
                        fragment.binding.accentInput.setText(2132018283);
                    }
                } else {
                    // With no package chosen, a fixed icon and a default text are shown.
                    fragment.binding.accentInput.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableResolver.getDrawable(fragment.getContext(), 2131231239), (Drawable) null, (Drawable) null, (Drawable) null);
                    fragment.binding.accentInput.setText(fragment.getString(2132017401));
                }
                if (fragment.viewModel.isLoaded()) {
                    if (str != null) {
                        fragment.getPreferenceStore().setString("pref_touch_music_package", str);
                        return;
                    }
                    fragment.getPreferenceStore().remove("pref_touch_music_package");
                    return;
                }
                return;
            }
            case 12: {
                String str = (String) obj;
                TouchFunctionFragment fragment = this.fragment;
                // Case 12 previews and stores the volume-up pattern the same way case 2 handles
                // the mute pattern.
                fragment.binding.pickImage.setPattern(str);
                if (fragment.viewModel.isLoaded()) {
                    if (str != null) {
                        fragment.getPreferenceStore().setString("pref_touch_music_volume_up_pattern", str);
                        return;
                    }
                    fragment.getPreferenceStore().remove("pref_touch_music_volume_up_pattern");
                    return;
                }
                return;
            }
            case 13: {
                Integer num = (Integer) obj;
                TouchFunctionFragment fragment = this.fragment;
                if (fragment.viewModel.isLoaded()) {
                    if (num != null) {
                        // Case 13 stores the volume step as an int, removing the key on null.
                        fragment.getPreferenceStore().setInt("pref_touch_music_volume_up_value", num.intValue());
                        return;
                    }
                    fragment.getPreferenceStore().remove("pref_touch_music_volume_up_value");
                    return;
                }
                return;
            }
            case 14: {
                String str = (String) obj;
                TouchFunctionFragment fragment = this.fragment;
                // Case 14 does the same for the volume-down pattern.
                fragment.binding.resetImage.setPattern(str);
                if (fragment.viewModel.isLoaded()) {
                    if (str != null) {
                        fragment.getPreferenceStore().setString("pref_touch_music_volume_down_pattern", str);
                        return;
                    }
                    fragment.getPreferenceStore().remove("pref_touch_music_volume_down_pattern");
                    return;
                }
                return;
            }
            default: {
                Integer num = (Integer) obj;
                TouchFunctionFragment fragment = this.fragment;
                if (fragment.viewModel.isLoaded()) {
                    if (num != null) {
                        // The default case stores the volume-down step as an int.
                        fragment.getPreferenceStore().setInt("pref_touch_music_volume_down_value", num.intValue());
                        return;
                    }
                    fragment.getPreferenceStore().remove("pref_touch_music_volume_down_value");
                    return;
                }
                return;
            }
        }
    }
}
