/*
 * Change listener whose mode picks one of three actions. Mode 0 broadcasts a battery-phone change
 * intent. Mode 1 shows a battery percentage threshold as the summary, with a matching battery
 * icon. Any other mode applies the new app language, logs a select_content event and posts a
 * follow-up task. In mode 1, users without premium see 100% and the change is refused.
 */
package app.settings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.Preference;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import app.ui2.TaskRunnable;

import adapters.DrawableResolver;

import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.settings.SettingsFragment;

import java.io.Serializable;

public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;
    public final int mode;

    public PreferenceChangeHandler(SettingsFragment context, int mode) {
        this.mode = mode;
        fragment = context;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (mode) {
            case 0: {
                fragment.getContext().sendBroadcast(DeviceIntentService.createBatteryPhoneChangedIntent(fragment.getContext()));
                return true;
            }
            case 1: {
                // The new value must be an Integer.
                int minValue = (int) newValue;
                if (!fragment.premium) {
                    minValue = 100;
                }
                // Formats 85 as "85%", with grouping separators for larger numbers; %% produces
                // the literal percent sign.
                String percents = String.format("%1$,d%%", minValue);
                preference.setSummary(percents);
                Drawable trackIcon;
                // Icons are chosen by tens: exactly 100, then 90-99, 80-89, 70-79 and 60-69;
                // anything below 60 uses the 50 icon. For example, 85 gets the 80 icon.
                if (minValue == 100) {
                    trackIcon = DrawableResolver.getDrawable(fragment.getActivity(), R.drawable.ic_battery_100);
                } else if (minValue >= 90) {
                    trackIcon = DrawableResolver.getDrawable(fragment.getActivity(), R.drawable.ic_battery_90);
                } else if (minValue >= 80) {
                    trackIcon = DrawableResolver.getDrawable(fragment.getActivity(), R.drawable.ic_battery_80);
                } else if (minValue >= 70) {
                    trackIcon = DrawableResolver.getDrawable(fragment.getActivity(), R.drawable.ic_battery_70);
                } else if (minValue >= 60) {
                    trackIcon = DrawableResolver.getDrawable(fragment.getActivity(), R.drawable.ic_battery_60);
                } else {
                    trackIcon = DrawableResolver.getDrawable(fragment.getActivity(), R.drawable.ic_battery_50);
                }
                // setIcon changes the preference only when the resolved drawable is a different
                // instance.
                preference.setIcon(trackIcon);
                if (!fragment.premium) {
                    SettingsFragment.onPremiumRequired(fragment);
                    // Returning false leaves the stored value as it was, although the summary and
                    // icon already show 100%.
                    return false;
                }
                // On true the preference framework saves the threshold itself; no extra write
                // happens here.
                return true;
            }
            default: {
                ((AppComponent) SharedHolder.getComponent()).setLanguage(newValue.toString());
                Bundle params = new Bundle();
                params.putString("item_id", newValue.toString());
                params.putString("content_type", "settings.language");
                ((AppComponent) SharedHolder.getComponent()).logEvent(params, "select_content");
                // new Handler() uses the calling thread's Looper, so the task runs only after this
                // callback has returned.
                new Handler().post(new TaskRunnable(this, 4));
                return true;
            }
        }
    }
}
