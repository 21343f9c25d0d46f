package app.ui3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import crypto.keyset.StatusSource;
// Types of the crypto library's registry code R8 merged in below (not in the tree):
/*
import crypto.registry.AnimatorHolder;
import crypto.registry.DurationFormatter;
import crypto.registry.KeyTypeIdentifier;
import crypto.wrapper.AppContainer;
*/
import resources.DrawableResolver;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Holds two lookup tables from a code to the Integer values passed to DrawableResolver. The same
 * maps also serve as registries for constructors and wrappers.
 */
public final class IconResourceTable {
    public final HashMap icons;
    public final HashMap altIcons;

    /**
     * Hours 6 through 21 inclusive read icons, and every other hour reads altIcons. For example,
     * hour 21 uses icons and hour 22 uses altIcons. A code missing from the chosen map yields a
     * null Integer.
     */
    public static Drawable getIcon(Context context, Byte code, int hour) {
        if (hour >= 6 && hour <= 21) {
            return DrawableResolver.getDrawable(context, (Integer) PercentFormatHolder.DEFAULT.icons.get(code));
        }
        return DrawableResolver.getDrawable(context, (Integer) PercentFormatHolder.DEFAULT.altIcons.get(code));
    }

    /** getIcon under the name the weather-forecast bindings call. */
    public static Drawable getDrawable(Context context, byte code, int hour) {
        return getIcon(context, code, hour);
    }

    /**
     * Each key type is registered once. A repeat registration must pass an object equal to the
     * stored one.
     */
    /*
    public final void registerConstructor(AnimatorHolder pc) throws GeneralSecurityException {
        // The key pairs pc.keyType with StatusSource.class.
        KeyTypeIdentifier id = new KeyTypeIdentifier(pc.keyType, StatusSource.class);
        if (this.icons.containsKey(id)) {
            AnimatorHolder existing = (AnimatorHolder) this.icons.get(id);
            // Equality is checked in both directions, so an equals that holds only one way still
            // counts as a conflict.
            if (!existing.equals(pc) || !pc.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + id);
            }
        } else {
            this.icons.put(id, pc);
        }
    }
    */

    /**
     * Wrappers are keyed by their input class. Registering an equal wrapper again is a no-op, and
     * a different one throws.
     */
    // Library code R8 merged in (the crypto library's primitive registry); its types are not in the tree, kept as they were:
    /*
    public final void registerWrapper(AppContainer wrapper) throws GeneralSecurityException {
        // Null is rejected before getInputClass is called on it.
        if (wrapper == null) {
            throw new NullPointerException("wrapper must be non-null");
        }
        Class cls = wrapper.getInputClass();
        if (this.altIcons.containsKey(cls)) {
            AppContainer existing = (AppContainer) this.altIcons.get(cls);
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + cls);
            }
            return;
        }
        this.altIcons.put(cls, wrapper);
    }
    */

    /**
     * Mode 1 leaves both maps empty. Any other value fills both tables.
     */
    public IconResourceTable(int mode) {
        switch (mode) {
            case 1:
                this.icons = new HashMap();
                this.altIcons = new HashMap();
                return;
            default:
                HashMap iconsMap = new HashMap();
                this.icons = iconsMap;
                HashMap altIconsMap = new HashMap();
                this.altIcons = altIconsMap;
                // Code -1 has the same value in icons and altIcons.
                iconsMap.put((byte) -1, 2131231634);
                iconsMap.put((byte) 0, 2131231428);
                iconsMap.put((byte) 1, 2131231450);
                iconsMap.put((byte) 2, 2131231431);
                iconsMap.put((byte) 3, 2131231448);
                iconsMap.put((byte) 4, 2131231456);
                iconsMap.put((byte) 5, 2131231435);
                iconsMap.put((byte) 6, 2131231447);
                iconsMap.put((byte) 7, 2131231442);
                iconsMap.put((byte) 8, 2131231444);
                iconsMap.put((byte) 9, 2131231436);
                // Codes 10, 11 and 12 share one value, as do codes 16 and 17.
                iconsMap.put((byte) 10, 2131231434);
                iconsMap.put((byte) 11, 2131231434);
                iconsMap.put((byte) 12, 2131231434);
                iconsMap.put((byte) 13, 2131231452);
                iconsMap.put((byte) 14, 2131231443);
                iconsMap.put((byte) 15, 2131231445);
                iconsMap.put((byte) 16, 2131231437);
                iconsMap.put((byte) 17, 2131231437);
                iconsMap.put((byte) 18, 2131231446);
                iconsMap.put((byte) 19, 2131231433);
                iconsMap.put((byte) 20, 2131231458);
                iconsMap.put((byte) 21, 2131231457);
                // altIcons differs from icons only for codes 0 to 3 and 13. Every other code
                // repeats the same value.
                altIconsMap.put((byte) -1, 2131231634);
                altIconsMap.put((byte) 0, 2131231429);
                altIconsMap.put((byte) 1, 2131231451);
                altIconsMap.put((byte) 2, 2131231432);
                altIconsMap.put((byte) 3, 2131231449);
                altIconsMap.put((byte) 4, 2131231456);
                altIconsMap.put((byte) 5, 2131231435);
                altIconsMap.put((byte) 6, 2131231447);
                altIconsMap.put((byte) 7, 2131231442);
                altIconsMap.put((byte) 8, 2131231444);
                altIconsMap.put((byte) 9, 2131231436);
                altIconsMap.put((byte) 10, 2131231434);
                altIconsMap.put((byte) 11, 2131231434);
                altIconsMap.put((byte) 12, 2131231434);
                altIconsMap.put((byte) 13, 2131231453);
                altIconsMap.put((byte) 14, 2131231443);
                altIconsMap.put((byte) 15, 2131231445);
                altIconsMap.put((byte) 16, 2131231437);
                altIconsMap.put((byte) 17, 2131231437);
                altIconsMap.put((byte) 18, 2131231446);
                altIconsMap.put((byte) 19, 2131231433);
                altIconsMap.put((byte) 20, 2131231458);
                altIconsMap.put((byte) 21, 2131231457);
                return;
        }
    }

    /**
     * Both maps are copied, so later puts here leave durationFormatter's maps unchanged. The
     * stored values themselves are shared.
     */
    // Library code R8 merged in (the crypto library's registry builder copy constructor); its type is not in the tree, kept as it was:
    /*
    public IconResourceTable(DurationFormatter durationFormatter) {
        this.icons = new HashMap(durationFormatter.icons);
        this.altIcons = new HashMap(durationFormatter.altIcons);
    }
    */
}
