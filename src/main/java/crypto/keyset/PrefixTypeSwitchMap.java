/*
 * Maps each OutputPrefixType ordinal to a switch case number, with TINK 1, CRUNCHY 2, LEGACY 3 and
 * RAW 4; any other ordinal stays 0.
 */
package crypto.keyset;

import com.google.crypto.tink.proto.OutputPrefixType;

public abstract class PrefixTypeSwitchMap {
    public static final int[] $SwitchMap$prefix$PrefixType = new int[OutputPrefixType.values().length];

    static {
        try {
            // Each store has its own try, so a constant missing at runtime leaves its slot at 0
            // without skipping the rest.
            $SwitchMap$prefix$PrefixType[OutputPrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$prefix$PrefixType[OutputPrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$prefix$PrefixType[OutputPrefixType.LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$prefix$PrefixType[OutputPrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
