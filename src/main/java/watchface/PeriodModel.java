/*
 * Abstract base for serializable, cloneable periods bounded by long start and end times, with the
 * pair of times as their identity.
 */
package watchface;

import java.io.Serializable;

public abstract class PeriodModel implements Serializable, Cloneable {
    public boolean ad;
    public long timeStart;
    public long timeEnd;

    // Methods
    @Override
    public int hashCode() {
        // Uses the Long.hashCode fold for both times,
        // combined with multiplier 31.
        return ((int)(this.timeStart ^ (this.timeStart >>> 32)) * 31)
                + (int)(this.timeEnd ^ (this.timeEnd >>> 32))
                ;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PeriodModel other = (PeriodModel) obj;
        // The ad flag is ignored, and the getClass check keeps different subclasses unequal even
        // when their times match.
        return this.timeStart == other.timeStart
                && this.timeEnd == other.timeEnd
                ;
    }
    @Override
    public PeriodModel clone() {
        try {
            // Object.clone copies field by field, which fully duplicates these primitive fields.
            return (PeriodModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError("Clone error", e);
        }
    }
}
