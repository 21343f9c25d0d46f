/*
 * A serializable font value with a family name and point size, both exposed to Gson under the
 * names family and size. equals and hashCode both read the family, so family must be non-null
 * before either is called.
 */
package watchface;

import java.io.Serializable;

public class Font implements Serializable {
    @com.google.gson.annotations.SerializedName("family")
    @com.google.gson.annotations.Expose
    private String family;
    @com.google.gson.annotations.SerializedName("size")
    @com.google.gson.annotations.Expose
    private float size;

    /**
     * Leaves family null, so hashCode and equals throw NullPointerException on this instance until
     * setFamily is called.
     */
    private Font() {
        this((String) null, 0);
    }
    public Font(String family, float size) {
        this.family = family;
        this.size = size;
    }
    public Font(FontFamily fontFamily, float size) {
        // Keeps the family name that findByFamilyName matches, so fonts built from either
        // constructor compare by that string.
        this.family = fontFamily.getFamilyName();
        this.size = size;
    }

    // Methods
    @Override
    public final int hashCode() {
        int result = this.family.hashCode();
        // Sizes 0.0f and -0.0f both add 0, and any other size adds its raw bits.
        result = 31 * result + (this.size != 0.0f ? Float.floatToIntBits(this.size) : 0);
        return result;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Font other = (Font) obj;
        // Float.compare treats two NaN sizes as equal and treats 0.0f and -0.0f as different.
        return Float.compare(other.size, size) == 0
                && this.family.equals(other.family);
    }

    // public getter
    public final String getFamily() {
        return family;
    }
    public final float getSize() {
        return size;
    }

    // public setter
    public final void setFamily(String family) {
        this.family = family;
    }
    public final void setSize(float size) {
        this.size = size;
    }
}
