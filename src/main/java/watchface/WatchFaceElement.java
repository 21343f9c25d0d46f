/*
 * Abstract base of a watch-face element: it holds the ElementType, visibility, position, a packed
 * properties bit field and a colour, and subclasses supply resources, font and two flags. Two
 * kinds of equality exist side by side. equals and hashCode compare only the type, so a set or map
 * keeps at most one element per type. sameAs compares every field, while computeHash and
 * computeBaseHash fingerprint the state with and without position. The property getters decode the
 * bit field with ElementType's masks, gated by that type's flags.
 */
package watchface;

import static watchface.ElementType.PROPERTY_DIAL_ALIGNMENT_MASK;
import static watchface.ElementType.PROPERTY_IMAGE_ROTATE_STYLE_MASK;
import static watchface.ElementType.PROPERTY_TEXT_ALIGNMENT_MASK;
import static watchface.ElementType.PROPERTY_TEXT_STYLE_MASK;
import static watchface.ElementType.PROPERTY_UNDEFINED;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hu.selronia.quatedex.model.WatchFaceColor;
import hu.selronia.quatedex.model.WatchFaceModel;

import java.io.Serializable;

public abstract class WatchFaceElement implements Serializable {

    @Expose(serialize = false)
    @SerializedName("watchFaceElementType")
    private ElementType watchFaceElementType;
    @Expose
    @SerializedName("visible")
    private boolean visible;
    @Expose
    @SerializedName("x")
    private float x;
    @Expose
    @SerializedName("y")
    private float y;
    @SerializedName("properties")
    @Expose
    private int properties;
    @Expose
    @SerializedName("color")
    @NonNull
    private WatchFaceColor color;

    /**
     * A new element starts visible, at x = y = 0, with properties 0 and a solid transparent
     * colour.
     */
    public WatchFaceElement(ElementType watchFaceElementType) {
        this.watchFaceElementType = watchFaceElementType;
        this.visible = true;
        this.color = WatchFaceColor.createSolidTransparent();
    }

    /**
     * Covers every field with the 31-multiplier chain. Both +0.0 and -0.0 positions contribute 0,
     * whereas sameAs compares them with Float.compare.
     */
    public int computeHash() {
        int result = watchFaceElementType != null ? watchFaceElementType.hashCode() : 0;
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (x != +0.0f ? Float.floatToIntBits(x) : 0);
        result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + properties;
        return result;
    }

    /**
     * Leaves out x and y, so moving an element changes computeHash but not this value.
     */
    public int computeBaseHash() {
        int result = watchFaceElementType != null ? watchFaceElementType.hashCode() : 0;
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + properties;
        return result;
    }

    @NonNull
    public final WatchFaceColor getColor() {
        return color;
    }

    @CallSuper
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean sameAs(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WatchFaceElement that = (WatchFaceElement) o;

        if (visible != that.visible) return false;
        if (Float.compare(that.x, x) != 0) return false;
        if (Float.compare(that.y, y) != 0) return false;
        if (properties != that.properties) return false;
        if (watchFaceElementType != that.watchFaceElementType) return false;
        return color != null ? color.equals(that.color) : that.color == null;
    }

    @CallSuper
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WatchFaceElement that = (WatchFaceElement) o;

        //Only think about the same elements as equal
        return watchFaceElementType == that.watchFaceElementType;
    }

    @CallSuper
    @Override
    public int hashCode() {
        return watchFaceElementType.hashCode();
    }

    /**
     * Replaces only a null type, so it can run on every loaded element without overriding a type
     * already set.
     */
    public final void setWatchFaceElementTypeIfAbsent(ElementType watchFaceElementType) {
        if (this.watchFaceElementType == null) {
            this.watchFaceElementType = watchFaceElementType;
        }
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The connection row's names: position x and y as fractions of the screen, the type, visibility. */
    public final float getWidth() {
        return getX();
    }

    /**
     * Returns y. getWidth, getHeight, getType and isEnabled only forward to getX, getY,
     * getWatchFaceElementType and isVisible.
     */
    public final float getHeight() {
        return getY();
    }

    public final ElementType getType() {
        return getWatchFaceElementType();
    }

    public final boolean isEnabled() {
        return isVisible();
    }

    public final float getX() {
        return x;
    }

    public final void setX(float x) {
        // The value is stored after WatchFaceModel.truncateFloat, so sameAs and computeHash see
        // the processed value, not the argument.
        this.x = WatchFaceModel.truncateFloat(x);
    }

    public final float getY() {
        return y;
    }

    public final void setY(float y) {
        this.y = WatchFaceModel.truncateFloat(y);
    }

    /** x as a fraction of the screen width (the protocol multiplies it by the width). */
    public final float getRelativeX() {
        return x;
    }

    /** y as a fraction of the screen height. */
    public final float getRelativeY() {
        return y;
    }

    /** Whether the element is drawn, so its image goes into the watch-face file. */
    public final boolean isImageElement() {
        return visible;
    }

    public final ElementType getWatchFaceElementType() {
        return watchFaceElementType;
    }

    public final int getProperties() {
        return properties;
    }

    public final void setProperties(int properties) {
        this.properties = properties;
    }

    //<editor-fold desc="Properties">

    public final int getAlignment() {
        return watchFaceElementType.isTextAlignment()
                ? properties & PROPERTY_TEXT_ALIGNMENT_MASK
                : PROPERTY_UNDEFINED;
    }

    /**
     * Masks without checking the type, so on a rotating hand it returns the rotate style bits.
     */
    public final int getTextStyle() {
        return properties & PROPERTY_TEXT_STYLE_MASK;
    }

    public final int getDialAlignment() {
        return watchFaceElementType == ElementType.dial
                ? properties & PROPERTY_DIAL_ALIGNMENT_MASK
                : PROPERTY_UNDEFINED;
    }

    /**
     * Only the hands have rotate true, so every other type yields PROPERTY_UNDEFINED.
     */
    public final int getRotateStyle() {
        return watchFaceElementType.isRotate()
                ? properties & PROPERTY_IMAGE_ROTATE_STYLE_MASK
                : PROPERTY_UNDEFINED;
    }

    public final void setColor(WatchFaceColor color) {
        this.color = color;
    }

    //</editor-fold>
    /** The resources and font that an element draws with (the text element holds them). */
    public abstract WatchFaceResource getResourceIcon();

    public abstract WatchFaceResource getResourceImage();

    public abstract WatchFaceResource getResourceCharacter();

    public abstract Font getFont();

    public abstract boolean isFlagged();

    public abstract boolean isPreviewDrawOnlySuffix();

}
