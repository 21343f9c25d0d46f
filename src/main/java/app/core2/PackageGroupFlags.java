/*
 * Holds flags collected for one package's notifications, showing whether it posted a group
 * summary, individual notifications, or messaging-style ones. The mark methods only ever set their
 * flag to true, so each flag can only go from false to true. setIndividualGroup alone can also
 * clear its flag.
 */
package app.core2;

public final class PackageGroupFlags
{
    public boolean groupSummary;
    public boolean groupSummaryHasText;
    public boolean groupSummaryMessagingStyle;
    public boolean individual;
    public boolean individualGroup;
    public boolean individualMessagingStyle;
    
    /**
     * Static reads that take the instance as an argument; a null instance throws.
     */
    public static boolean isIndividualGroup(final PackageGroupFlags flags) {
        return flags.individualGroup;
    }
    
    public static boolean isIndividual(final PackageGroupFlags flags) {
        return flags.individual;
    }
    
    public final boolean isGroupSummaryHasText() {
        return this.groupSummaryHasText;
    }
    
    public final boolean isIndividualMessagingStyle() {
        return this.individualMessagingStyle;
    }
    
    /**
     * These setters are one-way: once marked, nothing in this class clears individual,
     * groupSummary or the messaging-style flags.
     */
    public final void markIndividual() {
        this.individual = true;
    }
    
    public final void markIndividualMessagingStyle() {
        this.individualMessagingStyle = true;
    }
    
    public final void markGroupSummary() {
        this.groupSummary = true;
    }
    
    public final void markGroupSummaryHasText() {
        this.groupSummaryHasText = true;
    }
    
    public final void markGroupSummaryMessagingStyle() {
        this.groupSummaryMessagingStyle = true;
    }
    
    /**
     * The only flag that can be reset to false after it was set.
     */
    public final void setIndividualGroup(final boolean individualGroup) {
        this.individualGroup = individualGroup;
    }

    @Override
    public String toString() {
        return "PackageHasGroupSummaryAndIndividual{" +
                "groupSummary= " + groupSummary +
                ", groupSummaryHasText= " + groupSummaryHasText +
                ", individual= " + individual +
                ", individualMessagingStyle= " + individualMessagingStyle +
                ", groupSummaryMessagingStyle= " + groupSummaryMessagingStyle +
                ", individualGroup= " + individualGroup +
                '}';
    }
}
