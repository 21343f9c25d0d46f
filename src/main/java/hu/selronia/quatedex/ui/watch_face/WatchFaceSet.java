/*
 * Holds watch-face text elements in insertion order and reduces them to one shared value or a
 * yes/no answer, using the flags of each element's type to decide which of its fields count. The
 * size and pivot queries return the value that all counted elements agree on, or 0 when they
 * differ or none count. The label and font-family queries return null in those cases, and the
 * colour query returns a solid transparent colour. The only state is the set's contents. Several
 * queries take their starting value from the first element added, so insertion order can change
 * their result.
 */
package hu.selronia.quatedex.ui.watch_face;

import hu.selronia.quatedex.model.WatchFaceColor;

import java.util.Objects;

import java.util.Iterator;
import java.util.LinkedHashSet;

import watchface.WatchFaceResource;
import watchface.Font;
import watchface.TextElement;
import watchface.WatchFaceElement;

public class WatchFaceSet extends LinkedHashSet<TextElement> {
    /** Adds an element that a caller holds under its base type (TextElement is its only kind). */
    public final boolean add(WatchFaceElement element) {
        // The cast throws ClassCastException for any other element kind; for a TextElement the
        // call goes to the inherited LinkedHashSet add, so a duplicate returns false.
        return add((TextElement) element);
    }

    /**
     * Whether an element of the set has a colour that the colour chip's close icon can clear (the
     * same elements its click clears).
     */
    public final boolean hasCustomColors() {
        // Returns on the first element whose type flags both colour and removable colour; an empty
        // set gives false.
        for (TextElement element : this) {
            if (element.getWatchFaceElementType().isColor() && element.getWatchFaceElementType().isColorRemovable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Font sizes and resource-character sizes are pooled into one value, so a 12 font and a 12
     * character agree. Sizes 12 and 14 give 0, as does a set with no sized font or character.
     */
    public final float getSharedFloat() {
        float sharedFloat = 0.0f;
        if (!hasItems()) {
            return 0.0f;
        }
        Iterator<TextElement> it = iterator();
        // -1 means no value seen yet; differing values give 0
        float total = -1.0f;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TextElement item = it.next();
            // An element whose type has both flags has both of its sizes checked against the same
            // running value.
            if (item.getWatchFaceElementType().isFont() && item.getFont() != null) {
                if (total == -1.0f) {
                    total = item.getFont().getSize();
                } else if (Float.compare(item.getFont().getSize(), total) != 0) {
                    total = 0.0f;
                    break;
                }
            }
            if (item.getWatchFaceElementType().isResourceCharacter() && item.getResourceCharacter() != null) {
                if (total == -1.0f) {
                    total = item.getResourceCharacter().getSize();
                } else if (Float.compare(item.getResourceCharacter().getSize(), total) != 0) {
                    total = 0.0f;
                    break;
                }
            }
        }
        // Still -1 means no element counted, so 0 is returned.
        if (total != -1.0f) {
            sharedFloat = total;
        }
        return sharedFloat;
    }

    /**
     * Only rotate-type elements count: the icon's pivotY is used when the icon exists, otherwise
     * the image's, and an element with neither is skipped. Pivots 0.5 and 0.5 give 0.5; pivots 0.5
     * and 0.3 give 0.
     */
    public final float getUnifiedFloat() {
        float unifiedFloat = 0.0f;
        if (!hasItems()) {
            return 0.0f;
        }
        Iterator<TextElement> it = iterator();
        // -1 means no value seen yet; differing values give 0
        float pivotY = -1.0f;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TextElement item = it.next();
            if (item.getWatchFaceElementType().isRotate()) {
                if (item.getResourceIcon() != null) {
                    // The first pivot seen is compared with itself just below, so it never ends
                    // the loop.
                    if (pivotY == -1.0f) {
                        pivotY = item.getResourceIcon().getPivotY();
                    }
                    if (Float.compare(item.getResourceIcon().getPivotY(), pivotY) != 0) {
                        pivotY = 0.0f;
                        break;
                    }
                } else {
                    if (item.getResourceImage() != null) {
                        if (pivotY == -1.0f) {
                            pivotY = item.getResourceImage().getPivotY();
                        }
                        if (Float.compare(item.getResourceImage().getPivotY(), pivotY) != 0) {
                            pivotY = 0.0f;
                            break;
                        }
                    } else {
                        // Has the same effect as falling through to the next element; it only
                        // makes the skip explicit.
                        continue;
                    }
                }
            }
        }
        if (pivotY != -1.0f) {
            unifiedFloat = pivotY;
        }
        return unifiedFloat;
    }

    public final int getUniformInt() {
        if (!hasItems()) {
            return 0;
        }
        Iterator<TextElement> it = iterator();
        // The first element's rotate style seeds the result whatever its type, but later elements
        // are compared only if they are rotate-type. If the first has style 2 and a later rotate
        // element has 3, the result is 0.
        int total = it.next().getRotateStyle();
        while (it.hasNext()) {
            TextElement item = it.next();
            if (item.getWatchFaceElementType().isRotate() && item.getRotateStyle() != total) {
                return 0;
            }
        }
        return total;
    }

    /**
     * True only when every element's type flags both colour and text; an empty set gives false.
     */
    public final boolean allFlagged() {
        if (!hasItems()) {
            return false;
        }
        Iterator<TextElement> it = iterator();
        while (it.hasNext()) {
            TextElement item = it.next();
            if (!item.getWatchFaceElementType().isColor() || !item.getWatchFaceElementType().isText()) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty set gives false here and in the other all-of checks below, so callers cannot read
     * an empty set as meeting a type condition.
     */
    public final boolean allSimpleType() {
        if (!hasItems()) {
            return false;
        }
        Iterator<TextElement> it = iterator();
        while (it.hasNext()) {
            // Stops at the first element whose type lacks the position flag.
            if (!it.next().getWatchFaceElementType().isPosition()) {
                return false;
            }
        }
        return true;
    }

    public final boolean allSecondary() {
        if (!hasItems()) {
            return false;
        }
        Iterator<TextElement> it = iterator();
        while (it.hasNext()) {
            // Tests only the type flag; an element whose image is null still counts.
            if (!it.next().getWatchFaceElementType().isResourceImage()) {
                return false;
            }
        }
        return true;
    }

    public final boolean allPrimary() {
        if (!hasItems()) {
            return false;
        }
        Iterator<TextElement> it = iterator();
        while (it.hasNext()) {
            // Tests only the type flag; an element whose icon is null still counts.
            if (!it.next().getWatchFaceElementType().isResourceIcon()) {
                return false;
            }
        }
        return true;
    }

    public final boolean allFlagType() {
        if (!hasItems()) {
            return false;
        }
        Iterator<TextElement> it = iterator();
        while (it.hasNext()) {
            if (!it.next().getWatchFaceElementType().isMultiColored()) {
                return false;
            }
        }
        return true;
    }

    public final boolean allEnabled() {
        if (!hasItems()) {
            return false;
        }
        Iterator<TextElement> it = iterator();
        while (it.hasNext()) {
            // Requires every element to be rotate-type, a stricter test than the one in
            // getUniformInt, which compares only the rotate elements.
            if (!it.next().getWatchFaceElementType().isRotate()) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasAnyFont() {
        if (!hasItems()) {
            return false;
        }
        Iterator<TextElement> it = iterator();
        while (it.hasNext()) {
            TextElement item = it.next();
            // A font-type element with no font does not count.
            if (item.getWatchFaceElementType().isFont() && item.getFont() != null) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasAnySecondaryResource() {
        if (!hasItems()) {
            return false;
        }
        Iterator<TextElement> it = iterator();
        while (it.hasNext()) {
            TextElement item = it.next();
            // Needs both the image type flag and a non-null image.
            if (item.getWatchFaceElementType().isResourceImage() && item.getResourceImage() != null) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasAnyInnerItem() {
        if (!hasItems()) {
            return false;
        }
        Iterator<TextElement> it = iterator();
        while (it.hasNext()) {
            TextElement item = it.next();
            // Needs both the resource-character type flag and a non-null character.
            if (item.getWatchFaceElementType().isResourceCharacter() && item.getResourceCharacter() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when no two elements are of different types; an empty set gives true.
     */
    public final boolean hasSameType() {
        Iterator<TextElement> it = iterator();
        if (!it.hasNext()) {
            return true;
        }
        final Object type = it.next().getWatchFaceElementType();
        while (it.hasNext()) {
            // Types are compared by reference, so two equal but distinct type objects count as
            // different.
            if (it.next().getWatchFaceElementType() != type) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when an edit touches only the rows of this set's elements, so they can be refreshed one
     * by one; with nothing selected the whole list is rebound.
     */
    public final boolean canNotifyItems() {
        // Depends only on whether the set has elements.
        return hasItems();
    }

    /** True when the set is not empty and every element's type has a text alignment. */
    public final boolean hasTextAlignment() {
        if (!hasItems()) {
            return false;
        }
        for (TextElement item : this) {
            if (!item.getWatchFaceElementType().isTextAlignment()) {
                return false;
            }
        }
        return true;
    }

    /** True when the set is not empty and every element's type has a text style. */
    public final boolean hasTextStyle() {
        if (!hasItems()) {
            return false;
        }
        for (TextElement item : this) {
            if (!item.getWatchFaceElementType().isText()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isSingle() {
        // Equivalent to hasItems only when exactly one element is held.
        return size() == 1;
    }

    public final boolean hasItems() {
        return !isEmpty();
    }

    /**
     * Returns the earliest added element still in the set, or null when it is empty.
     */
    public final TextElement first() {
        if (isEmpty()) {
            return null;
        }
        return iterator().next();
    }

    /**
     * Only resource-character elements count, and one with no character contributes null. "a" and
     * "a" give "a"; "a" and "b" give null. Null is also returned for an empty set, for a set with
     * no such element, and when every counted label is null.
     */
    public final String getCommonLabel() {
        String uniformValue = null;
        if (!hasItems()) {
            return null;
        }
        Iterator<TextElement> it = iterator();
        boolean seen = false;
        while (it.hasNext()) {
            TextElement currentElement = it.next();
            if (currentElement.getWatchFaceElementType().isResourceCharacter()) {
                String newValue = null;
                if (currentElement.getResourceCharacter() != null) {
                    newValue = currentElement.getResourceCharacter().getResource();
                }

                // The seen flag is needed because null is a valid first label, so a null
                // uniformValue cannot mark "nothing seen".
                if (!seen) {
                    uniformValue = newValue;
                    seen = true;
                }
                if (!Objects.equals(newValue, uniformValue)) {
                    return null;
                }
            }
        }
        return uniformValue;
    }

    /**
     * The first element's font family seeds the result whatever its type. Later, only font-type
     * elements that have a font are compared.
     */
    public final String getCommonName() {
        String uniformValue = null;
        if (!hasItems()) {
            return null;
        }
        Iterator<TextElement> it = iterator();
        Font currentFont = it.next().getFont();
        if (currentFont != null) {
            uniformValue = currentFont.getFamily();
        }
        while (it.hasNext()) {
            TextElement currentElement = it.next();
            // If the first element had no font, uniformValue is null, so any later compared family
            // fails equals and null is returned.
            if (currentElement.getWatchFaceElementType().isFont() && currentElement.getFont() != null && !currentElement.getFont().getFamily().equals(uniformValue)) {
                return null;
            }
        }
        return uniformValue;
    }

    /**
     * Icon sizes and image sizes are pooled into one value in the same way getSharedFloat pools
     * font and character sizes. An icon of 24 and an image of 24 give 24; 24 and 32 give 0.
     */
    public final float getOtherFloat() {
        float sharedFloat = 0.0f;
        if (!hasItems()) {
            return 0.0f;
        }
        Iterator<TextElement> it = iterator();
        // -1 means no value seen yet; differing values give 0
        float total = -1.0f;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TextElement item = it.next();


            if (item.getWatchFaceElementType().isResourceIcon()) {
                WatchFaceResource primary = item.getResourceIcon();
                if (primary != null) {
                    if (total == -1.0f) {
                        total = primary.getSize();
                    } else if (Float.compare(primary.getSize(), total) != 0) {
                        total = 0.0f;
                        break;
                    }
                }
            }
            if (item.getWatchFaceElementType().isResourceImage()) {
                WatchFaceResource secondary = item.getResourceImage();
                if (secondary != null) {
                    if (total == -1.0f) {
                        total = secondary.getSize();

                    } else if (Float.compare(secondary.getSize(), total) != 0) {
                        total = 0.0f;
                        break;
                    }
                }
            }
        }
        if (total != -1.0f) {
            sharedFloat = total;
        }
        return sharedFloat;
    }

    /**
     * Returns the first element's own colour object when every colour-type element after it has an
     * equal colour. An empty set or any mismatch gives a fresh solid transparent colour.
     */
    public final WatchFaceColor getSharedColor() {
        if (!hasItems()) {
            return WatchFaceColor.createSolidTransparent();
        }
        Iterator<TextElement> it = iterator();
        // The seed comes from the first element whatever its type; only later elements are
        // filtered by the colour flag.
        WatchFaceColor currentColor = it.next().getColor();
        while (it.hasNext()) {
            TextElement current = it.next();
            if (current.getWatchFaceElementType().isColor() && !currentColor.equals(current.getColor())) {
                return WatchFaceColor.createSolidTransparent();
            }
        }
        return currentColor;
    }

    /** The shared icon and image size (getOtherFloat), under the click listener's name. */
    public final float getShadow() {
        return getOtherFloat();
    }

    /** The shared pivot offset (getUnifiedFloat), under the click listener's name. */
    public final float getShadowOffset() {
        return getUnifiedFloat();
    }
}
