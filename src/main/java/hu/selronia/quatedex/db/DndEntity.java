/*
 * Holds one do-not-disturb schedule as a mutable record: an id, an on/off flag, a start and end
 * time, a name, three enable flags and seven weekday flags. The two constructors differ only in
 * whether an id is given. Every field except id has a plain getter and setter, and three checks
 * compare the start and end times. Identity uses the id alone in equals and hashCode, while
 * matchesEntity compares every field, so telling an edited copy from its stored original needs
 * matchesEntity rather than equals.
 */
package hu.selronia.quatedex.db;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Database representation for a schedule for the "do not disturb" feature.
 */
public class DndEntity implements Serializable {
    /**
     * Key of the schedule and the only field that equals and hashCode read; it has no setter, so
     * it is fixed once the object is built.
     */
    @NonNull
    private long id;

    @NonNull
    private boolean enabled;

    /**
     * Compared with timeEnd by isStartTimeConflict, isCircular and isEndTimeConflict, so both must
     * be on the same scale.
     */
    @NonNull
    private long timeStart;

    /**
     * May be smaller than timeStart, which marks a schedule that runs past midnight; equal to it
     * marks a conflict.
     */
    @NonNull
    private long timeEnd;

    /**
     * Also returned by getDescription, and compared with String.equals in matchesEntity.
     */
    @NonNull
    private String name;

    @NonNull
    private boolean enableCall;

    @NonNull
    private boolean enableNotification;

    @NonNull
    private boolean enableBluetooth;

    /**
     * One flag per weekday, Sunday first; any combination is accepted, including none, and no flag
     * is checked against the times here.
     */
    @NonNull
    private boolean daySunday;

    @NonNull
    private boolean dayMonday;

    @NonNull
    private boolean dayTuesday;

    @NonNull
    private boolean dayWednesday;

    @NonNull
    private boolean dayThursday;

    @NonNull
    private boolean dayFriday;

    @NonNull
    private boolean daySaturday;

    /**
     * Restores a schedule whose id is known, taking every field in declaration order with id
     * first.
     */
    public DndEntity(long id, boolean enabled, long timeStart, long timeEnd, @NonNull String name, boolean enableCall, boolean enableNotification, boolean enableBluetooth, boolean daySunday, boolean dayMonday, boolean dayTuesday, boolean dayWednesday, boolean dayThursday, boolean dayFriday, boolean daySaturday) {
        this.id = id;
        this.enabled = enabled;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.name = name;
        this.enableCall = enableCall;
        this.enableNotification = enableNotification;
        this.enableBluetooth = enableBluetooth;
        this.daySunday = daySunday;
        this.dayMonday = dayMonday;
        this.dayTuesday = dayTuesday;
        this.dayWednesday = dayWednesday;
        this.dayThursday = dayThursday;
        this.dayFriday = dayFriday;
        this.daySaturday = daySaturday;
    }

    /**
     * Builds a schedule with no id: id keeps Java's default 0, so equals treats any two such
     * objects as the same schedule and hashCode gives 0 for all of them.
     */
    public DndEntity(boolean enabled, long timeStart, long timeEnd, @NonNull String name, boolean enableCall, boolean enableNotification, boolean enableBluetooth, boolean daySunday, boolean dayMonday, boolean dayTuesday, boolean dayWednesday, boolean dayThursday, boolean dayFriday, boolean daySaturday) {
        this.enabled = enabled;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.name = name;
        this.enableCall = enableCall;
        this.enableNotification = enableNotification;
        this.enableBluetooth = enableBluetooth;
        this.daySunday = daySunday;
        this.dayMonday = dayMonday;
        this.dayTuesday = dayTuesday;
        this.dayWednesday = dayWednesday;
        this.dayThursday = dayThursday;
        this.dayFriday = dayFriday;
        this.daySaturday = daySaturday;
    }

    public final long getId() {
        return id;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final long getTimeStart() {
        return timeStart;
    }

    public final void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public final long getTimeEnd() {
        return timeEnd;
    }

    public final void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /** The schedule's description, the name its edit screen asks for. */
    public final String getDescription() {
        return name;
    }

    /** The start falls on the end: the schedule would cover no time. */
    public final boolean isStartTimeConflict() {
        // Example: start 480 and end 480 give true; start 480 and end 1020 give false.
        return timeStart == timeEnd;
    }

    /** The quiet time runs past midnight: it ends before it starts on the clock. */
    public final boolean isCircular() {
        // Example: start 1320 and end 360 give true; start 360 and end 1320 give false; equal
        // values give false, which is the isStartTimeConflict case.
        return timeStart > timeEnd;
    }

    /** The end falls on the start (see isStartTimeConflict). */
    public final boolean isEndTimeConflict() {
        return timeEnd == timeStart;
    }

    public final boolean isEnableCall() {
        return enableCall;
    }

    public final void setEnableCall(boolean enableCall) {
        this.enableCall = enableCall;
    }

    public final boolean isEnableBluetooth() {
        return enableBluetooth;
    }

    public final void setEnableBluetooth(boolean enableBluetooth) {
        this.enableBluetooth = enableBluetooth;
    }

    public final boolean isEnableNotification() {
        return enableNotification;
    }

    public final void setEnableNotification(boolean enableNotification) {
        this.enableNotification = enableNotification;
    }

    public final boolean isDaySunday() {
        return daySunday;
    }

    public final void setDaySunday(boolean daySunday) {
        this.daySunday = daySunday;
    }

    public final boolean isDayMonday() {
        return dayMonday;
    }

    public final void setDayMonday(boolean dayMonday) {
        this.dayMonday = dayMonday;
    }

    public final boolean isDayTuesday() {
        return dayTuesday;
    }

    public final void setDayTuesday(boolean dayTuesday) {
        this.dayTuesday = dayTuesday;
    }

    public final boolean isDayWednesday() {
        return dayWednesday;
    }

    public final void setDayWednesday(boolean dayWednesday) {
        this.dayWednesday = dayWednesday;
    }

    public final boolean isDayThursday() {
        return dayThursday;
    }

    public final void setDayThursday(boolean dayThursday) {
        this.dayThursday = dayThursday;
    }

    public final boolean isDayFriday() {
        return dayFriday;
    }

    public final void setDayFriday(boolean dayFriday) {
        this.dayFriday = dayFriday;
    }

    public final boolean isDaySaturday() {
        return daySaturday;
    }

    public final void setDaySaturday(boolean daySaturday) {
        this.daySaturday = daySaturday;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, with the name in single quotes.
        return "DndEntity{" +
                "id=" + id +
                ", enabled=" + enabled +
                ", timeStart=" + timeStart +
                ", timeEnd=" + timeEnd +
                ", name='" + name + '\'' +
                ", enableCall=" + enableCall +
                ", enableNotification=" + enableNotification +
                ", enableBluetooth=" + enableBluetooth +
                ", daySunday=" + daySunday +
                ", dayMonday=" + dayMonday +
                ", dayTuesday=" + dayTuesday +
                ", dayWednesday=" + dayWednesday +
                ", dayThursday=" + dayThursday +
                ", dayFriday=" + dayFriday +
                ", daySaturday=" + daySaturday +
                '}';
    }

    @Override
    public final boolean equals(Object o) {
        // Compares ids only, so two objects with the same id but different names or times are
        // equal. The getClass check, unlike instanceof, keeps a subclass instance from ever
        // equalling a plain DndEntity.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DndEntity that = (DndEntity) o;
        return id == that.id;
    }

    /**
     * Check if all properties, including the id, are the same as the provided ones.
     *
     * @param that the target for comparison
     * @return if all properties are the same as the targets
     */
    public final boolean matchesEntity(Object that) {
        // Same fast paths as equals: the same reference gives true, and null or a different class
        // gives false.
        if (this == that) return true;
        if (that == null || getClass() != that.getClass()) return false;
        DndEntity thatDnd = (DndEntity) that;
        // Primitives are compared with ==, and the name comes last through String.equals. This
        // object's name must be non-null; the other object's name may be null, which yields false.
        return
                id == thatDnd.id &&
                        enabled == thatDnd.enabled &&
                        timeStart == thatDnd.timeStart &&
                        timeEnd == thatDnd.timeEnd &&
                        enableCall == thatDnd.enableCall &&
                        enableNotification == thatDnd.enableNotification &&
                        enableBluetooth == thatDnd.enableBluetooth &&
                        daySunday == thatDnd.daySunday &&
                        dayMonday == thatDnd.dayMonday &&
                        dayTuesday == thatDnd.dayTuesday &&
                        dayWednesday == thatDnd.dayWednesday &&
                        dayThursday == thatDnd.dayThursday &&
                        dayFriday == thatDnd.dayFriday &&
                        daySaturday == thatDnd.daySaturday &&
                        name.equals(thatDnd.name);
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, which keeps hashCode
        // consistent with the id-only equals. Example: id 5 gives 5; id 4294967297 (2^32 + 1)
        // gives 2^32 before the cast, which becomes 0 as an int.
        return (int) (id ^ (id >>> 32));
    }
}
