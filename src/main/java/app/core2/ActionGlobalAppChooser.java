/*
 * Describes a navigation action to an app-chooser destination together with its arguments, so the
 * navigation library can read the action id and the argument Bundle through NavDirections. The
 * constructor puts the primary key, package names and launchable filter into one shared map.
 * getArguments copies each present entry into a Bundle and adds a default label when none is
 * stored. The getters read the same map, and equals and hashCode compare and fold the values those
 * getters return, with the fixed action id also folded into the hash.
 */
package app.core2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

public final class ActionGlobalAppChooser implements NavDirections {
    /**
     * Keyed by the same strings used as Bundle keys, so getArguments and the getters agree. The
     * map is public, so entries can be added or removed after construction; that is the only way a
     * label entry can appear.
     */
    public final HashMap arguments = new HashMap();

    public ActionGlobalAppChooser(String str, String[] strArr, boolean z) {
        this.arguments.put("primary_key", str);
        this.arguments.put("package_names", strArr);
        this.arguments.put("filter_launchable", Boolean.valueOf(z));
    }

    @Override
    public int getActionId() {
        return 2131361878;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // When no label entry exists, the Bundle still carries the same default that getLabel
        // returns, so the destination always receives a label.
        if (this.arguments.containsKey("label")) {
            bundle.putInt("label", ((Integer) this.arguments.get("label")).intValue());
        } else {
            bundle.putInt("label", 2132017279);
        }
        // The constructor always puts these three keys, so the guards only skip an entry if it was
        // removed from the public map. A null key or a null array is still written as null.
        if (this.arguments.containsKey("primary_key")) {
            bundle.putString("primary_key", (String) this.arguments.get("primary_key"));
        }
        if (this.arguments.containsKey("package_names")) {
            bundle.putStringArray("package_names", (String[]) this.arguments.get("package_names"));
        }
        if (this.arguments.containsKey("filter_launchable")) {
            bundle.putBoolean("filter_launchable", ((Boolean) this.arguments.get("filter_launchable")).booleanValue());
        }
        return bundle;
    }

    public int getLabel() {
        if (!this.arguments.containsKey("label")) {
            return 2132017279;
        }
        return ((Integer) this.arguments.get("label")).intValue();
    }

    public String getPrimaryKey() {
        return (String) this.arguments.get("primary_key");
    }

    public String[] getPackageNames() {
        return (String[]) this.arguments.get("package_names");
    }

    public boolean isFilterLaunchable() {
        // Unboxes directly, so it throws if the entry was removed; the constructor always stores a
        // non-null Boolean.
        return ((Boolean) this.arguments.get("filter_launchable")).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionGlobalAppChooser.class != obj.getClass()) {
            return false;
        }
        ActionGlobalAppChooser actionGlobalAppChooser = (ActionGlobalAppChooser) obj;
        // Whether each key is present is compared before its value, so a stored label equal to the
        // default still differs from an absent one.
        if (this.arguments.containsKey("label") != actionGlobalAppChooser.arguments.containsKey("label") || getLabel() != actionGlobalAppChooser.getLabel() || this.arguments.containsKey("primary_key") != actionGlobalAppChooser.arguments.containsKey("primary_key")) {
            return false;
        }
        if (getPrimaryKey() != null ? !getPrimaryKey().equals(actionGlobalAppChooser.getPrimaryKey()) : actionGlobalAppChooser.getPrimaryKey() != null) {
            return false;
        }
        if (this.arguments.containsKey("package_names") != actionGlobalAppChooser.arguments.containsKey("package_names")) {
            return false;
        }
        if (getPackageNames() != null ? !getPackageNames().equals(actionGlobalAppChooser.getPackageNames()) : actionGlobalAppChooser.getPackageNames() != null) {
            return false;
        }
        return this.arguments.containsKey("filter_launchable") == actionGlobalAppChooser.arguments.containsKey("filter_launchable") && isFilterLaunchable() == actionGlobalAppChooser.isFilterLaunchable();
    }

    public int hashCode() {
        // Each value is added and then multiplied by 31 in turn: label, key hash (0 for null),
        // package array hash (0 for null), 1 or 0 for the flag, then the action id, with int
        // overflow wrapping. For example, label L with every other value null or false gives (31 +
        // L) * 31^4 + the action id.
        return ((((((((31 + getLabel()) * 31) + (getPrimaryKey() != null ? getPrimaryKey().hashCode() : 0)) * 31) + Arrays.hashCode(getPackageNames())) * 31) + (isFilterLaunchable() ? 1 : 0)) * 31) + 2131361878;
    }

    public String toString() {
        return "ActionGlobalNavigationActivityAppChooser(actionId=2131361878){label=" + getLabel() + ", primaryKey=" + getPrimaryKey() + ", packageNames=" + getPackageNames() + ", filterLaunchable=" + isFilterLaunchable() + "}";
    }
}
