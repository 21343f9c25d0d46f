/*
 * Routes LiveData updates to an AuthSettingsFragment according to kind. Kind 0 passes a Boolean
 * straight to updateFormState. Any other kind treats the value as a key and, only while the view
 * model reports authentication, records it in "pref_auth_key" under the current device's
 * macAddress before refreshing the form.
 */
package app.ui2;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.util.StringUtils;

public final class AuthKeyObserver implements Observer {
    /**
     * Chosen at construction and fixed, so one instance always casts obj to the same type.
     */
    public final int kind;
    public final AuthSettingsFragment owner;

    public AuthKeyObserver(AuthSettingsFragment authSettingsFragment, int kind) {
        this.kind = kind;
        this.owner = authSettingsFragment;
    }

    @Override

    public final void onChanged(Object obj) {
        String join;
        switch (this.kind) {
            case 0:
                Boolean state = (Boolean) obj;
                AuthSettingsFragment authSettingsFragment = this.owner;
                authSettingsFragment.updateFormState(state);
                return;
            default:
                String key = (String) obj;
                AuthSettingsFragment fragment = this.owner;
                // When not authenticated, nothing is stored and the form is not refreshed.
                if (fragment.viewModel.isAuthenticated()) {
                    PreferenceStore preferences = fragment.getPreferences();
                    byte[] classBytes = MiBandSupport.classNameBytes;
                    String authName = SharedHolder.getCurrent().settings.macAddress;
                    // stored as comma-separated "name;key" entries
                    String stored = preferences.getString("pref_auth_key", null);
                    if (stored == null || stored.isEmpty()) {
                        preferences.setString("pref_auth_key", authName + ";" + key);
                    } else {
                        // Example: stored "A;k1,B;k2", authName "B" and key "k3" give "A;k1,B;k3",
                        // while authName "C" gives "A;k1,B;k2,C;k3".
                        String[] entries = stored.split(",");
                        boolean replaced = false;
                        for (int i = 0; i < entries.length; i++) {
                            // The -1 limit keeps trailing empty fields, so "B;" still splits into
                            // two parts and matches by name.
                            String[] parts = entries[i].split(";", -1);
                            // An entry without ';' is overwritten with the new pair, and the
                            // search stops there.
                            if (parts.length <= 1) {
                                entries[i] = StringUtils.buildPair(authName, ";", key);
                                replaced = true;
                                break;
                            } else if (parts[0].equals(authName)) {
                                entries[i] = StringUtils.buildPair(authName, ";", key);
                                replaced = true;
                                break;
                            }
                        }
                        join = TextUtils.join(",", entries);
                        if (!replaced) {
                            // no entry for this name yet: append a new one
                            join = StringUtils.concat(StringUtils.normalize(join), join.isEmpty() ? "" : ",",
                                    authName, ";", key);
                        }
                        preferences.setString("pref_auth_key", join);
                    }
                    // The form is refreshed from the theme value, cast to Boolean, only after the
                    // preference has been written.
                    fragment.updateFormState((Boolean) fragment.viewModel.theme.getValue());
                    return;
                }
                return;
        }
    }
}
