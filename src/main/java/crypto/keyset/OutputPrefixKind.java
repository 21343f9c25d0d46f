/*
 * Fixed set of named constants, each pairing a label with a category number; toString returns the
 * label alone, so constants that share a label print the same.
 */
package crypto.keyset;

public final class OutputPrefixKind {
    public static final OutputPrefixKind TINK_0 = new OutputPrefixKind("TINK", 0);
    public static final OutputPrefixKind CRUNCHY_0 = new OutputPrefixKind("CRUNCHY", 0);
    public static final OutputPrefixKind LEGACY_0 = new OutputPrefixKind("LEGACY", 0);
    public static final OutputPrefixKind NO_PREFIX_0 = new OutputPrefixKind("NO_PREFIX", 0);

    /**
     * Category 1 holds only hash-algorithm labels.
     */
    public static final OutputPrefixKind SHA1_1 = new OutputPrefixKind("SHA1", 1);
    public static final OutputPrefixKind SHA224_1 = new OutputPrefixKind("SHA224", 1);
    public static final OutputPrefixKind SHA256_1 = new OutputPrefixKind("SHA256", 1);
    public static final OutputPrefixKind SHA384_1 = new OutputPrefixKind("SHA384", 1);
    public static final OutputPrefixKind SHA512_1 = new OutputPrefixKind("SHA512", 1);

    /**
     * Category 2 repeats the category 0 labels; TINK_0 and TINK_2 are separate objects and equals
     * is not overridden, so only the category field or identity tells them apart.
     */
    public static final OutputPrefixKind TINK_2 = new OutputPrefixKind("TINK", 2);
    public static final OutputPrefixKind CRUNCHY_2 = new OutputPrefixKind("CRUNCHY", 2);
    public static final OutputPrefixKind LEGACY_2 = new OutputPrefixKind("LEGACY", 2);
    public static final OutputPrefixKind NO_PREFIX_2 = new OutputPrefixKind("NO_PREFIX", 2);

    public final String label;
    public final int category;

    public OutputPrefixKind(String label, int category) {
        this.category = category;
        this.label = label;
    }

    @Override
    public final String toString() {
        // Each branch returns label, so the category never changes the output; TINK_2 prints
        // "TINK" just like TINK_0.
        switch (category) {
            case 0:
                return label;
            case 1:
                return label;
            default:
                return label;
        }
    }
}
