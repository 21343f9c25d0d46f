/*
 * Holds one alarm as a Serializable object: an id, an on/off flag, a time value, a device id, a
 * name, a Bluetooth flag and one flag per weekday, plus the backtick-quoted table and column names
 * of its database table. Identity rests on the id alone: equals and hashCode read only that field,
 * while equalsDeep compares every field. The constructor without an id leaves it at 0 until setId
 * is called. toString renders the time as hour:minute through TimeUtils.
 */
package hu.selronia.quatedex.db;

import androidx.annotation.NonNull;
import app.ui3.TimeUtils;

import java.io.Serializable;

public class AlarmEntity implements Serializable {

    public static final int DEVICE_ID_FIRST_VALUE = 1;

    /*
     Database constants
      */
    static final String TABLE_NAME = "hh_alarm", ENABLED = "`enabled`", TIME = "`time`",
            DEVICE_ID = "`device_id`", NAME = "`name`", ENABLE_BLUETOOTH = "`enable_bluetooth`",
            DAY_SUNDAY = "`day_sunday`", DAY_MONDAY = "`day_monday`", DAY_TUESDAY = "`day_tuesday`",
            DAY_WEDNESDAY = "`day_wednesday`", DAY_THURSDAY = "`day_thursday`", DAY_FRIDAY = "`day_friday`",
            DAY_SATURDAY = "`day_saturday`";
    /**
     * Identity of the alarm: equals and hashCode read only this value, so two instances with the
     * same id are equal even when every other field differs.
     */
    @NonNull
    private long id;
    @NonNull
    private boolean enabled;
    /**
     * Kept as a raw long; toString passes it to TimeUtils.toHourMinuteBytes and prints the first
     * two bytes it returns as hour and minute, so its encoding is whatever that helper expects.
     */
    @NonNull
    private long time;
    @NonNull
    private int deviceId;
    @NonNull
    private String name;
    @NonNull
    private boolean enableBluetooth;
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
     * Full constructor, for an alarm whose id is already known; it copies every argument
     * unchanged.
     */
    public AlarmEntity(long id, boolean enabled, long time, int deviceId, @NonNull String name, boolean enableBluetooth, boolean daySunday, boolean dayMonday, boolean dayTuesday, boolean dayWednesday, boolean dayThursday, boolean dayFriday, boolean daySaturday) {
        this.id = id;
        this.enabled = enabled;
        this.time = time;
        this.deviceId = deviceId;
        this.name = name;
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
     * Same as the full constructor but without an id, so id keeps Java's default of 0; until setId
     * is called, every instance built this way is equal to every other one under equals.
     */
    public AlarmEntity(boolean enabled, long time, int deviceId, @NonNull String name, boolean enableBluetooth, boolean daySunday, boolean dayMonday, boolean dayTuesday, boolean dayWednesday, boolean dayThursday, boolean dayFriday, boolean daySaturday) {
        this.enabled = enabled;
        this.time = time;
        this.deviceId = deviceId;
        this.name = name;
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
     * Compares by id only and requires the exact same runtime class, so a subclass instance never
     * equals an AlarmEntity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AlarmEntity that = (AlarmEntity) o;
        return id == that.id;
    }

    /**
     * Field-by-field comparison for detecting real changes, since equals looks only at the id; the
     * primitive fields are checked first and the String comparison comes last.
     */
    public boolean equalsDeep(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AlarmEntity that = (AlarmEntity) o;

        if (getId() != that.getId()) return false;
        if (isEnabled() != that.isEnabled()) return false;
        if (getTime() != that.getTime()) return false;
        if (getDeviceId() != that.getDeviceId()) return false;
        if (isEnableBluetooth() != that.isEnableBluetooth()) return false;
        if (isDaySunday() != that.isDaySunday()) return false;
        if (isDayMonday() != that.isDayMonday()) return false;
        if (isDayTuesday() != that.isDayTuesday()) return false;
        if (isDayWednesday() != that.isDayWednesday()) return false;
        if (isDayThursday() != that.isDayThursday()) return false;
        if (isDayFriday() != that.isDayFriday()) return false;
        if (isDaySaturday() != that.isDaySaturday()) return false;
        // Uses String.equals on this object's name, so a null name here throws a
        // NullPointerException, while a null name only on the other object gives false.
        return getName().equals(that.getName());
    }

    /**
     * Folds the 64-bit id into 32 bits by XOR-ing the high word into the low word, matching
     * equals; for example id 5 gives 5 and id 2^32 gives 1.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public int getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public boolean isDayFriday() {
        return dayFriday;
    }

    public boolean isDayMonday() {
        return dayMonday;
    }

    public boolean isDaySaturday() {
        return daySaturday;
    }

    public boolean isDaySunday() {
        return daySunday;
    }

    public boolean isDayThursday() {
        return dayThursday;
    }

    public boolean isDayTuesday() {
        return dayTuesday;
    }

    public boolean isDayWednesday() {
        return dayWednesday;
    }

    public boolean isEnableBluetooth() {
        return enableBluetooth;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDayFriday(boolean dayFriday) {
        this.dayFriday = dayFriday;
    }

    public void setDayMonday(boolean dayMonday) {
        this.dayMonday = dayMonday;
    }

    public void setDaySaturday(boolean daySaturday) {
        this.daySaturday = daySaturday;
    }

    public void setDaySunday(boolean daySunday) {
        this.daySunday = daySunday;
    }

    public void setDayThursday(boolean dayThursday) {
        this.dayThursday = dayThursday;
    }

    public void setDayTuesday(boolean dayTuesday) {
        this.dayTuesday = dayTuesday;
    }

    public void setDayWednesday(boolean dayWednesday) {
        this.dayWednesday = dayWednesday;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnableBluetooth(boolean enableBluetooth) {
        this.enableBluetooth = enableBluetooth;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Changing the id changes equals and hashCode, so an instance already held in a HashSet or
     * used as a HashMap key will no longer be found there after this call.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Splits time into hour and minute bytes up front so the string shows both the raw value
        // and a readable clock time.
        final byte[] hourMinute = TimeUtils.toHourMinuteBytes(time);
        return "AlarmEntity{" +
                "id=" + id +
                ", enabled=" + enabled +
                ", time=" + time +
                ", hour:minute: " + hourMinute[0] + ":" + hourMinute[1] +
                ", name='" + name + '\'' +
                ", device_id='" + deviceId + '\'' +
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
}
