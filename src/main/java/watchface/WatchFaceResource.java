/*
 * Holds one watch face resource for Gson mapping and Java serialization: a resource string, an
 * optional MIME type, pixel width and height, a section count, a size and a vertical pivot. The
 * constructors set every field except pivotY, which stays 0 until setPivotY is called. equals and
 * hashCode cover all eight fields. Size and pivot set after construction pass through
 * WatchFaceModel.truncateFloat. The resource type is never written out to JSON, and
 * setResourceTypeIfAbsent fills it only while it is still null.
 */
package watchface;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hu.selronia.quatedex.model.WatchFaceModel;

import java.io.Serializable;

public class WatchFaceResource implements Serializable {


    @Expose(serialize = false)
    @SerializedName("watchFaceResourceType")
    private ResourceKind watchFaceResourceType;
    @Expose
    @SerializedName("resource")
    private String resource;
    @Expose
    @SerializedName("mimeType")
    private String mimeType;
    @Expose
    @SerializedName("width")
    private int width;
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("sections")
    private int sections;
    @Expose
    @SerializedName("size")
    private float size;
    @Expose
    @SerializedName("pivotY")
    private float pivotY;

    /**
     * Gson can build objects through this no-arg constructor, so keys missing from the JSON keep
     * these defaults: sections 1, size 1, and null or zero for everything else.
     */
    private WatchFaceResource() {
        this(null, null, null,
                0, 0, 1, 1);

    }

    public WatchFaceResource(@NonNull ResourceKind watchFaceResourceType,
                      @NonNull String resource,
                      int sections,
                      float size) {
        // Objects made this way have no MIME type and a width and height of 0.
        this(watchFaceResourceType, resource, null, 0, 0, sections, size);
    }

    public WatchFaceResource(@Nullable ResourceKind watchFaceResourceType,
                      @Nullable String resource,
                      @Nullable String mimeType,
                      int width,
                      int height,
                      int sections,
                      float size) {
        this.watchFaceResourceType = watchFaceResourceType;
        this.resource = resource;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.sections = sections;
        this.size = size;
    }

    @CallSuper
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WatchFaceResource that = (WatchFaceResource) o;

        if (width != that.width) return false;
        if (height != that.height) return false;
        if (sections != that.sections) return false;
        // Float.compare treats NaN as equal to NaN and tells -0.0f apart from +0.0f, unlike ==.
        if (Float.compare(that.size, size) != 0) return false;
        if (Float.compare(that.pivotY, pivotY) != 0) return false;
        if (watchFaceResourceType != that.watchFaceResourceType) return false;
        if (!resource.equals(that.resource)) return false;
        return mimeType != null ? mimeType.equals(that.mimeType) : that.mimeType == null;
    }

    @Override
    public final int hashCode() {
        // Accepts a null resource type. Every field compared by equals feeds the hash.
        int result = HashUtil.HashCombiner.combine(
                (watchFaceResourceType != null ? watchFaceResourceType.hashCode() : 0) * 31, 31, resource);
        result = result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + sections;
        // With size -0.0f the != test is false, so it hashes to 0 just like +0.0f. equals still
        // tells the two apart, which the hash contract allows.
        result = 31 * result + (size != +0.0f ? Float.floatToIntBits(size) : 0);
        result = 31 * result + (pivotY != +0.0f ? Float.floatToIntBits(pivotY) : 0);
        return result;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final String getResource() {
        return resource;
    }

    public final void setResource(String resource) {
        this.resource = resource;
    }

    public final float getSize() {
        return size;
    }

    public final void setSize(float size) {
        // The value passes through truncateFloat before it is stored, so getSize may return
        // something other than what was passed in. The constructors store size as given.
        this.size = WatchFaceModel.truncateFloat(size);
    }

    public final void setResourceTypeIfAbsent(ResourceKind watchFaceResourceType) {
        // The first non-null value wins, and passing null while the field is absent leaves it
        // null.
        if (this.watchFaceResourceType == null) {
            this.watchFaceResourceType = watchFaceResourceType;
        }
    }

    public final void setSections(int sections) {
        this.sections = sections;
    }

    public final float getPivotY() {
        return pivotY;
    }

    public final void setPivotY(float pivotY) {
        this.pivotY = WatchFaceModel.truncateFloat(pivotY);
    }
}
