package dates;

import java.util.Calendar;

/**
 * Sets a calendar field to a value and resets a second field to the smallest value that another
 * field allows. Example: (cal, DAY_OF_MONTH, 1, HOUR_OF_DAY, HOUR_OF_DAY) gives the month's first
 * day at hour 0.
 */
public final class CalendarHelper {
    private CalendarHelper() {
    }

    public static void setCalendarFields(Calendar calendar, int field, int value, int resetField, int minimumOf) {
        calendar.set(field, value);
        calendar.set(resetField, calendar.getActualMinimum(minimumOf));
    }
}
