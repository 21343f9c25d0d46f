/*
 * Keeps the chooser's arguments in a map keyed by label, primary_key, package_names and
 * filter_launchable. It offers typed getters and value-based equals, hashCode and toString over
 * that map.
 */
package app.chooser;

import java.util.Arrays;
import java.util.HashMap;

public final class AppChooserFragmentArgs {
    public final HashMap arguments = new HashMap();

    public final int getLabel() {
        // Both label and filter_launchable are unboxed, so each must be present in the map, or its
        // getter throws NullPointerException.
        return (Integer) this.arguments.get("label");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && AppChooserFragmentArgs.class == obj.getClass()) {
            AppChooserFragmentArgs that = (AppChooserFragmentArgs) obj;
            // Each key must be present in both objects or absent in both, and the values must
            // match. The package_names arrays are compared by reference, so two separate arrays
            // with equal contents count as different.
            if (this.arguments.containsKey("label") != that.arguments.containsKey("label") || getLabel() != that.getLabel() || this.arguments.containsKey("primary_key") != that.arguments.containsKey("primary_key")) {
                return false;
            }
            if (getPrimaryKey() == null ? that.getPrimaryKey() != null : !getPrimaryKey().equals(that.getPrimaryKey())) {
                return false;
            }
            if (this.arguments.containsKey("package_names") != that.arguments.containsKey("package_names")) {
                return false;
            }
            if (getPackageNames() == null ? that.getPackageNames() != null : !getPackageNames().equals(that.getPackageNames())) {
                return false;
            }
            if (this.arguments.containsKey("filter_launchable") == that.arguments.containsKey("filter_launchable") && isFilterLaunchable() == that.isFilterLaunchable()) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final String[] getPackageNames() {
        return (String[]) this.arguments.get("package_names");
    }

    public final String getPrimaryKey() {
        return (String) this.arguments.get("primary_key");
    }

    @Override
    public final int hashCode() {
        // Example: label 5, no primary key, no package names and the filter on give
        // ((36*31)*31)*31 + 1 = 1072477. Larger values wrap on int overflow.
        return ((((((getLabel() + 31) * 31) + (getPrimaryKey() != null ? getPrimaryKey().hashCode() : 0)) * 31) + Arrays.hashCode(getPackageNames())) * 31) + (isFilterLaunchable() ? 1 : 0);
    }

    public final boolean isFilterLaunchable() {
        return (Boolean) this.arguments.get("filter_launchable");
    }

    @Override
    public final String toString() {
        return "AppChooserFragmentArgs{label=" + getLabel() + ", primaryKey=" + getPrimaryKey() + ", packageNames=" + getPackageNames() + ", filterLaunchable=" + isFilterLaunchable() + "}";
    }
}
