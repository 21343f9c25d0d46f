package watchface;

import java.io.Serializable;

// noinspection unused
public class WatchFaceElement2 implements Serializable {

    private final String resourceName;

    private final TextElement watchFaceElement;
    private final SectionType watchFaceElementSectionType;
    private final WatchFaceResource resourceImage;

    public WatchFaceElement2(final String resourceName,
                             final TextElement watchFaceElement,
                             final SectionType watchFaceElementSectionType,
                             final WatchFaceResource resourceImage
    ) {
        this.resourceName = resourceName;
        this.watchFaceElement = watchFaceElement;
        this.watchFaceElementSectionType = watchFaceElementSectionType;
        this.resourceImage = resourceImage;
    }

    // Methods
    public final String getResourceName() { return resourceName; }
    /**
     * A set section type takes priority. Without one, the title falls back to the element type's
     * title, and watchFaceElement must then be non-null.
     */
    public final int getTitleResId() {
        return watchFaceElementSectionType != null
                ? watchFaceElementSectionType.getUiResTitle()
                : watchFaceElement.getWatchFaceElementType().getUiResTitle()
        ;
    }

    public final TextElement getWatchFaceElement() { return watchFaceElement; }
    public final SectionType getSectionType() { return watchFaceElementSectionType; }
    /**
     * Same null test that getTitleResId uses to choose its title source.
     */
    public final boolean hasSectionType() { return watchFaceElementSectionType != null; }
    public final WatchFaceResource getResourceImage() { return resourceImage; }
    /** The row's resource slot (the binding's image ref): null on a section group's header row. */
    public final WatchFaceResource getImageRef() { return resourceImage; }
    /** The file that the slot names, or null when it names none (the row then builds a preview). */
    public final String getImage() { return resourceImage != null ? resourceImage.getResource() : null; }
    /** The key of the row's image in the face's resources. */
    public final String getImageName() { return resourceName; }

}
