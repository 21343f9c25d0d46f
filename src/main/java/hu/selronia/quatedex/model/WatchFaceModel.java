/*
 * Holds one watch face's settings (version, case shape, aspect ratio), its text elements keyed by
 * element type, and named binary resources, plus a cache of decoded bitmaps for those resources.
 * Resource writes go through putResource, removeResource and putAllResources, which evict the
 * cached bitmap for each key before changing the bytes, so the cache keeps no image decoded from
 * replaced data. refreshResource and countExistingResources link an element's image to per-section
 * resource keys built by FontLoader. Equality and hashing cover version, aspect ratio and
 * elements, and equals also compares resource bytes, while caseShape is left out of both.
 */
package hu.selronia.quatedex.model;

import util.Api30Implementations;

import app.ui3.FontLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import hu.selronia.quatedex.ui.watch_face.ResourceEntryFunction;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.stream.Collectors;

import watchface.WatchFaceResource;
import watchface.ElementType;
import watchface.Shape;
import watchface.TextElement;
import watchface.BitmapCache;
import watchface.SectionType;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class WatchFaceModel implements Serializable {

    @SerializedName("version")
    @Expose
    private float version;
    @SerializedName("caseShape")
    @Expose
    @NonNull
    private Shape caseShape;
    @SerializedName("aspectRatio")
    @Expose
    private float aspectRatio;
    @SerializedName("elements")
    @Expose
    private final TreeMap<ElementType, TextElement> elements;
    /**
     * With both serialize and deserialize false, Gson leaves this map out of its JSON when it is
     * built to honour only Expose-annotated fields.
     */
    @SerializedName("resources")
    @Expose(serialize = false, deserialize = false)
    private final TreeMap<String, byte[]> resources;
    /**
     * Read-only wrapper over the same TreeMap, made once in the constructor, so it always shows
     * the current entries but rejects writes.
     */
    private final Map<String, byte[]> resourcesView;

    /**
     * Field initializers run before the constructor body, so the cache receives this model before
     * elements and resources are assigned; transient keeps it out of Java serialization.
     */
    public final transient BitmapCache bitmapCache = new BitmapCache(this);

    public WatchFaceModel() {
        // Defaults are version 1, a round case and an aspect ratio of 1.
        this(1f, Shape.round, 1f);
    }

    public WatchFaceModel(float version, Shape caseShape, float aspectRatio) {
        this.version = version;
        this.caseShape = caseShape;
        // The constructor and setAspectRatio both truncate, so every stored ratio has the same
        // precision, which matters because equals compares ratios exactly.
        this.aspectRatio = truncateFloat(aspectRatio);
        this.elements = new TreeMap<>();
        this.resources = new TreeMap<>();
        this.resourcesView = Collections.unmodifiableMap(this.resources);
    }

    /**
     * Truncates a float to 8 decimals
     *
     * @param value float value to be truncated
     * @return truncated float value
     */
    public static float truncateFloat(float value) {
        // Multiplies by 1e8, casts to int (dropping the fraction toward zero) and divides back,
        // e.g. 1.5 gives 150000000 and then 1.5. The int cast saturates, so 21.5 gives 2150000000,
        // clamps to 2147483647 and returns about 21.47.
        return ((int) (value * 100000000f)) / 100000000f;
    }

    public final float getVersion() {
        return this.version;
    }

    public final void setCaseShape(final Shape caseShape) {
        this.caseShape = caseShape;
    }

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    public final void setAspectRatio(final float aspectRatio) {
        this.aspectRatio = truncateFloat(aspectRatio);
    }

    /**
     * Returns the live map, so caller edits change this model's equality and hash.
     */
    public final TreeMap<ElementType, TextElement> getElements() {
        return this.elements;
    }

    public final Map<String, byte[]> getResourcesView() {
        return this.resourcesView;
    }

    /**
     * Gives direct mutable access to the backing map; writes through it skip the bitmap-cache
     * eviction done by putResource and removeResource.
     */
    public static TreeMap<String, byte[]> resources(final WatchFaceModel model) {
        return model.resources;
    }

    /**
     * Keys stream in TreeMap order, and distinct keeps the first occurrence of each mapped name,
     * so the list is ordered by the first key producing each name.
     */
    public final List<String> getResourceNames() {
        return (List) this.resources.keySet().stream().filter(new Api30Implementations(11))
                .map(new ResourceEntryFunction(6)).distinct().collect(Collectors.toList());
    }

    /**
     * Collectors.toMap throws IllegalStateException if two entries map to the same key and
     * NullPointerException on a null value; the result is a new map with no guaranteed type or
     * ordering.
     */
    public final Map<String, byte[]> getNonEmptyResources() {
        return (Map) this.resources.entrySet().stream().filter(new Api30Implementations(10))
                .collect(Collectors.toMap(new ResourceEntryFunction(4), new ResourceEntryFunction(5)));
    }

    public final List<String> listOrphanResourceKeys() {
        return (List) this.resources.keySet().stream().filter(new Api30Implementations(12))
                .collect(Collectors.toList());
    }

    public final List<String> listResourceBaseNames() {
        return (List) this.resources.keySet().stream().filter(new Api30Implementations(9))
                .map(new ResourceEntryFunction(3)).distinct().collect(Collectors.toList());
    }

    public final boolean hasResource(final String str) {
        return this.resources.containsKey(str);
    }

    public final byte[] getResource(final String str) {
        return this.resources.get(str);
    }

    public final boolean hasResources() {
        return this.resources != null && !this.resources.isEmpty();
    }

    public final void putResource(final String str, final byte[] array) {
        // Evicting first means the next bitmap lookup for this key cannot return an image decoded
        // from the old bytes.
        this.bitmapCache.remove(str);
        this.resources.put(str, array);
    }

    public final void removeResource(final String key) {
        this.bitmapCache.remove(key);
        this.resources.remove(key);
    }

    public final void putAllResources(final Map<String, byte[]> map) {
        // Every incoming key is evicted before the bulk insert, matching putResource.
        for (final String key : map.keySet()) {
            this.bitmapCache.remove(key);
        }
        this.resources.putAll(map);
    }

    /**
     * Requires the exact same class; elements match through sameAs and resources by byte content,
     * and a null value matches only a key present with null on the other side.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final WatchFaceModel that = (WatchFaceModel) o;
        if (Float.compare(that.version, this.version) != 0) {
            return false;
        }
        if (Float.compare(that.aspectRatio, this.aspectRatio) != 0) {
            return false;
        }
        final Map<ElementType, TextElement> thatElements = that.elements;
        if (thatElements.size() != elements.size()) {
            return false;
        }
        try {
            for (Entry<ElementType, TextElement> entry : this.elements.entrySet()) {
                final ElementType elementType = entry.getKey();
                final TextElement textElement = entry.getValue();
                if (textElement == null) {
                    // The empty branch is the match case: the other map holds this key with a null
                    // value too.
                    if (thatElements.get(elementType) == null && thatElements.containsKey(elementType)) {
                    } else {
                        return false;
                    }
                } else if (!textElement.sameAs(thatElements.get(elementType))) {
                    return false;
                }
            }
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
        final Map<String, byte[]> thatResources = that.resourcesView;
        if (thatResources.size() != resources.size()) {
            return false;
        }
        try {
            for (Entry<String, byte[]> entry : resources.entrySet()) {
                final String key = entry.getKey();
                final byte[] value = entry.getValue();
                final byte[] thatValue = thatResources.get(key);
                if (value == null) {
                    if (thatValue == null && thatResources.containsKey(key)) {
                    } else {
                        return false;
                    }
                } else if (thatValue == null || !Arrays.equals(value, thatValue)) {
                    return false;
                }
            }
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The != 0 test maps both 0.0 and -0.0 to 0; other values use their bit pattern, e.g. 1f
        // gives 1065353216, and the int arithmetic may wrap.
        int result = ((this.version != 0) ? Float.floatToIntBits(this.version) : 0) * 31
                + ((this.aspectRatio != 0) ? Float.floatToIntBits(this.aspectRatio) : 0);
        int elementsHash = 0;
        // Summing element hashes makes the result independent of entry order.
        for (Entry<ElementType, TextElement> entry : this.elements.entrySet()) {
            elementsHash += entry.getValue().computeHash();
        }
        return result * 31 + elementsHash;
    }

    /**
     * Counts, for each section type, whether the image key and the resource-character key exist,
     * so the result ranges from 0 to twice the number of section types, and is 0 when the element
     * type has no section.
     */
    public final int countExistingResources(final TextElement element) {
        int i = 0;
        if (element.getWatchFaceElementType().getSection() != null) {
            for (final SectionType sectionType : element.getWatchFaceElementType().getSection().getSectionTypes()) {
                if (element.getResourceImage() != null) {
                    final String elementKey = FontLoader.elementKey(element, sectionType);
                    if (this.resources.containsKey(elementKey)) {
                        ++i;
                    }
                }
                if (element.getResourceCharacter() != null) {
                    final String sectionResourceKey = FontLoader.sectionResourceKey(element.getResourceCharacter().getResource(), sectionType);
                    if (this.resources.containsKey(sectionResourceKey)) {
                        ++i;
                    }
                }
            }
        }
        return i;
    }

    /**
     * With no section or no removed section type, drops the element's image entirely; otherwise
     * removes only the removed section's key and clears the image reference once no section key
     * remains.
     */
    public final void refreshResource(@NonNull final TextElement element, final SectionType removedSectionType) {
        WatchFaceResource image;
        boolean empty;
        if (element.getWatchFaceElementType().getSection() == null || removedSectionType == null) {
            image = element.getResourceImage();
            if (image != null) {
                element.setResourceImage(null);
                if (element.getWatchFaceElementType().getSection() == null) {
                    // Without sections, the image is stored under its own resource name rather
                    // than a per-section key.
                    this.removeResource(image.getResource());
                } else {
                    for (final SectionType sectionType : element.getWatchFaceElementType().getSection().getSectionTypes()) {
                        this.removeResource(FontLoader.elementKey(element, sectionType));
                    }
                }
            }
        } else {
            this.removeResource(FontLoader.elementKey(element, removedSectionType));
            empty = true;
            // Scans every remaining section type; any one present key keeps the image.
            for (final SectionType sectionType2 : element.getWatchFaceElementType().getSection().getSectionTypes()) {
                final String elementKey = FontLoader.elementKey(element, sectionType2);
                if (this.resources.containsKey(elementKey)) {
                    empty = false;
                }
            }
            if (empty) {
                element.setResourceImage(null);
            }
        }
    }

    /**
     * Returns only what is in the cache, so a key never cached yields null; a cached bitmap that
     * was recycled is evicted and, if its bytes are still stored, decoded again and recached.
     */
    public final Bitmap getBitmap(final String key) {
        Bitmap value = (Bitmap) bitmapCache.get(key);
        if (value != null) {
            if (value.isRecycled()) {
                bitmapCache.remove(key);
                final byte[] array = resources.get(key);
                if (array != null) {
                    value = BitmapFactory.decodeByteArray(array, 0, array.length);
                    bitmapCache.put(key, value);
                }
            }
        }
        return value;
    }
}
