/*
 * Groups section types into ordered lists, each tied to the resource kind its images come from:
 * seven weekdays, eleven percent steps, two connection states and nineteen characters.
 * indexOfSectionId turns a section id string into its position within a group's list, so a
 * position found this way indexes the same array that getSectionTypes returns.
 */
package watchface;

public enum SectionGroup {
    dayOfWeekSection(ResourceKind.resourceImage,
            SectionType.sunday,
            SectionType.monday,
            SectionType.tuesday,
            SectionType.wednesday,
            SectionType.thursday,
            SectionType.friday,
            SectionType.saturday
    ),
    percentSection(ResourceKind.resourceImage,
            SectionType.percent_0,
            SectionType.percent_10,
            SectionType.percent_20,
            SectionType.percent_30,
            SectionType.percent_40,
            SectionType.percent_50,
            SectionType.percent_60,
            SectionType.percent_70,
            SectionType.percent_80,
            SectionType.percent_90,
            SectionType.percent_100
    ),
    connectionSection(ResourceKind.resourceImage,
            SectionType.connected,
            SectionType.disconnected
    ),
    characterSection(ResourceKind.resourceCharacter,
            SectionType._0,
            SectionType._1,
            SectionType._2,
            SectionType._3,
            SectionType._4,
            SectionType._5,
            SectionType._6,
            SectionType._7,
            SectionType._8,
            SectionType._9,
            SectionType._comma,
            SectionType._dot,
            SectionType._colon,
            SectionType._hyphen,
            SectionType._slash,
            SectionType._percent,
            SectionType._degree,
            SectionType._celsius,
            SectionType._fahrenheit
    )
    ;

    /**
     * Set per constant: resourceCharacter for the character group and resourceImage for the other
     * three.
     */
    private final ResourceKind watchFaceResourceType;
    private final SectionType[] sectionTypes;

    SectionGroup(ResourceKind watchFaceResourceType,
                 final SectionType... sectionType
    ) {
        this.watchFaceResourceType = watchFaceResourceType;
        // The varargs array is kept as given, and getSectionTypes returns that same array, so
        // writing into the result changes the group for every caller.
        this.sectionTypes = sectionType;
    }

    // Methods
    public final int indexOfSectionId(String sectionId) {
        // Runs a linear search by id with equals and returns the first match. For example,
        // characterSection.indexOfSectionId(".") is 11, because _0 to _9 take 0 to 9 and _comma
        // takes 10. An unknown id, or null, gives -1.
        for (int i = 0, s = this.sectionTypes.length; i < s; i++) if (this.sectionTypes[i].getId().equals(sectionId)) return i;
        return -1;
    }
    public final SectionType[] getSectionTypes() { return sectionTypes; }
}
