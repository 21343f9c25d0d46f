/*
 * Holds two optional string arguments, fileName and assetName, read from a Bundle by fromBundle.
 * Both keys are stored in a map, with null for any key the bundle lacks, and the getters, equals,
 * hashCode and toString all work from those two values.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.os.Bundle;

import java.util.HashMap;

public final class WatchFaceEditMainFragmentArgs {
    /**
     * Raw map from argument name to value; after fromBundle it holds both keys, possibly mapped to
     * null.
     */
    public final HashMap arguments = new HashMap();

    public static WatchFaceEditMainFragmentArgs fromBundle(Bundle bundle) {
        WatchFaceEditMainFragmentArgs watchFaceEditMainFragmentArgs = new WatchFaceEditMainFragmentArgs();
        // Sets the class loader the bundle uses when it unparcels its values.
        bundle.setClassLoader(WatchFaceEditMainFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fileName")) {
            String string = bundle.getString("fileName");
            watchFaceEditMainFragmentArgs.arguments.put("fileName", string);
        } else {
            // An absent key is stored as null, so a missing argument and one passed as null look
            // the same afterwards.
            watchFaceEditMainFragmentArgs.arguments.put("fileName", null);
        }
        if (bundle.containsKey("assetName")) {
            String string2 = bundle.getString("assetName");
            watchFaceEditMainFragmentArgs.arguments.put("assetName", string2);
        } else {
            watchFaceEditMainFragmentArgs.arguments.put("assetName", null);
        }
        return watchFaceEditMainFragmentArgs;
    }

    public String getAssetName() {
        return (String) this.arguments.get("assetName");
    }

    public String getFileName() {
        return (String) this.arguments.get("fileName");
    }

    @Override
    public int hashCode() {
        // Mixes both values with 31, counting null as 0, e.g. both null gives (0 + 31) * 31 + 0 =
        // 961.
        return (((getFileName() != null ? getFileName().hashCode() : 0) + 31) * 31) + (getAssetName() != null ? getAssetName().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WatchFaceEditMainFragmentArgs{fileName=" + getFileName() + ", assetName=" + getAssetName() + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WatchFaceEditMainFragmentArgs.class != obj.getClass()) {
            return false;
        }
        WatchFaceEditMainFragmentArgs watchFaceEditMainFragmentArgs = (WatchFaceEditMainFragmentArgs) obj;
        // Key presence is compared before values; for objects built by fromBundle both keys are
        // present, so only the values decide.
        if (this.arguments.containsKey("fileName") != watchFaceEditMainFragmentArgs.arguments.containsKey("fileName")) {
            return false;
        }
        if (getFileName() != null ? !getFileName().equals(watchFaceEditMainFragmentArgs.getFileName()) : watchFaceEditMainFragmentArgs.getFileName() != null) {
            return false;
        }
        if (this.arguments.containsKey("assetName") != watchFaceEditMainFragmentArgs.arguments.containsKey("assetName")) {
            return false;
        }
        if (getAssetName() != null) {
            return getAssetName().equals(watchFaceEditMainFragmentArgs.getAssetName());
        }
        if (watchFaceEditMainFragmentArgs.getAssetName() == null) {
            return true;
        }
        return false;
    }
}
