/*
 * Pairs a resource name with an optional section type and its resource slot. The label shown is
 * the section's localized title when a type is present, and the raw resource name otherwise.
 * getResource, getTitle and isSelected return the same values as getResourceImage, getLabel and
 * hasSectionType.
 */
package watchface;

import android.content.Context;

import java.io.Serializable;

public class SectionLabel implements Serializable {
    private final String resourceName;

    private final SectionType watchFaceElementSectionType;
    private final WatchFaceResource resourceImage;

    public SectionLabel(final String resourceName,
                        final SectionType watchFaceElementSectionType,
                        final WatchFaceResource resourceImage
    ) {
        this.resourceName = resourceName;
        this.watchFaceElementSectionType = watchFaceElementSectionType;
        this.resourceImage = resourceImage;
    }

    // Methods
    public final String getResourceName() { return this.resourceName; }
    /**
     * For example, a label with SectionType.monday shows the context's day_title_monday string,
     * while one with a null type shows its resourceName unchanged.
     */
    public final String getLabel(final Context context) {
        return this.watchFaceElementSectionType != null
                ? this.watchFaceElementSectionType.getTitle(context)
                : this.resourceName
        ;
    }
    public final boolean hasSectionType() { return this.watchFaceElementSectionType != null; }
    public final WatchFaceResource getResourceImage() { return resourceImage; }

    /** The names the element section row's binding reads: its image, its title, and whether it names a section. */
    public final WatchFaceResource getResource() { return getResourceImage(); }
    public final String getTitle(final Context context) { return getLabel(context); }
    /**
     * True exactly when a section type was given; it reflects no separate selection state.
     */
    public final boolean isSelected() { return hasSectionType(); }

}
