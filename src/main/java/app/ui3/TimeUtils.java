/*
 * Converts schedules, each given as a time of day in milliseconds after midnight plus seven
 * weekday flags, into epoch times, and formats durations and clock times for display. atTimeOfDay
 * places a time of day on the current date. nextActiveTime and getActiveRange move that moment or
 * window forward to the next enabled weekday, nextTriggerTime combines them with a repeat
 * interval, and findNearestEvent takes the earliest result over a list of reminders;
 * findNextEnabled applies similar weekday rules to DndEntity ranges. Most date methods reset a
 * Calendar passed by the caller to the current time and leave it moved, so the caller cannot rely
 * on its value afterwards. The time formatters keep one cache of formats and buffers for the main
 * thread, used without locking, and a second cache that other threads use only under a lock.
 */
package app.ui3;

import hu.selronia.quatedex.R;
import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;
import android.widget.ToggleButton;

import app.actionmode.ActionModeUtilsKt;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.ReminderEntity;

import java.util.concurrent.ConcurrentHashMap;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members, so no state is kept per instance.
 */
public abstract class TimeUtils {

    /**
     * Turns a time of day, in milliseconds after midnight, into a Date on the current day in the
     * default time zone. A calendar passed in is reused and left holding the result; without one a
     * fresh instance is made. Example: 3,725,000 ms gives hour 1 and minute 2 (125,000 ms left
     * over divided by 60,000), so the result is today at 01:02; the seconds inside timeMillis are
     * not used.
     */
    public static Date atTimeOfDay(Calendar cal, long timeMillis) {
        if (cal != null) {
            cal.setTimeZone(java.util.TimeZone.getDefault()); // a kept calendar takes the phone's zone now
            // Resetting to now makes the date part today's, whatever the calendar held before;
            // only the clock fields are overwritten below.
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            cal = Calendar.getInstance();
        }
        // Hours are not wrapped at 24, so timeMillis should lie within one day.
        int hour = (int) (timeMillis / DateUtils.HOUR_IN_MILLIS);
        int minute = (int) ((timeMillis - hour * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        ActionModeUtilsKt.setCalendarFields(cal, Calendar.MINUTE, minute, Calendar.SECOND, Calendar.SECOND);
        // Without this, the milliseconds of the current moment left by the reset above would
        // remain in the result.
        cal.set(Calendar.MILLISECOND, cal.getActualMinimum(Calendar.MILLISECOND));
        return cal.getTime();
    }

    /**
     * Get first 3 letters of day name from {@link Calendar}
     *
     * @param calendar Calendar to get day name from
     * @return First 3 letters of day name, or complete name if lower than 4 chars
     */
    public static String shortDayName(Calendar calendar) {
        String name;//Calendar.getDisplayName compatible with API 26
        // API 26 and above use the standalone short form, meant for a day name shown on its own;
        // older levels fall back to the short format form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT_STANDALONE, Locale.getDefault());
        } else {
            name = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        }
        // Locales may give abbreviations longer than three characters; cutting keeps the day
        // toggle labels short.
        if (name.length() > 3) {
            name = name.substring(0, 3);
        }
        return name;
    }

    /**
     * Format duration string: {@code X hr Y min, X óra Y perc} on localized format
     *
     * @param context Application context
     * @param length  Length in millis
     * @return Formatted duration text
     */
    public static String formatDuration(Context context, long length, boolean showDays) {
        Locale locale = Locale.getDefault();
        // The strings named mobile_number_local_prefix, mobile_number_prefix and
        // numbers_hexadecimal are appended as the day, hour and minute suffixes. They become part
        // of the format pattern, so a % sign in them would be read as a conversion.
        String d = LocalizedFormatter2.getString(context, locale, R.string.mobile_number_local_prefix);
        String h = LocalizedFormatter2.getString(context, locale, R.string.mobile_number_prefix);
        String m = LocalizedFormatter2.getString(context, locale, R.string.numbers_hexadecimal);
        // With showDays the total splits into days, hours and minutes; without it, hours are not
        // capped at 24. Seconds are dropped in both cases. Example: 90,061,000 ms gives 1 day 1
        // hour 1 minute with showDays, and 25 hours 1 minute without.
        if (showDays) {
            long days = (int) (length / DateUtils.DAY_IN_MILLIS);
            long remains = (length - days * DateUtils.DAY_IN_MILLIS);
            long hours = (int) (remains / DateUtils.HOUR_IN_MILLIS);
            remains = (remains - hours * DateUtils.HOUR_IN_MILLIS);
            long minutes = remains / DateUtils.MINUTE_IN_MILLIS;
            // Leading zero units are left out but inner zeros are kept: 1 day and 5 minutes still
            // prints a zero hour part.
            if (days > 0) {
                return LocalizedFormatter2.format2(locale, "%1$d" + d + " %2$d" + h + " %3$d" + m, days, hours, minutes);
            } else if (hours > 0) {
                return LocalizedFormatter2.format2(locale, "%1$d" + h + " %2$d" + m, hours, minutes);
            } else {
                return LocalizedFormatter2.format2(locale, "%1$d" + m, minutes);
            }
        } else {
            long hours = (int) (length / DateUtils.HOUR_IN_MILLIS);
            long remains = (length - hours * DateUtils.HOUR_IN_MILLIS);
            long minutes = remains / DateUtils.MINUTE_IN_MILLIS;
            if (hours > 0) {
                return LocalizedFormatter2.format2(locale, "%1$d" + h + " %2$d" + m, hours, minutes);
            } else {
                return LocalizedFormatter2.format2(locale, "%1$d" + m, minutes);
            }
        }
    }

    /**
     * Uses the same day, hour and minute split as formatDuration, but hour and minute words come
     * from plural resources, so each count gets its grammatical form. Example: 7,200,000 ms is 2
     * hours and 0 minutes, so only the hours plural is returned.
     */
    public static String formatDurationText(Context context, long length) {
        long days = (int) (length / DateUtils.DAY_IN_MILLIS);
        long remains = length - days * DateUtils.DAY_IN_MILLIS;
        long hours = (int) (remains / DateUtils.HOUR_IN_MILLIS);
        remains -= hours * DateUtils.HOUR_IN_MILLIS;
        long minutes = remains / DateUtils.MINUTE_IN_MILLIS;
        // The plural texts are already formatted and are then pasted into a pattern that is
        // formatted again with the day count, so they must not contain a % sign. Zero hours and
        // zero minutes are still shown in this branch.
        if (days > 0) {
            return LocalizedFormatter2.format2(Locale.getDefault(),
                    "%1$d" + context.getString(R.string.mobile_number_local_prefix) + " "
                            + context.getResources().getQuantityString(R.plurals.hours_duration_plural, (int) hours, hours) + " "
                            + context.getResources().getQuantityString(R.plurals.minutes_duration_plural, (int) minutes, minutes),
                    days);
        } else if (hours > 0) {
            if (minutes > 0) {
                return context.getResources().getQuantityString(R.plurals.hours_duration_plural, (int) hours, hours) + " " + context.getResources().getQuantityString(R.plurals.minutes_duration_plural, (int) minutes, minutes);
            } else {
                return context.getResources().getQuantityString(R.plurals.hours_duration_plural, (int) hours, hours);
            }
        } else {
            // Below one hour the minutes plural is returned, even for 0 minutes.
            return context.getResources().getQuantityString(R.plurals.minutes_duration_plural, (int) minutes, minutes);
        }
    }

    /**
     * Splits a count of seconds (3600 per hour, 60 per minute) into hours, minutes and seconds and
     * formats them with a pattern resource read through the application context. Example: 3725
     * gives 1 hour, 2 minutes and 5 seconds and uses the three-argument pattern; 125 gives 2
     * minutes 5 seconds and uses the two-argument one. A negative input skips both divisions and
     * is passed on as the seconds value.
     */
    public static String formatHms(long duration) {
        Locale locale = Locale.getDefault();
        long hour;
        if (duration >= 3600) {
            hour = duration / 3600;
            duration -= 3600 * hour;
        } else {
            hour = 0;
        }
        long min;
        if (duration >= 60) {
            min = (duration / 60);
            duration -= 60 * min;
        } else {
            min = 0;
        }
        long sec = duration;
        if (hour > 0) {
            long x_hr = hour;
            long y_min = min;
            long z_sec = sec;
            // The pattern named numbers_binary receives hours, minutes and seconds in that order.
            String s = LocalizedFormatter2.getString(SharedHolder.getAppContext(), locale, R.string.numbers_binary);
            return LocalizedFormatter2.format2(locale, s, x_hr, y_min, z_sec);
        } else {
            long x_min = min;
            long y_sec = sec;
            // The pattern named regulatory_label receives minutes, then seconds.
            String p = LocalizedFormatter2.getString(SharedHolder.getAppContext(), locale, R.string.regulatory_label);
            return LocalizedFormatter2.format2(locale, p, x_min, y_sec);
        }
    }

    /** The hour and minute of a time of day in milliseconds: 3,725,000 gives {1, 2}. */
    public static int[] splitHourMinute(long timeMillis) {
        // Delegates to the three-part split and drops the seconds.
        int[] hms = splitHourMinuteSecond(timeMillis);
        return new int[]{hms[0], hms[1]};
    }

    /**
     * Integer division truncates each part, and hours are not wrapped at 24. Example: 3,725,000
     * gives 1 hour; the 125,000 ms left give 2 minutes; the 5,000 ms left give 5 seconds, so the
     * result is {1, 2, 5}. Leftover milliseconds are dropped.
     */
    public static int[] splitHourMinuteSecond(long timeMillis) {
        int hour = (int) (timeMillis / DateUtils.HOUR_IN_MILLIS);
        int minute = (int) ((timeMillis - hour * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        int second = (int) ((timeMillis - hour * DateUtils.HOUR_IN_MILLIS - minute * DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);
        return new int[]{hour, minute, second};
    }

    /**
     * Walks forward from today, one day per pass for at most eight passes, and returns the first
     * entity in list order that applies on the day being checked. List order, not start time,
     * therefore decides between entities valid on the same day. Returns null for an empty list or
     * when nothing applies. The calendar passed in is reset to now and moved forward one day on
     * each pass.
     */
    public static DndEntity findNextEnabled(Calendar cal, List<DndEntity> entities) {
        if (!entities.isEmpty()) {
            if (cal != null) {
                cal.setTimeInMillis(System.currentTimeMillis());
            } else {
                cal = Calendar.getInstance();
            }
            // The current time of day is computed once and reused on every pass, including passes
            // for later days.
            long currentTime = toMillis(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
            int step = 0;
            // Step 0 is today; steps 1 to 7 are the following days, so the same weekday a week
            // later is checked too.
            while (step <= 7) {
                int dayOfWeekToday = cal.get(Calendar.DAY_OF_WEEK);
                // Stepping back one day reads yesterday's weekday for overnight ranges; adding two
                // then leaves the calendar one day ahead, ready for the next pass.
                cal.add(Calendar.DATE, -1);
                int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                cal.add(Calendar.DATE, 2);
                for (DndEntity alarm : entities) {
                    // A same-day range applies when its flag for the checked day is set. On today
                    // only, a range whose end has already been reached is skipped; on later days
                    // any flagged range qualifies.
                    if (alarm.getTimeStart() <= alarm.getTimeEnd()) {
                        boolean valid;
                        switch (dayOfWeekToday) {
                            case Calendar.MONDAY:
                                valid = alarm.isDayMonday();
                                break;
                            case Calendar.TUESDAY:
                                valid = alarm.isDayTuesday();
                                break;
                            case Calendar.WEDNESDAY:
                                valid = alarm.isDayWednesday();
                                break;
                            case Calendar.THURSDAY:
                                valid = alarm.isDayThursday();
                                break;
                            case Calendar.FRIDAY:
                                valid = alarm.isDayFriday();
                                break;
                            case Calendar.SATURDAY:
                                valid = alarm.isDaySaturday();
                                break;
                            case Calendar.SUNDAY:
                                valid = alarm.isDaySunday();
                                break;
                            default:
                                valid = false;
                                break;
                        }
                        if (!valid || (step <= 0 && currentTime >= alarm.getTimeEnd())) {
                            continue;
                        }
                        return alarm;
                    } else {
                        // Overnight range: times up to its end belong to the previous day
                        int dayOfWeekLogical;
                        // Because start exceeds end in this branch, the first test implies the
                        // second, so the choice rests on whether now is past the end. Example: for
                        // a range from 22:00 to 06:00, at 03:00 (10,800,000 ms) now is not past
                        // the end (21,600,000), so yesterday's flag decides; at 07:00 today's flag
                        // decides.
                        if (currentTime >= alarm.getTimeStart() || currentTime > alarm.getTimeEnd()) {
                            dayOfWeekLogical = dayOfWeekToday;
                        } else {
                            dayOfWeekLogical = dayOfWeek;
                        }
                        boolean valid;
                        switch (dayOfWeekLogical) {
                            case Calendar.MONDAY:
                                valid = alarm.isDayMonday();
                                break;
                            case Calendar.TUESDAY:
                                valid = alarm.isDayTuesday();
                                break;
                            case Calendar.WEDNESDAY:
                                valid = alarm.isDayWednesday();
                                break;
                            case Calendar.THURSDAY:
                                valid = alarm.isDayThursday();
                                break;
                            case Calendar.FRIDAY:
                                valid = alarm.isDayFriday();
                                break;
                            case Calendar.SATURDAY:
                                valid = alarm.isDaySaturday();
                                break;
                            case Calendar.SUNDAY:
                                valid = alarm.isDaySunday();
                                break;
                            default:
                                valid = false;
                                break;
                        }
                        if (!valid) {
                            continue;
                        }
                    }
                    // Reached for an overnight range whose logical day is flagged; the range is
                    // returned even when the current time lies outside it.
                    return alarm;
                }
                step++;
            }
        }
        return null;
    }

    /**
     * Fills seven toggles in the locale's week order, starting at the calendar's first day of
     * week, so tDay1 shows the locale's first day rather than a fixed weekday. Each toggle is
     * labelled with the three-letter name and checked from the flag matching its weekday, so the
     * Sunday-first parameter order works for any week start. The calendar passed in is moved and
     * left one week after that week start.
     */
    public static void bindWeekDayToggles(ToggleButton tDay1, ToggleButton tDay2, ToggleButton tDay3, ToggleButton tDay4, ToggleButton tDay5, ToggleButton tDay6, ToggleButton tDay7, Calendar calendar, boolean dSunday, boolean dMonday, boolean dTuesday, boolean dWednesday, boolean dThursday, boolean dFriday, boolean dSaturday) {
        boolean selected;
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));

        for (int i = 1; i <= 7; i++) {
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    selected = dMonday;
                    break;
                case Calendar.TUESDAY:
                    selected = dTuesday;
                    break;
                case Calendar.WEDNESDAY:
                    selected = dWednesday;
                    break;
                case Calendar.THURSDAY:
                    selected = dThursday;
                    break;
                case Calendar.FRIDAY:
                    selected = dFriday;
                    break;
                case Calendar.SATURDAY:
                    selected = dSaturday;
                    break;
                case Calendar.SUNDAY:
                    selected = dSunday;
                    break;
                default:
                    selected = false;
                    break;
            }

            String shortDayName = shortDayName(calendar);
            switch (i) {
                case 1:
                    tDay1.setText(shortDayName);
                    // The on and off texts equal the label, so toggling changes only the checked
                    // state, not the text.
                    tDay1.setTextOn(shortDayName);
                    tDay1.setTextOff(shortDayName);
                    tDay1.setChecked(selected);
                    break;
                case 2:
                    tDay2.setText(shortDayName);
                    tDay2.setTextOn(shortDayName);
                    tDay2.setTextOff(shortDayName);
                    tDay2.setChecked(selected);
                    break;
                case 3:
                    tDay3.setText(shortDayName);
                    tDay3.setTextOn(shortDayName);
                    tDay3.setTextOff(shortDayName);
                    tDay3.setChecked(selected);
                    break;
                case 4:
                    tDay4.setText(shortDayName);
                    tDay4.setTextOn(shortDayName);
                    tDay4.setTextOff(shortDayName);
                    tDay4.setChecked(selected);
                    break;
                case 5:
                    tDay5.setText(shortDayName);
                    tDay5.setTextOn(shortDayName);
                    tDay5.setTextOff(shortDayName);
                    tDay5.setChecked(selected);
                    break;
                case 6:
                    tDay6.setText(shortDayName);
                    tDay6.setTextOn(shortDayName);
                    tDay6.setTextOff(shortDayName);
                    tDay6.setChecked(selected);
                    break;
                case 7:
                    tDay7.setText(shortDayName);
                    tDay7.setTextOn(shortDayName);
                    tDay7.setTextOff(shortDayName);
                    tDay7.setChecked(selected);
                    break;
            }

            // Adding to DAY_OF_WEEK moves the date forward by one day rather than rolling within
            // the week.
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }
    }

    /**
     * Return start and end time of time range where {@code calendar} is inside (including borders)
     *
     * @param cal        original {@link Calendar}
     * @param timeStart  start time in millis from midnight
     * @param timeEnd    end time in millis from midnight
     * @param dMonday    {@code true} to include Monday
     * @param dTuesday   {@code true} to include Tuesday
     * @param dWednesday {@code true} to include Wednesday
     * @param dThursday  {@code true} to include Thursday
     * @param dFriday    {@code true} to include Friday
     * @param dSaturday  {@code true} to include Saturday
     * @param dSunday    {@code true} to include Sunday
     */
    public static long[] getActiveRange(Calendar cal, long timeStart, long timeEnd, boolean dMonday, boolean dTuesday, boolean dWednesday, boolean dThursday, boolean dFriday, boolean dSaturday, boolean dSunday) {
        // Builds today's start and end from the two times of day and shifts them to cover an
        // overnight range. It then advances both by a day at a time until the window has not yet
        // ended and its start day is flagged.
        Calendar calendar;
        if (cal != null) {
            calendar = cal;
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar = Calendar.getInstance();
        }
        // Now is kept before the calendar is reused for the start; atTimeOfDay resets it to the
        // current moment, so the date part is today.
        long time = calendar.getTimeInMillis();
        long timeToday24th = toMillis(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        calendar.setTimeInMillis(atTimeOfDay(calendar, timeStart).getTime());
        Calendar endC = Calendar.getInstance();
        // endC is always a fresh calendar, so cal only ever carries the start.
        endC.setTimeInMillis(atTimeOfDay(endC, timeEnd).getTime());
        // A range with start before end stays on today. Otherwise the range crosses midnight:
        // before the start time it began yesterday, and from the start time on it ends tomorrow.
        // Example: for 22:00 to 06:00, at 03:00 the window is yesterday 22:00 to today 06:00; at
        // 23:00 it is today 22:00 to tomorrow 06:00.
        if (timeStart < timeEnd) {
        } else if (timeToday24th < timeStart) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        } else if (timeToday24th >= timeEnd) {
            endC.add(Calendar.DAY_OF_MONTH, 1);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        for (int i = 0; i < 7; i++) {
            // Start never lies after end here, so this test means the window has not yet ended.
            // The end check is strict, so a window ending exactly now is passed over. Example: for
            // 09:00 to 17:00 on weekdays, on Wednesday at 18:00 Wednesday's window has ended, so
            // both times move to Thursday, whose flag ends the search.
            if (time < calendar.getTimeInMillis() || (time >= calendar.getTimeInMillis() && time < endC.getTimeInMillis())) {
                boolean chosen;
                // The weekday of the start decides, so an overnight window belongs to the day on
                // which it begins.
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        chosen = dMonday;
                        break;
                    case Calendar.TUESDAY:
                        chosen = dTuesday;
                        break;
                    case Calendar.WEDNESDAY:
                        chosen = dWednesday;
                        break;
                    case Calendar.THURSDAY:
                        chosen = dThursday;
                        break;
                    case Calendar.FRIDAY:
                        chosen = dFriday;
                        break;
                    case Calendar.SATURDAY:
                        chosen = dSaturday;
                        break;
                    case Calendar.SUNDAY:
                        chosen = dSunday;
                        break;
                    default:
                        chosen = false;
                        break;
                }
                if (chosen) {
                    break;
                }
            }
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            endC.add(Calendar.DAY_OF_WEEK, 1);
        }
        // If no flagged day is found in seven passes, the returned window lies seven days after
        // the first one tried.
        return new long[]{calendar.getTimeInMillis(), endC.getTimeInMillis()};
    }

    /**
     * Computes each reminder's next trigger from the current time and keeps the earliest. A
     * negative result means no trigger and is ignored. Ties keep the earlier list entry because
     * the comparison is strict. Returns null for an empty list or when every reminder gives a
     * negative time. The shared calendar is reset to now inside each nextTriggerTime call, so
     * entries do not affect one another.
     */
    public static ReminderEntity findNearestEvent(Calendar cal, List<ReminderEntity> rList) {
        if (!rList.isEmpty()) {
            if (cal != null) {
                cal.setTimeInMillis(System.currentTimeMillis());
            } else {
                cal = Calendar.getInstance();
            }
            ReminderEntity reminder = null;
            long minimum = Long.MAX_VALUE;
            for (ReminderEntity entry : rList) {
                long time = nextTriggerTime(cal, entry.getStartTime(), entry.getEndTime(), entry.getInterval(), entry.isDayMonday(), entry.isDayTuesday(), entry.isDayWednesday(), entry.isDayThursday(), entry.isDayFriday(), entry.isDaySaturday(), entry.isDaySunday());
                if (time >= 0 && time < minimum) {
                    minimum = time;
                    reminder = entry;
                }
            }
            return reminder;
        }
        return null;
    }


    /**
     * Counts how many whole steps of the Calendar field unit fit between time and timeBound, by
     * adding one unit at a time to c. Example: with Calendar.HOUR, time 0 and timeBound 9,000,000
     * (2.5 hours), one and two hours stay within the bound and three hours exceed it, so 2 is
     * returned. A bound less than one unit after time gives 0. c is left at the first step past
     * the bound.
     */
    public static int countUnits(Calendar c, long time, long timeBound, int unit) {
        if (c == null) {
            c = Calendar.getInstance();
        }
        c.setTimeInMillis(time);
        // num starts at 1 and the final subtraction undoes that, so the result is the number of
        // additions that stayed at or below the bound.
        int num = 1;
        while (true) {
            c.add(unit, 1);
            if (c.getTimeInMillis() <= timeBound) {
                num++;
            } else {
                return num - 1;
            }
        }
    }

    /**
     * Gives milliseconds after midnight for an hour and minute. Example: 22:30 gives 79,200,000 +
     * 1,800,000 = 81,000,000. Every time within one day fits the int cast; hour values far beyond
     * a day overflow it.
     */
    public static int toMillis(int hour, int minute) {
        return (int) ((hour * DateUtils.HOUR_IN_MILLIS) + (minute * DateUtils.MINUTE_IN_MILLIS));
    }

    /**
     * Fetch next active time based on {@code cal} from the given time
     *
     * @param cal      Original {@link Calendar}, set {@code null} if current time should be taken consideration
     * @param timeFrom Time in millis after {@code 00:00}
     * @param dMonday  {@code true} if monday is enabled
     * @param dTuesday {@code true} if tuesday is enabled
     * @param dWeek3   {@code true} if wednesday is enabled
     * @param dWeek4   {@code true} if thursday is enabled
     * @param dWeek5   {@code true} if friday is enabled
     * @param dWeek6   {@code true} if saturday is enabled
     * @param dWeek7   {@code true} if sunday is enabled
     * @return millis counted from epoch
     */
    public static long nextActiveTime(Calendar cal, long timeFrom, boolean dMonday, boolean dTuesday, boolean dWeek3, boolean dWeek4, boolean dWeek5, boolean dWeek6, boolean dWeek7) {
        // The candidate starts as today at timeFrom. Each pass checks whether its weekday is
        // enabled and it has not yet passed, and otherwise moves it one day forward. Example: with
        // only Monday enabled and timeFrom 09:00, on Monday at 10:00 today's candidate has passed
        // and the other six days are disabled, so after seven moves the loop ends on next Monday
        // at 09:00.
        Date atFrom = atTimeOfDay(cal, timeFrom);
        // When cal is null, atTimeOfDay used its own instance, so a new one is needed here.
        if (cal != null) {
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            cal = Calendar.getInstance();
        }
        long actual = cal.getTimeInMillis();
        cal.setTimeInMillis(atFrom.getTime());
        if (dMonday || dTuesday || dWeek3 || dWeek4 || dWeek5 || dWeek6 || dWeek7) {
            for (int i = 0; i < 7; i++) {
                boolean stop;
                switch (cal.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        // A candidate equal to now counts as not yet passed.
                        stop = dMonday && (actual <= cal.getTimeInMillis());
                        break;

                    case Calendar.TUESDAY:
                        stop = dTuesday && (actual <= cal.getTimeInMillis());
                        break;

                    case Calendar.WEDNESDAY:
                        stop = dWeek3 && (actual <= cal.getTimeInMillis());
                        break;

                    case Calendar.THURSDAY:
                        stop = dWeek4 && (actual <= cal.getTimeInMillis());
                        break;

                    case Calendar.FRIDAY:
                        stop = dWeek5 && (actual <= cal.getTimeInMillis());
                        break;

                    case Calendar.SATURDAY:
                        stop = dWeek6 && (actual <= cal.getTimeInMillis());
                        break;

                    case Calendar.SUNDAY:
                        stop = dWeek7 && (actual <= cal.getTimeInMillis());
                        break;

                    default:
                        stop = false;
                        break;
                }
                if (!stop) {
                    cal.add(Calendar.DAY_OF_WEEK, 1);
                } else {
                    break;
                }
            }
        } else {
            // With no day flagged, any day qualifies: today if the time has not passed, otherwise
            // tomorrow.
            if (actual > atFrom.getTime()) {
                cal.add(Calendar.DAY_OF_WEEK, 1);
            }
        }
        return cal.getTimeInMillis();
    }

    /**
     * formats time range in one string, relative time + date/time range
     */
    public static final String formatRelativeTimeRange(long timeStart) {
        // The relative phrase is measured to the second and omits the year. The bracketed part is
        // formatted as a single instant because start and end are equal: it is only the clock time
        // for today, and otherwise the abbreviated weekday, date and time.
        if (DateUtils.isToday(timeStart)) {
            return new StringBuilder().append((Object) DateUtils.getRelativeTimeSpanString(timeStart, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_NO_YEAR)).append(" (").append(formatDateRange(DateUtils.FORMAT_SHOW_TIME, timeStart, timeStart)).append(")").toString();
        } else {
            return new StringBuilder().append((Object) DateUtils.getRelativeTimeSpanString(timeStart, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_NO_YEAR)).append(" (").append(formatDateRange(DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME, timeStart, timeStart)).append(")").toString();
        }
    }

    /**
     * Serialises formatTime on threads other than the main one. DateFormat instances are not
     * thread-safe, and the buffers in timeBuffers and fieldPositionRange are reused between calls.
     */
    public static final Object lock = new Object();

    /**
     * Formats a time, either a Date or a Number of epoch milliseconds as DateFormat.format
     * accepts, in the short time style of the default locale. The main thread uses its own format
     * and buffer for each language without locking; every other thread uses a second set inside
     * lock.
     */
    public static String formatTime(Object time) {
        Locale locale = Locale.getDefault();
        String lang = locale.toLanguageTag();
        boolean currentThread = SharedHolder.isMainThread();
        if (currentThread) {
            DateFormat formatter = getTimeFormat(locale, currentThread);
            StringBuffer stringBuffer = (StringBuffer) timeBuffers24.computeIfAbsent(lang, key -> {
                return new StringBuffer();
            });
            // The buffer is reused for each language tag, so it is emptied first; otherwise each
            // result would include the earlier ones.
            stringBuffer.setLength(0);
            // toString copies the text out before the buffer can be reused.
            String result = formatter.format(time, stringBuffer, fieldPosition).toString();
            return result;
        }
        synchronized (lock) {
            DateFormat formatter2 = getTimeFormat(locale, currentThread);
            StringBuffer stringBuffer2 = (StringBuffer) timeBuffers.computeIfAbsent(lang, key -> {
                return new StringBuffer();
            });
            stringBuffer2.setLength(0);
            String result2 = formatter2.format(time, stringBuffer2, fieldPositionRange).toString();
            return result2;
        }
    }

    /**
     * Passed to DateFormat.format on the main-thread path; format updates it, and nothing in this
     * class reads it back.
     */
    public static final FieldPosition fieldPosition = new FieldPosition(0);

    /**
     * Counterpart of fieldPosition for the locked path.
     */
    public static final FieldPosition fieldPositionRange = new FieldPosition(0);

    public static final ConcurrentHashMap durationCache = new ConcurrentHashMap(4);

    public static final ConcurrentHashMap relativeCache = new ConcurrentHashMap(4);

    /**
     * Formats one or two instants with DateUtils.formatDateRange into a Formatter from
     * LocalizedFormatter2, following the same split as formatTime. The main thread gets its
     * formatter without locking; other threads hold LocalizedFormatter2.lock while fetching and
     * using theirs. The flags decide which parts appear, as formatRelativeTimeRange shows.
     */
    public static String formatDateRange(int flags, long time1, long time2) {
        String result;
        boolean currentThread = SharedHolder.isMainThread();
        if (currentThread) {
            Formatter formatter = LocalizedFormatter2.getFormatter(Locale.getDefault(), currentThread);
            return DateUtils.formatDateRange(SharedHolder.getAppContext(), formatter, time1, time2, flags).toString();
        }
        synchronized (LocalizedFormatter2.lock) {
            Formatter formatter2 = LocalizedFormatter2.getFormatter(Locale.getDefault(), currentThread);
            // The result becomes a String inside the lock, before another thread can reuse the
            // formatter.
            result = DateUtils.formatDateRange(SharedHolder.getAppContext(), formatter2, time1, time2, flags).toString();
        }
        return result;
    }

    public static final ConcurrentHashMap formatCache = new ConcurrentHashMap(4);

    public static final ConcurrentHashMap localeCache = new ConcurrentHashMap(4);

    public static final ConcurrentHashMap timeBuffers24 = new ConcurrentHashMap(4);

    public static final ConcurrentHashMap dateFormats24 = new ConcurrentHashMap(4);

    public static final ConcurrentHashMap timeBuffers = new ConcurrentHashMap(4);

    public static final ConcurrentHashMap dateFormats = new ConcurrentHashMap(4);

    /**
     * Uses the same hour and minute split as splitHourMinute, narrowed to bytes. Values within one
     * day fit, since hours stay below 24 and minutes below 60. Example: 81,000,000 ms gives {22,
     * 30}.
     */
    public static byte[] toHourMinuteBytes(long timeMillis) {
        int hour = (int) (timeMillis / DateUtils.HOUR_IN_MILLIS);
        int minute = (int) ((timeMillis - hour * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        return new byte[]{(byte) hour, (byte) minute};
    }

    /**
     * Returns the next epoch time at which a schedule fires, or -1 if there is none. A repeating
     * schedule, with repeatMs above zero, fires at the start of its active window and then every
     * repeatMs until the window ends. A single schedule fires once at timeStart on the next
     * enabled day.
     */
    public static long nextTriggerTime(Calendar cal, long timeStart, long timeEnd, long repeatMs, boolean dMonday, boolean dTuesday, boolean dWednesday, boolean dThursday, boolean dFriday, boolean dSaturday, boolean dSunday) {
        if (cal != null) {
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            cal = Calendar.getInstance();
        }
        // Now is captured first because the helpers below reuse and move cal.
        long actualTime = cal.getTimeInMillis();
        long[] dates;
        if (repeatMs > 0) {
            dates = getActiveRange(cal, timeStart, timeEnd, dMonday, dTuesday, dWednesday, dThursday, dFriday, dSaturday, dSunday);//actual from - to created from times
        } else {
            long d = nextActiveTime(cal, timeStart, dMonday, dTuesday, dWednesday, dThursday, dFriday, dSaturday, dSunday);
            dates = new long[]{d, d};
        }
        long time = dates[0];
        long timeBound = dates[1];
        // Returns -1 when the whole window lies in the past.
        if (timeBound < actualTime) {
            return -1;
        }
        cal.setTimeInMillis(time);
        // Seconds and milliseconds of the start are cleared, so the start and the comparison below
        // use whole minutes.
        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getActualMinimum(Calendar.MILLISECOND));
        if (cal.getTimeInMillis() >= actualTime) {
            return cal.getTimeInMillis();
        } else {
            // Steps from the start by repeatMs until a step lies after now or after the window
            // end, and clamps to the end if it reached or passed it. Example: for a 09:00 to 17:00
            // window, repeatMs 1,800,000 and now 10:10, the steps are 09:30, 10:00 and 10:30, and
            // 10:30 is returned. At 16:50 the first step past now is 17:00, the end, which is
            // returned. repeatMs is cast to int, so it must fit in one.
            if (repeatMs > 0) {
                long result = -1;
                do {
                    cal.add(Calendar.MILLISECOND, (int) repeatMs);
                    result = cal.getTimeInMillis();
                } while ((cal.getTimeInMillis() <= actualTime) && (cal.getTimeInMillis() <= timeBound));
                if (cal.getTimeInMillis() >= timeBound) {
                    result = timeBound;
                }
                return result;
            } else {
                // A single trigger earlier than now yields -1.
                return -1;
            }
        }
    }

    /**
     * Returns a cached short time format for the locale's language tag: from dateFormats24 when
     * currentThread is true and from dateFormats otherwise, matching the two paths in formatTime.
     * A SimpleDateFormat whose pattern disagrees with the system setting is removed from its cache
     * but still returned for this call; the next call builds a fresh one.
     */
    public static DateFormat getTimeFormat(Locale locale, boolean currentThread) {
        String lang = locale.toLanguageTag();
        ConcurrentHashMap cache = dateFormats;
        ConcurrentHashMap cache24 = dateFormats24;
        DateFormat result;
        if (currentThread) {
            result = (DateFormat) cache24.computeIfAbsent(lang, key -> {
                return DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            });
        } else {
            result = (DateFormat) cache.computeIfAbsent(lang, key -> {
                return DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            });
        }
        // Drop the cached format when the system 12/24-hour setting no longer matches its pattern
        if (result instanceof SimpleDateFormat) {
            if (android.text.format.DateFormat.is24HourFormat(SharedHolder.getAppContext()) != ((SimpleDateFormat) result).toPattern().contains("H")) {
                if (currentThread) {
                    cache24.remove(lang);
                } else {
                    cache.remove(lang);
                }
            }
        }
        result.setTimeZone(java.util.TimeZone.getDefault()); // the phone's zone now, not the one the format was made in
        return result;
    }
}
