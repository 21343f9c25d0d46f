/*
 * Holds one reminder's settings as a Serializable value that is read and changed through getters
 * and setters. The settings are an enabled flag, a type name, start and end times, a repeat
 * interval, device ids, a name, a notification flag and seven week-day flags. Many accessors are
 * second names for the same field, so writing through either name changes the one value both read.
 * Identity comes in three strengths: equals and hashCode use only id, matchesEntity compares every
 * field, and equalsDeep compares every field except id.
 */
package hu.selronia.quatedex.db;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ReminderEntity implements Serializable {

    /**
     * Stays 0 when the first constructor is used, since that one takes no id, and equals then
     * treats all such reminders as the same value.
     */
    @NonNull
    private long id;

    @NonNull
    private boolean enabled;

    /**
     * Stored as a plain string: the first constructor fills it with a StatBucket name such as
     * "ONLINE", and the second takes any string as given.
     */
    @NonNull
    private String type;

    @NonNull
    private long timeStart;

    @NonNull
    private long timeEnd;

    private String deviceIds;

    @NonNull
    private String name;

    @NonNull
    private long repeatInterval;

    @NonNull
    private boolean notification;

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
     * StatBucket.OFFLINE, for example, stores type "OFFLINE", and id is left at its default of 0.
     * Passing a null bucket throws NullPointerException at type.name().
     */
    public ReminderEntity(boolean enabled, @NonNull StatBucket type, long timeStart, long timeEnd, long repeatInterval, String deviceIds, @NonNull String name, boolean notification, boolean daySunday, boolean dayMonday, boolean dayTuesday, boolean dayWednesday, boolean dayThursday, boolean dayFriday, boolean daySaturday) {
        this.enabled = enabled;
        this.type = type.name();
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.repeatInterval = repeatInterval;
        this.deviceIds = deviceIds;
        this.name = name;
        this.notification = notification;
        this.daySunday = daySunday;
        this.dayMonday = dayMonday;
        this.dayTuesday = dayTuesday;
        this.dayWednesday = dayWednesday;
        this.dayThursday = dayThursday;
        this.dayFriday = dayFriday;
        this.daySaturday = daySaturday;
    }

    /**
     * Takes id and type as given, with no check that type names a StatBucket constant. This is the
     * only way to set id, since the class has no setter for it.
     */
    public ReminderEntity(long id, boolean enabled, @NonNull String type, long timeStart, long timeEnd, long repeatInterval, String deviceIds, @NonNull String name, boolean notification, boolean daySunday, boolean dayMonday, boolean dayTuesday, boolean dayWednesday, boolean dayThursday, boolean dayFriday, boolean daySaturday) {
        this.id = id;
        this.enabled = enabled;
        this.type = type;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.deviceIds = deviceIds;
        this.name = name;
        this.repeatInterval = repeatInterval;
        this.notification = notification;
        this.daySunday = daySunday;
        this.dayMonday = dayMonday;
        this.dayTuesday = dayTuesday;
        this.dayWednesday = dayWednesday;
        this.dayThursday = dayThursday;
        this.dayFriday = dayFriday;
        this.daySaturday = daySaturday;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The class has no setter for type, so it is fixed once the reminder is built.
     */
    public String getType() {
        return type;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The start time under the name the reminder list and the time pickers use. */
    public long getStartTime() {
        return timeStart;
    }

    /** The end time under the name the reminder list and the time pickers use. */
    public long getEndTime() {
        return timeEnd;
    }

    /** Setters under the names the reminder editor uses (the time pickers' results). */
    public void setStartTime(long startTime) {
        this.timeStart = startTime;
    }

    public void setEndTime(long endTime) {
        this.timeEnd = endTime;
    }

    /** The repeat interval under the editor's name: 0 makes a one-off reminder. */
    public void setRequestId(long requestId) {
        this.repeatInterval = requestId;
    }

    /** Every field the same, the id included (the editor's check for unsaved changes). */
    public boolean isSameAs(Object o) {
        return matchesEntity(o);
    }

    /** The week days under the editor's property names. */
    public boolean getSunday() { return daySunday; }
    /**
     * Each short-name accessor reads or writes the same field as the matching isDay or setDay
     * method further down.
     */
    public void setSunday(boolean on) { this.daySunday = on; }
    public boolean getMonday() { return dayMonday; }
    public void setMonday(boolean on) { this.dayMonday = on; }
    public boolean getTuesday() { return dayTuesday; }
    public void setTuesday(boolean on) { this.dayTuesday = on; }
    public boolean getWednesday() { return dayWednesday; }
    public void setWednesday(boolean on) { this.dayWednesday = on; }
    public boolean getThursday() { return dayThursday; }
    public void setThursday(boolean on) { this.dayThursday = on; }
    public boolean getFriday() { return dayFriday; }
    public void setFriday(boolean on) { this.dayFriday = on; }
    public boolean getSaturday() { return daySaturday; }
    public void setSaturday(boolean on) { this.daySaturday = on; }

    /** The repeat interval under the name the reminder list uses. */
    public long getInterval() {
        return repeatInterval;
    }

    /** A reminder without an end time ends at its start time (as the editor saves it); the reminder list shows both when they differ. */
    public boolean hasEndTime() {
        // Compares only the two times: start 900 with end 900 reports false, while start 900 with
        // end 1000 reports true.
        return timeEnd != timeStart;
    }

    /** The name under which the reminder list shows it. */
    public String getTitle() {
        return name;
    }

    /**
     * Shares its field with getInterval and setRequestId.
     */
    public long getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(long repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public boolean isNotification() {
        return notification;
    }

    /** The reminder editor's switches read the reminder as active (enabled) and protected (it notifies). */
    public boolean isActive() {
        // isActive and isProtected only forward, so overriding isEnabled or isNotification in a
        // subclass changes them as well.
        return isEnabled();
    }

    public boolean isProtected() {
        return isNotification();
    }

    /** The reminder editor's remind switch: whether the reminder notifies. */
    public void setRemind(boolean remind) {
        setNotification(remind);
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public boolean isDaySunday() {
        return daySunday;
    }

    public void setDaySunday(boolean daySunday) {
        this.daySunday = daySunday;
    }

    public boolean isDayMonday() {
        return dayMonday;
    }

    public void setDayMonday(boolean dayMonday) {
        this.dayMonday = dayMonday;
    }

    public boolean isDayTuesday() {
        return dayTuesday;
    }

    public void setDayTuesday(boolean dayTuesday) {
        this.dayTuesday = dayTuesday;
    }

    public boolean isDayWednesday() {
        return dayWednesday;
    }

    public void setDayWednesday(boolean dayWednesday) {
        this.dayWednesday = dayWednesday;
    }

    public boolean isDayThursday() {
        return dayThursday;
    }

    public void setDayThursday(boolean dayThursday) {
        this.dayThursday = dayThursday;
    }

    public boolean isDayFriday() {
        return dayFriday;
    }

    public void setDayFriday(boolean dayFriday) {
        this.dayFriday = dayFriday;
    }

    public boolean isDaySaturday() {
        return daySaturday;
    }

    public void setDaySaturday(boolean daySaturday) {
        this.daySaturday = daySaturday;
    }

    public long getId() {
        return id;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    /**
     * Any nonzero value counts as a repeat, negatives included, and only 0 reports none.
     */
    public boolean hasRepeatInterval() {
        return repeatInterval != 0;
    }


    /**
     * Checks id first, then the primitive fields, then the strings. It calls name.equals on this
     * object's name, so a null name here throws NullPointerException, while a null name on the
     * other object only returns false.
     */
    public boolean matchesEntity(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never matches, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ReminderEntity that = (ReminderEntity) o;
        if (this.id != that.id) {
            return false;
        }
        if (this.enabled != that.enabled) {
            return false;
        }
        if (this.timeStart != that.timeStart) {
            return false;
        }
        if (this.timeEnd != that.timeEnd) {
            return false;
        }
        if (this.repeatInterval != that.repeatInterval) {
            return false;
        }
        if (!this.name.equals(that.name)) {
            return false;
        }
        if (this.notification != that.notification) {
            return false;
        }
        if (this.daySunday != that.daySunday) {
            return false;
        }
        if (this.dayMonday != that.dayMonday) {
            return false;
        }
        if (this.dayTuesday != that.dayTuesday) {
            return false;
        }
        if (this.dayWednesday != that.dayWednesday) {
            return false;
        }
        if (this.dayThursday != that.dayThursday) {
            return false;
        }
        if (this.dayFriday != that.dayFriday) {
            return false;
        }
        if (this.daySaturday != that.daySaturday) {
            return false;
        }
        // Null-safe: the two are equal when both are null, and otherwise String.equals is called
        // on this object's deviceIds.
        if (deviceIds != null ? !this.deviceIds.equals(that.deviceIds) : that.deviceIds != null) {
            return false;
        }
        // this.type must be non-null here, or the call throws.
        return this.type.equals(that.type);
    }

    /**
     * Only id decides equality, so an edited copy with changed times still equals the stored
     * reminder, and reminders that still have id 0 all equal each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ReminderEntity that = (ReminderEntity) o;

        return id == that.id;
    }

    /**
     * Compares every setting except id, so an edited reminder shows as changed content of the
     * same row.
     */
    public boolean equalsDeep(Object o) {
        // Unlike matchesEntity, every string goes through Objects.equals, so a null name or type
        // compares without throwing.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReminderEntity that = (ReminderEntity) o;
        return enabled == that.enabled && timeStart == that.timeStart && timeEnd == that.timeEnd
                && repeatInterval == that.repeatInterval && notification == that.notification
                && daySunday == that.daySunday && dayMonday == that.dayMonday
                && dayTuesday == that.dayTuesday && dayWednesday == that.dayWednesday
                && dayThursday == that.dayThursday && dayFriday == that.dayFriday
                && daySaturday == that.daySaturday && java.util.Objects.equals(type, that.type)
                && java.util.Objects.equals(deviceIds, that.deviceIds)
                && java.util.Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves: id 5 gives 5, and id
        // 4294967296 (2^32) gives 1. This agrees with equals, which also uses only id.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        // Lists every field, with the strings and the notification flag in single quotes, so a
        // null deviceIds prints as 'null'.
        return "ReminderEntity{" +
                "id=" + id +
                ", enabled=" + enabled +
                ", type='" + type + '\'' +
                ", timeStart=" + timeStart +
                ", timeEnd=" + timeEnd +
                ", repeatInterval=" + repeatInterval +
                ", deviceIds='" + deviceIds + '\'' +
                ", name='" + name + '\'' +
                ", notification='" + notification + '\'' +
                ", daySunday=" + daySunday +
                ", dayMonday=" + dayMonday +
                ", dayTuesday=" + dayTuesday +
                ", dayWednesday=" + dayWednesday +
                ", dayThursday=" + dayThursday +
                ", dayFriday=" + dayFriday +
                ", daySaturday=" + daySaturday +
                '}';
    }


    /**
     * The first constructor stores one of these constant names as type, and nothing in this class
     * converts the string back to a constant.
     */
    public enum StatBucket {
        OFFLINE,
        ONLINE
    }
}
