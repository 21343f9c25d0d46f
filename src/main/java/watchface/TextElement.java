/*
 * Extends the base element with a font and three optional resources, character, icon and image,
 * which Gson reads and writes under matching keys. It also carries a preview flag that has no
 * @Expose annotation. computeHash and computeBaseHash extend the base hashes with the same four
 * fields. equals defers to the base alone, while sameAs also compares those fields one by one.
 * isFlagged tests one bit of the base text style, but only for battery and weather temperature
 * elements.
 */
package watchface;

public class TextElement extends WatchFaceElement {
    @com.google.gson.annotations.SerializedName("font")
    @com.google.gson.annotations.Expose
    private Font font;
    @com.google.gson.annotations.SerializedName("resourceCharacter")
    @com.google.gson.annotations.Expose
    private WatchFaceResource resourceCharacter;
    @com.google.gson.annotations.SerializedName("resourceIcon")
    @com.google.gson.annotations.Expose
    private WatchFaceResource resourceIcon;
    @com.google.gson.annotations.SerializedName("resourceImage")
    @com.google.gson.annotations.Expose
    private WatchFaceResource resourceImage;
    private boolean flagPreviewDrawOnlySuffix;

    /**
     * Gives Gson a no-argument constructor; the element type starts out null.
     */
    private TextElement() {
        this(null);
    }

    public TextElement(ElementType watchFaceElementType) {
        super(watchFaceElementType);
        this.flagPreviewDrawOnlySuffix = false;
    }

    // Methods
    @Override public final int computeHash() {
        // Starts from the base hash and folds in font, character, image and icon in that order
        // with factor 31, with null fields contributing 0. Reordering these steps changes every
        // resulting value.
        int result = super.computeHash();
        result = 31 * result + (this.font != null ? this.font.hashCode() : 0);
        result = 31 * result + (this.resourceCharacter != null ? this.resourceCharacter.hashCode() : 0);
        result = 31 * result + (this.resourceImage != null ? this.resourceImage.hashCode() : 0);
        result = 31 * result + (this.resourceIcon != null ? this.resourceIcon.hashCode() : 0);
        return result;
    }

    @Override
    public final int computeBaseHash() {
        // Folds the same four fields, in the same order, onto computeBaseHash, so both hashes
        // change whenever the font or any resource changes.
        int result = super.computeBaseHash();
        result = 31 * result + (this.font != null ? this.font.hashCode() : 0);
        result = 31 * result + (this.resourceCharacter != null ? this.resourceCharacter.hashCode() : 0);
        result = 31 * result + (this.resourceImage != null ? this.resourceImage.hashCode() : 0);
        result = 31 * result + (this.resourceIcon != null ? this.resourceIcon.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // Ignores the font and the resources: two TextElements that differ only in those are equal
        // whenever the base says so. sameAs is the comparison that includes them.
        return super.equals(obj);
    }

    @Override
    public final boolean sameAs(final Object obj) {
        if (this == obj) return true;
        // The exact-class check runs first, so an instance of a subclass never matches a
        // TextElement.
        if (obj == null || getClass() != obj.getClass() || !super.sameAs(obj)) return false;
        TextElement other = (TextElement) obj;
        // Each field is compared null-safely: two nulls match, a null and a non-null do not, and
        // fonts match by family and size.
        return (this.font != null ? this.font.equals(other.font) : other.font == null)
                && (this.resourceCharacter != null ? this.resourceCharacter.equals(other.resourceCharacter) : other.resourceCharacter == null)
                && (this.resourceImage != null ? this.resourceImage.equals(other.resourceImage) : other.resourceImage == null)
                && (this.resourceIcon != null ? this.resourceIcon.equals(other.resourceIcon) : other.resourceIcon == null)
                ;
    }

    // public setter
    public final void setResourceImage(WatchFaceResource resourceImage) {
        this.resourceImage = resourceImage;
    }

    public final void setFont(Font font) {
        this.font = font;
    }

    /**
     * One-way switch; once set, isPreviewDrawOnlySuffix stays true for this object.
     */
    public final void enablePreviewDrawOnlySuffix() { this.flagPreviewDrawOnlySuffix = true; }

    public final void setResourceCharacter(WatchFaceResource resourceCharacter) {
        this.resourceCharacter = resourceCharacter;
    }

    public final void setResourceIcon(WatchFaceResource resourceIcon) {
        this.resourceIcon = resourceIcon;
    }


    // public getter
    public final WatchFaceResource getResourceCharacter() {
        return resourceCharacter;
    }

    public final WatchFaceResource getResourceIcon() {
        return resourceIcon;
    }

    public final WatchFaceResource getResourceImage() {
        return resourceImage;
    }

    public final Font getFont() {
        return font;
    }

    public final boolean isPreviewDrawOnlySuffix() {
        return this.flagPreviewDrawOnlySuffix;
    }

    public final boolean isFlagged() {
        switch (getWatchFaceElementType()) {
            case battery:
            // Tests the bit worth 4 in the text style: style 5 gives true and style 3 gives false.
            // Every other element type returns false whatever its style.
            case weatherTemperature: return (getTextStyle() & 4) > 0;
            default: return false;
        }
    }

}
