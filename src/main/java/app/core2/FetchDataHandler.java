/*
 * Builds fetch requests for a watch and decodes the packets it sends back into activity, pulse,
 * blood-oxygen, blood-pressure, sleep and workout records. For the current fetch type,
 * buildRequest finds the newest stored record and returns a command. That command starts at
 * midnight of that record's day, or of one month ago when there is none. processInit reads the
 * reply header to set fetchTotal, the start time and a new buffer. Each later packet goes through
 * processData, which turns bytes into entities and appends them to the type's buffer. parsePacket
 * reports when a workout transfer is complete. Shared counters, calendars and dataBuffer carry
 * state from one packet to the next, so the code relies on the watch's packet order. newProtocol,
 * set in checkPreconditions, switches the activity and sleep paths to a second command and packet
 * layout.
 */
package app.core2;

import android.os.Bundle;
import android.util.Log;

import app.actionmode.ActionModeUtilsKt;
import app.settings.SettingsParser;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.ActivityType;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.MeasurementType;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.SleepStage;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import network2.NetworkHelper;
import util.CommandMatcher;

import java.time.temporal.ChronoUnit;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Adds one field of its own, newProtocol. Everything else it reads and writes is the shared fetch
 * state: fetchType, fetchCounter, fetchTotal, packetCount, packetTotal, the two calendars,
 * dataBuffer and the per-type buffers.
 */
public final class FetchDataHandler extends FetchServiceHelperAbstract {
    /**
     * True when the settings' API key parses to an enabled SettingsParser. It changes only the
     * ACTIVITY and SLEEP paths. checkPreconditions and clearState both reset it to false.
     */
    public boolean newProtocol;


    @Override
    public final boolean checkPreconditions() {
        newProtocol = false;
        try {
            // The application object is cast to AppComponent; a failed cast is an Exception too,
            // so it lands in the catch below and makes the method return false.
            String apiKey = ((AppComponent) SharedHolder.getApp()).getSettings().getApiKey();
            if (apiKey != null) {
                newProtocol = new SettingsParser(apiKey).enabled;
            }
            return true;
        } catch (Exception ignore) { }
        return false;
    }

    @Override
    public final void clearState() {
        // Only newProtocol is reset here. The totals, calendars and buffers are replaced by
        // processInit when the next fetch starts.
        newProtocol = false;
    }

    @Override
    public final byte[][] buildRequest(WatchCommand command) {
        byte[] data1 = null;
        byte[] data2 = null;
        // The fetch type picks three things: the query selector passed to DatabaseQuery, the
        // entity type the result is cast to, and the length of the no-sync window.
        switch (getFetchType()) {
            case ACTIVITY:
                try {
                    AppDatabase database = ((AppComponent) SharedHolder.getApp()).getDatabase();
                    // The query runs on the database's disk-IO executor while this thread blocks
                    // for up to 5 seconds. The second argument differs per case (0 to 5), and each
                    // case casts the result to its own entity type; here 0 pairs with
                    // ActivityEntity.
                    Future f1 = database.getExecutors().getDiskIo().submit(new DatabaseQuery(database, 0));
                    // The get throws TimeoutException after 5 seconds, ExecutionException if the
                    // query failed and InterruptedException if this thread is interrupted. All
                    // three are caught below, leaving data1 null.
                    ActivityEntity activityEntityLast = (ActivityEntity) f1.get(5, TimeUnit.SECONDS);
                    if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() activityEntityLast: " + activityEntityLast);
                    Calendar fetchFrom = Calendar.getInstance();
                    // With no stored activity the fetch goes back one month. Example: a run on the
                    // 20th at 15:00 requests from the 20th of the previous month, which the
                    // truncation below turns into 00:00.
                    if (activityEntityLast == null) {
                        fetchFrom.add(Calendar.MONTH, -1);
                    } else {
                        long min1 = TimeUnit.MINUTES.toMillis(1);
                        // A record less than one minute old means there is nothing new to fetch.
                        // Returning null, rather than an array, tells the caller to skip this
                        // fetch entirely.
                        if (activityEntityLast.time > System.currentTimeMillis() - min1) {
                            if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() NEM KELL SZINKRON 1 precen belül vagyunk");
                            return null;
                        }
                        fetchFrom.setTimeInMillis(activityEntityLast.time);
                    }
                    // Truncating to the start of the day makes the watch resend the whole day of
                    // the last record. Example: a last record at 14:37 gives a request from 00:00
                    // that day, so that day's earlier hours arrive again.
                    fetchFrom.set(Calendar.HOUR_OF_DAY, fetchFrom.getActualMinimum(Calendar.HOUR_OF_DAY));
                    fetchFrom.set(Calendar.MINUTE, fetchFrom.getActualMinimum(Calendar.MINUTE));
                    fetchFrom.set(Calendar.SECOND, fetchFrom.getActualMinimum(Calendar.SECOND));
                    fetchFrom.set(Calendar.MILLISECOND, fetchFrom.getActualMinimum(Calendar.MILLISECOND));
                    // With newProtocol, the profile's CMD_FETCH_ACTIVITY bytes replace the
                    // command's own bytes. The encoded start date from calendarToBytes is appended
                    // in both cases.
                    data1 = MiBandSupport.concat(newProtocol ? ((GfWatchProfile) getStore().getProfile()).CMD_FETCH_ACTIVITY : command.getBytes(getStore()), MiBandSupport.calendarToBytes(fetchFrom));
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    ((AppComponent) SharedHolder.getApp()).logError("FetchServiceHelperGF.sendFetchInit() " + getFetchType(), e);
                }
                break;
            case PULSE:
                try {
                    AppDatabase database = ((AppComponent) SharedHolder.getApp()).getDatabase();
                    // Selector 1 pairs with PulseEntity; apart from the window length, the flow is
                    // the same as ACTIVITY.
                    Future f1 = database.getExecutors().getDiskIo().submit(new DatabaseQuery(database, 1));
                    PulseEntity pulseEntityLast = (PulseEntity) f1.get(5, TimeUnit.SECONDS);
                    if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() pulseEntityLast: " + pulseEntityLast);
                    Calendar fetchFrom = Calendar.getInstance();
                    if (pulseEntityLast == null) {
                        fetchFrom.add(Calendar.MONTH, -1);
                    } else {
                        // Pulse uses an eight-minute window instead of one. Example: a sync 5
                        // minutes after the last stored sample returns null; a sync 9 minutes
                        // after it requests from midnight of that sample's day.
                        long min1 = TimeUnit.MINUTES.toMillis(8);
                        if (pulseEntityLast.time > System.currentTimeMillis() - min1) {
                            if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() NEM KELL SZINKRON 8 precen belül vagyunk");
                            return null;
                        }
                        fetchFrom.setTimeInMillis(pulseEntityLast.time);
                    }
                    fetchFrom.set(Calendar.HOUR_OF_DAY, fetchFrom.getActualMinimum(Calendar.HOUR_OF_DAY));
                    fetchFrom.set(Calendar.MINUTE, fetchFrom.getActualMinimum(Calendar.MINUTE));
                    fetchFrom.set(Calendar.SECOND, fetchFrom.getActualMinimum(Calendar.SECOND));
                    fetchFrom.set(Calendar.MILLISECOND, fetchFrom.getActualMinimum(Calendar.MILLISECOND));
                    // Pulse always uses the command's own bytes, whatever newProtocol says.
                    data1 = MiBandSupport.concat(command.getBytes(getStore()), MiBandSupport.calendarToBytes(fetchFrom));
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    ((AppComponent) SharedHolder.getApp()).logError("FetchServiceHelperGF.sendFetchInit() " + getFetchType(), e);
                }
                break;
            case BLOOD_OXYGEN:
                try {
                    AppDatabase database = ((AppComponent) SharedHolder.getApp()).getDatabase();
                    // Selector 2 pairs with BloodOxygenEntity and follows the pulse flow,
                    // including the eight-minute window.
                    Future f1 = database.getExecutors().getDiskIo().submit(new DatabaseQuery(database, 2));
                    BloodOxygenEntity bloodOxygenEntityLast = (BloodOxygenEntity) f1.get(5, TimeUnit.SECONDS);
                    if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() bloodOxygenEntityLast: " + bloodOxygenEntityLast);
                    Calendar fetchFrom = Calendar.getInstance();
                    if (bloodOxygenEntityLast == null) {
                        fetchFrom.add(Calendar.MONTH, -1);
                    } else {
                        long min1 = TimeUnit.MINUTES.toMillis(8);
                        if (bloodOxygenEntityLast.time > System.currentTimeMillis() - min1) {
                            if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() NEM KELL SZINKRON 8 precen belül vagyunk");
                            return null;
                        }
                        fetchFrom.setTimeInMillis(bloodOxygenEntityLast.time);
                    }
                    fetchFrom.set(Calendar.HOUR_OF_DAY, fetchFrom.getActualMinimum(Calendar.HOUR_OF_DAY));
                    fetchFrom.set(Calendar.MINUTE, fetchFrom.getActualMinimum(Calendar.MINUTE));
                    fetchFrom.set(Calendar.SECOND, fetchFrom.getActualMinimum(Calendar.SECOND));
                    fetchFrom.set(Calendar.MILLISECOND, fetchFrom.getActualMinimum(Calendar.MILLISECOND));
                    // As with pulse, the command's own bytes are used regardless of newProtocol.
                    data1 = MiBandSupport.concat(command.getBytes(getStore()), MiBandSupport.calendarToBytes(fetchFrom));
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    ((AppComponent) SharedHolder.getApp()).logError("FetchServiceHelperGF.sendFetchInit() " + getFetchType(), e);
                }
                break;
            case BLOOD_PRESSURE:
                try {
                    AppDatabase database = ((AppComponent) SharedHolder.getApp()).getDatabase();
                    // Selector 3 pairs with BloodPressureEntity; the window is again eight
                    // minutes, and the start is truncated to midnight.
                    Future f1 = database.getExecutors().getDiskIo().submit(new DatabaseQuery(database, 3));
                    BloodPressureEntity bloodPressureEntityLast = (BloodPressureEntity) f1.get(5, TimeUnit.SECONDS);
                    if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() bloodPressureEntityLast: " + bloodPressureEntityLast);
                    Calendar fetchFrom = Calendar.getInstance();
                    if (bloodPressureEntityLast == null) {
                        fetchFrom.add(Calendar.MONTH, -1);
                    } else {
                        long min1 = TimeUnit.MINUTES.toMillis(8);
                        if (bloodPressureEntityLast.time > System.currentTimeMillis() - min1) {
                            if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() NEM KELL SZINKRON 8 precen belül vagyunk");
                            return null;
                        }
                        fetchFrom.setTimeInMillis(bloodPressureEntityLast.time);
                    }
                    fetchFrom.set(Calendar.HOUR_OF_DAY, fetchFrom.getActualMinimum(Calendar.HOUR_OF_DAY));
                    fetchFrom.set(Calendar.MINUTE, fetchFrom.getActualMinimum(Calendar.MINUTE));
                    fetchFrom.set(Calendar.SECOND, fetchFrom.getActualMinimum(Calendar.SECOND));
                    fetchFrom.set(Calendar.MILLISECOND, fetchFrom.getActualMinimum(Calendar.MILLISECOND));
                    data1 = MiBandSupport.concat(command.getBytes(getStore()), MiBandSupport.calendarToBytes(fetchFrom));
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    ((AppComponent) SharedHolder.getApp()).logError("FetchServiceHelperGF.sendFetchInit() " + getFetchType(), e);
                }
                break;
            case SLEEP:
                try {
                    AppDatabase database = ((AppComponent) SharedHolder.getApp()).getDatabase();
                    // Selector 4 pairs with SleepEntity; sleep uses a two-minute window.
                    Future f1 = database.getExecutors().getDiskIo().submit(new DatabaseQuery(database, 4));
                    SleepEntity sleepEntityLast = (SleepEntity) f1.get(5, TimeUnit.SECONDS);
                    if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() sleepEntityLast: " + sleepEntityLast);
                    Calendar fetchFrom = Calendar.getInstance();
                    if (sleepEntityLast == null) {
                        fetchFrom.add(Calendar.MONTH, -1);
                    } else {
                        long min1 = TimeUnit.MINUTES.toMillis(2);
                        if (sleepEntityLast.time > System.currentTimeMillis() - min1) {
                            if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() NEM KELL SZINKRON 2 precen belül vagyunk");
                            return null;
                        }
                        fetchFrom.setTimeInMillis(sleepEntityLast.time);
                    }
                    fetchFrom.set(Calendar.HOUR_OF_DAY, fetchFrom.getActualMinimum(Calendar.HOUR_OF_DAY));
                    fetchFrom.set(Calendar.MINUTE, fetchFrom.getActualMinimum(Calendar.MINUTE));
                    fetchFrom.set(Calendar.SECOND, fetchFrom.getActualMinimum(Calendar.SECOND));
                    fetchFrom.set(Calendar.MILLISECOND, fetchFrom.getActualMinimum(Calendar.MILLISECOND));
                    // Like ACTIVITY, SLEEP swaps in the profile's CMD_FETCH_SLEEP bytes when
                    // newProtocol is set. The other types always use the command's own bytes.
                    data1 = MiBandSupport.concat(newProtocol ? ((GfWatchProfile) getStore().getProfile()).CMD_FETCH_SLEEP : command.getBytes(getStore()), MiBandSupport.calendarToBytes(fetchFrom));
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    ((AppComponent) SharedHolder.getApp()).logError("FetchServiceHelperGF.sendFetchInit() " + getFetchType(), e);
                }
                break;
            case WORKOUT:
                try {
                    AppDatabase database = ((AppComponent) SharedHolder.getApp()).getDatabase();
                    // Selector 5 pairs with WorkoutEntity.
                    Future f1 = database.getExecutors().getDiskIo().submit(new DatabaseQuery(database, 5));
                    WorkoutEntity workoutEntityLast = (WorkoutEntity) f1.get(5, TimeUnit.SECONDS);
                    if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() workoutEntityLast: " + workoutEntityLast);
                    Calendar fetchFrom = Calendar.getInstance();
                    if (workoutEntityLast == null) {
                        fetchFrom.add(Calendar.MONTH, -1);
                    } else {
                        // Here the window is one hour and is measured against the workout's end
                        // time, while the restart date below comes from getTime(). Example: a
                        // workout that ended 40 minutes ago returns null. One that ended 2 hours
                        // ago requests from midnight of the day getTime() falls on.
                        long min1 = TimeUnit.HOURS.toMillis(1);
                        if (workoutEntityLast.timeEnd > System.currentTimeMillis() - min1) {
                            if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.sendFetchInit() NEM KELL SZINKRON 1 órán belül vagyunk");
                            return null;
                        }
                        fetchFrom.setTimeInMillis(workoutEntityLast.getTime());
                    }
                    fetchFrom.set(Calendar.HOUR_OF_DAY, fetchFrom.getActualMinimum(Calendar.HOUR_OF_DAY));
                    fetchFrom.set(Calendar.MINUTE, fetchFrom.getActualMinimum(Calendar.MINUTE));
                    fetchFrom.set(Calendar.SECOND, fetchFrom.getActualMinimum(Calendar.SECOND));
                    fetchFrom.set(Calendar.MILLISECOND, fetchFrom.getActualMinimum(Calendar.MILLISECOND));
                    data1 = MiBandSupport.concat(command.getBytes(getStore()), MiBandSupport.calendarToBytes(fetchFrom));
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    ((AppComponent) SharedHolder.getApp()).logError("FetchServiceHelperGF.sendFetchInit() " + getFetchType(), e);
                }
                break;
            default:
                break;
        }

        // data2 is not assigned in any case, so the second slot is always null.
        return new byte[][]{data1, data2};
    }

    @Override
    public final boolean parsePacket(byte[] data) {
        boolean byteCheckResult = true;
        switch (fetchType) {
            case WORKOUT:
                byteCheckResult = fetchCounter == fetchTotal;
                break;
            default:
                break;
        }

        return byteCheckResult;
    }

    @Override
    public final void processData(byte[] data) {
        // Decodes one notification according to the current fetch type. A packet shorter than its
        // type's minimum is logged when debugLogging is on, then cancels the fetch and ends the
        // method. Otherwise its bytes become entities, stamped from fetchLastTime or
        // fetchStartTime and appended to the type's buffer, and a DATA status carrying
        // fetchCounter is sent. Dates are built by setting calendar fields one by one, so
        // Calendar's lenient normalisation absorbs out-of-range hours or minutes.
        int dataLength = data.length;
        int year;
        int hour;
        int minute;
        float distance;
        float calories;
        int tempi;
        int value;

        switch (getFetchType()) {
            case ACTIVITY:
                // The old layout reads up to index 17, so it needs at least 18 bytes. The new
                // layout needs only more than 3 bytes before its own checks.
                if (dataLength > (newProtocol ? 3 : 17)) {
                    if (newProtocol) {
                        // Only new-layout packets whose second byte is 2 are decoded. Any other
                        // packet is ignored without moving the counters or sending a status.
                        if (data[1] == 2) {
                            // The string from formatVersion is read as digits: year in characters
                            // 0–3, month in 4–5 (made 0-based below), day in 6–7. Hour, steps,
                            // distance and calories come from fixed offsets through the
                            // NetworkHelper readers.
                            String date = NetworkHelper.getDefaultInstance().formatVersion(data);
                            hour = NetworkHelper.getDefaultInstance().readByteAt6(data);
                            value = NetworkHelper.getDefaultInstance().readUint16At7(data);
                            distance = NetworkHelper.getDefaultInstance().readUint16(data);
                            calories = NetworkHelper.getDefaultInstance().readUint24(data);
                            fetchLastTime.set(Calendar.YEAR, Integer.valueOf(date.substring(0,4)));
                            fetchLastTime.set(Calendar.MONTH, Integer.valueOf(date.substring(4,6)) - 1);
                            fetchLastTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date.substring(6,8)));
                            fetchLastTime.set(Calendar.HOUR_OF_DAY, hour);
                            // Only the minute is reset, so each hourly record is stamped at the
                            // top of its hour. Seconds and milliseconds stay as fetchLastTime
                            // already held them from processInit.
                            fetchLastTime.set(Calendar.MINUTE, fetchLastTime.getActualMinimum(Calendar.MINUTE));
                            // fetchCounter is reported in the status and is not compared with
                            // fetchTotal for activity. packetCount here only feeds the debug log.
                            ++fetchCounter;
                            packetCount++;
                            if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.onData() counter/packet: " + fetchCounter + "/" + packetCount + " time: " + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS:%1$tL", fetchLastTime) + ", date: " + date + ", hour: " + hour + ", step: " + value + ", distance: " + distance + ", calories: " + calories);
                            // Hours with zero steps, or with 20000 or more, are not stored. The
                            // counters above have already moved for them, so the status still
                            // reflects the packet.
                            if (value > 0 && value < 20000) {
                                ActivityEntity activityEntity = new ActivityEntity(
                                        fetchLastTime.getTimeInMillis(),
                                        fetchLastTime.get(Calendar.YEAR),
                                        fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                        fetchLastTime.get(Calendar.MONTH) + 1,
                                        fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                        fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                        fetchLastTime.get(Calendar.MINUTE),
                                        value,
                                        Math.round(distance),
                                        Math.round(calories)
                                );
                                // The buffer collects entities only; nothing in this document
                                // writes them to the database.
                                activityBuffer.add(activityEntity);
                            }
                            // A remainder by 1 is zero for every counter, so a status goes out
                            // after every decoded packet.
                            if (fetchCounter % 1 == 0) {
                                sendStatus(TransferState.DATA, fetchCounter);
                            }
                        }
                    } else {
                        // In the old layout, bytes 1–2 form the year through bytesToInt, byte 3 is
                        // the 1-based month, byte 4 the day and byte 5 the hour. Masking with 0xff
                        // keeps values above 127 positive.
                        year = MiBandSupport.bytesToInt(data[1], data[2]);
                        fetchLastTime.set(Calendar.YEAR, year);
                        fetchLastTime.set(Calendar.MONTH, (data[3] & 0xff) - 1); // 0-based
                        fetchLastTime.set(Calendar.DAY_OF_MONTH, data[4] & 0xff);
                        fetchLastTime.set(Calendar.HOUR_OF_DAY, data[5] & 0xff);
                        fetchLastTime.set(Calendar.MINUTE, fetchLastTime.getActualMinimum(Calendar.MINUTE));
                        ++fetchCounter;
                        packetCount++;
                        // Total steps are at bytes 6–7, running steps at 11–12 and walking steps
                        // at 16–17. The bytes in between are not read.
                        int total = MiBandSupport.bytesToInt(data[6], data[7]);
                        int run = MiBandSupport.bytesToInt(data[11], data[12]);
                        int walk = MiBandSupport.bytesToInt(data[16], data[17]);
                        if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.onData() counter/packet: " + fetchCounter + "/" + packetCount + " time: " + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS:%1$tL", fetchLastTime) + ", all: " + total + ", run: " + run + ", walk: " + walk);
                        // Distance and calories are not in the packet. They are estimated
                        // separately from walking and running steps, using the user's gender, age
                        // and fetchHours, then summed. The stored step count is total, which need
                        // not equal walk plus run.
                        distance = 0.0F;
                        calories = 0.0F;
                        if (walk > 0) {
                            distance += SharedHolder.getAppComponent().getSettings().getDeviceSupport().calculateDistance(StepType.WALK, walk, gender, userAge, fetchHours);
                            calories += SharedHolder.getAppComponent().getSettings().getDeviceSupport().calculateCalories(StepType.WALK, walk, gender, userAge, fetchHours);
                        }

                        if (run > 0) {
                            distance += SharedHolder.getAppComponent().getSettings().getDeviceSupport().calculateDistance(StepType.RUN, run, gender, userAge, fetchHours);
                            calories += SharedHolder.getAppComponent().getSettings().getDeviceSupport().calculateCalories(StepType.RUN, run, gender, userAge, fetchHours);
                        }
                        // Same 1–19999 step filter as the new layout; the entity's distance and
                        // calories are the rounded estimates.
                        if (total > 0 && total < 20000) {
                            ActivityEntity activityEntity = new ActivityEntity(
                                    fetchLastTime.getTimeInMillis(),
                                    fetchLastTime.get(Calendar.YEAR),
                                    fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                    fetchLastTime.get(Calendar.MONTH) + 1,
                                    fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                    fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                    fetchLastTime.get(Calendar.MINUTE),
                                    total,
                                    Math.round(distance),
                                    Math.round(calories)
                            );
                            activityBuffer.add(activityEntity);
                        }
                        if (fetchCounter % 1 == 0) sendStatus(TransferState.DATA, fetchCounter);
                    }
                } else {
                    // The error is logged only when debugLogging is on, but the fetch is cancelled
                    // either way.
                    if (debugLogging) {
                        ((AppComponent) SharedHolder.getApp()).logError(ActionModeUtilsKt.appendNumber(dataLength, "FetchServiceHelperGF.onData() activity ,invalid package length: "), new IllegalArgumentException(MiBandSupport.bytesToHex(data)));
                    }

                    // The early return skips the status update, so a cancelled fetch reports no
                    // further progress from this packet.
                    onCancel();
                    return;
                }

                return;
            case PULSE:
                // Header bytes 1–5 hold year, month, day and hour. Every byte from index 6 is one
                // heart-rate sample, so a 6-byte packet still counts as a packet but yields no
                // samples.
                if (dataLength > 5) {
                    year = MiBandSupport.bytesToInt(data[1], data[2]);
                    fetchLastTime.set(Calendar.YEAR, year);
                    fetchLastTime.set(Calendar.MONTH, (data[3] & 0xff) - 1); // 0-based
                    fetchLastTime.set(Calendar.DAY_OF_MONTH, data[4] & 0xff);
                    fetchLastTime.set(Calendar.HOUR_OF_DAY, data[5] & 0xff);
                    fetchLastTime.set(Calendar.MINUTE, fetchLastTime.getActualMinimum(Calendar.MINUTE));
                    // The first sample sits 2 hours before the header hour plus 10 minutes, and
                    // each following sample 10 minutes later. Example: a header hour of 14 gives
                    // samples at 12:10, 12:20, 12:30 and so on. Going back past midnight rolls the
                    // date back through Calendar.add.
                    fetchLastTime.add(Calendar.HOUR_OF_DAY, -2);
                    fetchLastTime.add(Calendar.MINUTE, 10);
                    ++fetchCounter;
                    packetCount++;

                    // One sample per byte, in order, each advancing the shared fetchLastTime; the
                    // calendar therefore ends the packet one slot past its last sample.
                    for(int i = 6; i < dataLength; ++i) {
                        value = data[i] & 0xff;
                        if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.onData() counter/packet: " + fetchCounter + "/" + packetCount + " time: " + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS:%1$tL", fetchLastTime) + ", heartRate: " + value);
                        // Only 11–239 bpm is stored, marked with a trailing true flag. The clock
                        // below still advances for a rejected sample, so later samples keep their
                        // ten-minute slots.
                        if (value > 10 && value < 240) {
                            PulseEntity pulseEntity = new PulseEntity(
                                    fetchLastTime.getTimeInMillis(),
                                    fetchLastTime.get(Calendar.YEAR),
                                    fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                    fetchLastTime.get(Calendar.MONTH) + 1,
                                    fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                    fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                    fetchLastTime.get(Calendar.MINUTE),
                                    value,
                                    true
                            );
                            pulseBuffer.add(pulseEntity);
                        }

                        fetchLastTime.add(Calendar.MINUTE, 10);
                    }
                    // One status per packet, sent after all its samples are buffered.
                    if (fetchCounter % 1 == 0) sendStatus(TransferState.DATA, fetchCounter);
                } else {
                    if (debugLogging) {
                        ((AppComponent) SharedHolder.getApp()).logError(ActionModeUtilsKt.appendNumber(dataLength, "FetchServiceHelperGF.onData() pulse ,invalid package length: "), new IllegalArgumentException(MiBandSupport.bytesToHex(data)));
                    }

                    onCancel();
                    return;
                }
                return;
            case BLOOD_OXYGEN:
                // The blood-oxygen header starts one byte later than pulse: year at 2–3, month at
                // 4, day at 5, hour at 6, plus a minute byte at 7. Reading index 7 needs at least
                // 8 bytes, and samples start at index 8.
                if (dataLength > 7) {
                    year = MiBandSupport.bytesToInt(data[2], data[3]);
                    fetchLastTime.set(Calendar.YEAR, year);
                    fetchLastTime.set(Calendar.MONTH, (data[4] & 0xff) - 1); // 0-based
                    fetchLastTime.set(Calendar.DAY_OF_MONTH, data[5] & 0xff);
                    fetchLastTime.set(Calendar.HOUR_OF_DAY, data[6] & 0xff);
                    fetchLastTime.set(Calendar.MINUTE, data[7] & 0xff);
                    // Same shift as pulse: the first sample is the header time minus 2 hours plus
                    // 10 minutes. Example: 08:30 in the header gives 06:40, then 06:50, 07:00.
                    fetchLastTime.add(Calendar.HOUR_OF_DAY, -2);
                    fetchLastTime.add(Calendar.MINUTE, 10);
                    ++fetchCounter;
                    packetCount++;

                    for(int i = 8; i < dataLength; ++i) {
                        value = data[i] & 0xff;
                        if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.onData() counter/packet: " + fetchCounter + "/" + packetCount + " time: " + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS:%1$tL", fetchLastTime) + ", spo2: " + value);
                        // Stores 61–100 percent; any other reading is skipped, while time still
                        // advances by 10 minutes.
                        if (value > 60 && value < 101) {
                            BloodOxygenEntity bloodOxygenEntity = new BloodOxygenEntity(
                                    fetchLastTime.getTimeInMillis(),
                                    fetchLastTime.get(Calendar.YEAR),
                                    fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                    fetchLastTime.get(Calendar.MONTH) + 1,
                                    fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                    fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                    fetchLastTime.get(Calendar.MINUTE),
                                    value,
                                    true
                            );
                            bloodOxygenBuffer.add(bloodOxygenEntity);
                        }

                        fetchLastTime.add(Calendar.MINUTE, 10);
                    }
                    if (fetchCounter % 1 == 0) sendStatus(TransferState.DATA, fetchCounter);
                } else {
                    if (debugLogging) {
                        ((AppComponent) SharedHolder.getApp()).logError(ActionModeUtilsKt.appendNumber(dataLength, "FetchServiceHelperGF.onDataWatch() bloodOxygen ,invalid package length: "), new IllegalArgumentException(MiBandSupport.bytesToHex(data)));
                    }

                    onCancel();
                    return;
                }
                return;
            case BLOOD_PRESSURE:
                // Blood pressure also carries a minute byte, at index 6, but has no two-hour
                // shift: the first pair is stamped exactly at the header time.
                if (dataLength > 6) {
                    year = MiBandSupport.bytesToInt(data[1], data[2]);
                    fetchLastTime.set(Calendar.YEAR, year);
                    fetchLastTime.set(Calendar.MONTH, (data[3] & 0xff) - 1); // 0-based
                    fetchLastTime.set(Calendar.DAY_OF_MONTH, data[4] & 0xff);
                    fetchLastTime.set(Calendar.HOUR_OF_DAY, data[5] & 0xff);
                    fetchLastTime.set(Calendar.MINUTE, data[6] & 0xff);
                    ++fetchCounter;
                    packetCount++;

                    // Samples are systolic/diastolic byte pairs from index 7, and the i + 1 bound
                    // drops a lone trailing byte. Example: an 11-byte packet gives pairs at 7–8
                    // and 9–10, stamped T and T+10 min.
                    for(int i = 7; i + 1 < dataLength; i += 2) {
                        tempi = data[i] & 0xff;
                        value = data[i + 1] & 0xff;
                        if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.onDataWatch() counter/packet: " + fetchCounter + "/" + packetCount + " time: " + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS:%1$tL", fetchLastTime) + ", sys: " + tempi + ", dia: " + value);
                        // Both values must lie in 21–219, or the pair is dropped; time advances
                        // either way.
                        if (tempi > 20 && tempi < 220 && value > 20 && value < 220) {
                            BloodPressureEntity bloodPressureEntity = new BloodPressureEntity(
                                    fetchLastTime.getTimeInMillis(),
                                    fetchLastTime.get(Calendar.YEAR),
                                    fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                    fetchLastTime.get(Calendar.MONTH) + 1,
                                    fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                    fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                    fetchLastTime.get(Calendar.MINUTE),
                                    tempi,
                                    value,
                                    true
                            );
                            bloodPressureBuffer.add(bloodPressureEntity);
                        }

                        // Pairs are 10 minutes apart, the same spacing as the single-byte types.
                        fetchLastTime.add(Calendar.MINUTE, 10);
                    }
                    if (fetchCounter % 1 == 0) sendStatus(TransferState.DATA, fetchCounter);
                } else {
                    if (debugLogging) {
                        ((AppComponent) SharedHolder.getApp()).logError(ActionModeUtilsKt.appendNumber(dataLength, "FetchServiceHelperGF.onDataWatch() bloodPressure ,invalid package length: "), new IllegalArgumentException(MiBandSupport.bytesToHex(data)));
                    }

                    onCancel();
                    return;
                }
                return;
            case SLEEP:
                // Sleep packets come in two kinds. A date packet announces how many six-byte
                // records will follow. Data packets then have their payloads collected in
                // dataBuffer, and the records are decoded only once that many have arrived.
                if (dataLength > 3) {
                    if (newProtocol) {
                        // In the new layout, packets are recognised by matching the profile's
                        // DATA_SLEEP_VALUE_DATA_DATE and DATA_SLEEP_VALUE_DATA command prefixes.
                        // Data packets carry two header bytes before their records.
                        GfWatchProfile profile = (GfWatchProfile) getStore().getProfile();
                        if (CommandMatcher.matchesCommand(data, profile.DATA_SLEEP_VALUE_DATA_DATE)) {
                            // The date packet needs at least 7 bytes, because byte 6 holds the
                            // record total.
                            if (dataLength < 7) {
                                onCancel();
                                return;
                            }
                            String date = NetworkHelper.getDefaultInstance().formatVersion(data);
                            // A fresh calendar is set to midnight of the announced day. Both
                            // fetchStartTime and fetchLastTime start from it, and the clone keeps
                            // them independent.
                            fetchLastTime = Calendar.getInstance();
                            fetchLastTime.set(Calendar.YEAR, Integer.valueOf(date.substring(0,4)));
                            fetchLastTime.set(Calendar.MONTH, Integer.valueOf(date.substring(4,6)) - 1);
                            fetchLastTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date.substring(6,8)));
                            fetchLastTime.set(Calendar.HOUR_OF_DAY, fetchLastTime.getActualMinimum(Calendar.HOUR_OF_DAY));
                            fetchLastTime.set(Calendar.MINUTE, fetchLastTime.getActualMinimum(Calendar.MINUTE));
                            fetchLastTime.set(Calendar.SECOND, fetchLastTime.getActualMinimum(Calendar.SECOND));
                            fetchLastTime.set(Calendar.MILLISECOND, fetchLastTime.getActualMinimum(Calendar.MILLISECOND));

                            fetchStartTime = (Calendar) fetchLastTime.clone();
                            // packetTotal counts six-byte records, not packets. packetCount is
                            // reset to zero so it can be compared with that total.
                            packetTotal = data[6] & 0xff;
                            packetCount = 0;
                            if (packetTotal > 0) {
                                if (dataBuffer == null) {
                                    // The buffer holds 5120 bytes, room for 853 complete records.
                                    // It is allocated once and cleared for each later night. When
                                    // the total is zero, the buffer is left untouched.
                                    dataBuffer = ByteBuffer.allocate(1280 * 4);
                                } else {
                                    ((Buffer) dataBuffer).clear();
                                }
                            }

                        } else {
                            profile = (GfWatchProfile) getStore().getProfile();
                            // Packets matching neither prefix fall through without any effect or
                            // status.
                            if (CommandMatcher.matchesCommand(data, profile.DATA_SLEEP_VALUE_DATA)) {
                                if (dataBuffer != null) {
                                    // A payload that would not fit cancels the fetch rather than
                                    // being cut short.
                                    if (dataBuffer.remaining() < data.length - 2) {
                                        onCancel();
                                        return;
                                    }
                                    // The two header bytes are skipped, and the record count grows
                                    // by whole records only. Example: a 62-byte packet adds 60
                                    // bytes and 10 records.
                                    dataBuffer.put(data, 2, data.length - 2);
                                    ++fetchCounter;
                                    packetCount += (data.length - 2) / 6;
                                    // Decoding starts only when the record count equals the
                                    // announced total exactly. A count that jumps past the total
                                    // never triggers it.
                                    if (packetCount == packetTotal) {
                                        // The night's SleepEntity is created with midnight as both
                                        // day stamp and start. The start is then corrected from
                                        // the first record.
                                        SleepEntity sleepEntity = new SleepEntity(
                                                fetchStartTime.getTimeInMillis(),
                                                fetchStartTime.get(Calendar.YEAR),
                                                fetchStartTime.get(Calendar.WEEK_OF_YEAR),
                                                fetchStartTime.get(Calendar.MONTH) + 1,
                                                fetchStartTime.get(Calendar.DAY_OF_MONTH),
                                                fetchStartTime.getTimeInMillis(),
                                                fetchLastTime.getTimeInMillis()
                                        );

                                        // The first two buffered bytes are the first record's hour
                                        // and minute, read from the backing array, which does not
                                        // depend on the buffer's position. Example: a first record
                                        // at 22:45 sets the start to 22:45.
                                        value = dataBuffer.array()[0] & 0xff;
                                        hour = dataBuffer.array()[1] & 0xff;
                                        fetchStartTime.set(Calendar.HOUR_OF_DAY, value);
                                        fetchStartTime.set(Calendar.MINUTE, hour);
                                        // An hour of 12 or later means the night began the evening
                                        // before the announced date, so both calendars move back
                                        // one day. Example: date D with a first record at 23:10
                                        // gives a start of 23:10 on D-1.
                                        if (value >= 12) {
                                            fetchStartTime.add(Calendar.DATE, -1);
                                            fetchLastTime.add(Calendar.DATE, -1);
                                        }

                                        sleepEntity.timeStart = fetchStartTime.getTimeInMillis();
                                        ((Buffer) dataBuffer).flip();

                                        // Each record is six bytes: hour, minute, stage key, a
                                        // second byte that is only logged, and a two-byte duration
                                        // in minutes. Fewer than six leftover bytes are ignored.
                                        // The flip above sets the limit to what was written, so
                                        // reading starts at the first record.
                                        while(dataBuffer.remaining() >= 6) {
                                            hour = dataBuffer.get() & 0xff;
                                            minute = dataBuffer.get() & 0xff;
                                            int key = (dataBuffer.get() & 0xff);
                                            int value2 = (dataBuffer.get() & 0xff);
                                            tempi = MiBandSupport.bytesToInt(dataBuffer.get(), dataBuffer.get());
                                            // A record with an impossible hour or minute is
                                            // skipped entirely: it is neither stored nor allowed
                                            // to advance time.
                                            if (hour <= 23 && minute <= 59) {
                                                // Only hour and minute are set, so the date changes
                                                // only when an earlier duration carried
                                                // fetchLastTime past midnight. Example: 23:30 plus
                                                // 60 minutes rolls to 00:30 on the next day, and a
                                                // following 00:30 record stays on that day.
                                                fetchLastTime.set(Calendar.HOUR_OF_DAY, hour);
                                                fetchLastTime.set(Calendar.MINUTE, minute);
                                                SleepStage sleepStage = SleepStage.AWAKE;
                                                // Key 1 is DEEP, 2 is LIGHT and 4 is REM. Key 3 and
                                                // any unlisted key stay AWAKE. Case 4 falls through
                                                // into an empty default, which changes nothing.
                                                switch(key) {
                                                    case 1:
                                                        sleepStage = SleepStage.DEEP;
                                                        break;
                                                    case 2:
                                                        sleepStage = SleepStage.LIGHT;
                                                        break;
                                                    case 3:
                                                        break;
                                                    case 4:
                                                        sleepStage = SleepStage.REM;
                                                    default:
                                                }

                                                // Records with key 255 are not stored and do not
                                                // move the clock.
                                                if (key != 255) {
                                                    // Each value entity refers to the night's
                                                    // SleepEntity and stores its duration converted from
                                                    // minutes to milliseconds.
                                                    SleepValueEntity sleepValueEntity = new SleepValueEntity(
                                                            sleepEntity,
                                                            fetchLastTime.getTimeInMillis(),
                                                            fetchLastTime.get(Calendar.YEAR),
                                                            fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                                            fetchLastTime.get(Calendar.MONTH) + 1,
                                                            fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                                            fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                                            fetchLastTime.get(Calendar.MINUTE),
                                                            sleepStage,
                                                            TimeUnit.MINUTES.toMillis(tempi)
                                                    );
                                                    sleepBuffer.add(sleepValueEntity);
                                                    // Advancing by this record's duration means the end
                                                    // time after the loop is the last stored record's
                                                    // start plus its length.
                                                    fetchLastTime.add(Calendar.MINUTE, tempi);
                                                }

                                                if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.onDataWatch() time: " + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS:%1$tL", fetchLastTime) + ", value: " + key + ", value2: " + value2 + ", duration: " + tempi);
                                            }
                                        }
                                        // The computed end overwrites the midnight value given at
                                        // construction; timeStart was set the same way before the
                                        // loop.
                                        sleepEntity.timeEnd = fetchLastTime.getTimeInMillis();
                                    }
                                }
                                // In the new layout, a status is sent for every matching data
                                // packet, even before the night is complete. Date packets send
                                // none.
                                if (fetchCounter % 1 == 0) sendStatus(TransferState.DATA, fetchCounter);
                            }
                        }
                    } else {
                        // The old layout matches the same two packet kinds through the profile's
                        // data UUIDs. Its data packets carry one header byte instead of two.
                        if (CommandMatcher.matchesCommand(data, getStore().getProfile().getDataUuid(DataFieldType.DATA_SLEEP_VALUE_DATA_DATE))) {
                            if (dataLength < 7) {
                                onCancel();
                                return;
                            }
                            String date = NetworkHelper.getDefaultInstance().formatVersion(data);
                            fetchLastTime = Calendar.getInstance();
                            fetchLastTime.set(Calendar.YEAR, Integer.valueOf(date.substring(0,4)));
                            fetchLastTime.set(Calendar.MONTH, Integer.valueOf(date.substring(4,6)) - 1);
                            fetchLastTime.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date.substring(6,8)));
                            fetchLastTime.set(Calendar.HOUR_OF_DAY, fetchLastTime.getActualMinimum(Calendar.HOUR_OF_DAY));
                            fetchLastTime.set(Calendar.MINUTE, fetchLastTime.getActualMinimum(Calendar.MINUTE));
                            fetchLastTime.set(Calendar.SECOND, fetchLastTime.getActualMinimum(Calendar.SECOND));
                            fetchLastTime.set(Calendar.MILLISECOND, fetchLastTime.getActualMinimum(Calendar.MILLISECOND));

                            // As in the new layout, the clone gives the start its own calendar;
                            // the record total at byte 6 resets packetCount.
                            fetchStartTime = (Calendar) fetchLastTime.clone();
                            packetTotal = data[6] & 0xff;
                            packetCount = 0;
                            if (packetTotal > 0) {
                                if (dataBuffer == null) {
                                    dataBuffer = ByteBuffer.allocate(1280 * 4);
                                } else {
                                    ((Buffer) dataBuffer).clear();
                                }
                            }

                        } else if (CommandMatcher.matchesCommand(data, getStore().getProfile().getDataUuid(DataFieldType.DATA_SLEEP_VALUE_DATA))) {
                            if (dataBuffer != null) {
                                // With one header byte, a 61-byte packet adds 60 bytes and 10
                                // records.
                                if (dataBuffer.remaining() < data.length - 1) {
                                    onCancel();
                                    return;
                                }
                                dataBuffer.put(data, 1, data.length - 1);
                                ++fetchCounter;
                                packetCount += (data.length - 1) / 6;
                                if (debugLogging) Log.i("QuateDex", "SLEEP: UUID_CHARACTERISTIC_NOTIFICATION_ACTIVITY_DATA: fetching sleep data DATA_SLEEP_VALUE_DATA " + " fetchCounter: " + fetchCounter + "/" + fetchTotal + ", fetchPacketCounter: " + packetCount + "/" + packetTotal + ", fetchLastTime: " + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS:%1$tL", fetchLastTime));
                                // Decoding repeats the new-layout steps. The start comes from the
                                // first record and moves back a day when its hour is 12 or later.
                                // The six-byte records are then walked, skipping impossible times
                                // and key 255.
                                if (packetCount == packetTotal) {
                                    if (debugLogging) {
                                        Log.i("QuateDex", "FetchServiceHelperGF.onDataWatch() onDataEnd: " + dataEndReceived + ", all data: " + (fetchCounter == fetchTotal) + ", bytes: " + MiBandSupport.bytesToHex(dataBuffer.array()));
                                        Log.i("QuateDex", "FetchServiceHelperGF.onDataWatch() onDataEnd: " + dataEndReceived + ", all data: " + (fetchCounter == fetchTotal) + ", bytes: " + MiBandSupport.bytesToBraceString(dataBuffer.array()));
                                    }
                                    SleepEntity sleepEntity = new SleepEntity(
                                            fetchStartTime.getTimeInMillis(),
                                            fetchStartTime.get(Calendar.YEAR),
                                            fetchStartTime.get(Calendar.WEEK_OF_YEAR),
                                            fetchStartTime.get(Calendar.MONTH) + 1,
                                            fetchStartTime.get(Calendar.DAY_OF_MONTH),
                                            fetchStartTime.getTimeInMillis(),
                                            fetchLastTime.getTimeInMillis()
                                    );
                                    // As above, the raw backing array supplies the first record's
                                    // hour and minute before the flip.
                                    value = dataBuffer.array()[0] & 0xff;
                                    hour = dataBuffer.array()[1] & 0xff;
                                    fetchStartTime.set(Calendar.HOUR_OF_DAY, value);
                                    fetchStartTime.set(Calendar.MINUTE, hour);
                                    if (value >= 12) {
                                        fetchStartTime.add(Calendar.DATE, -1);
                                        fetchLastTime.add(Calendar.DATE, -1);
                                    }
                                    sleepEntity.timeStart = fetchStartTime.getTimeInMillis();
                                    ((Buffer) dataBuffer).flip();
                                    while(dataBuffer.remaining() >= 6) {
                                        hour = dataBuffer.get() & 0xff;
                                        minute = dataBuffer.get() & 0xff;
                                        int key = (dataBuffer.get() & 0xff);
                                        int value2 = (dataBuffer.get() & 0xff);
                                        tempi = MiBandSupport.bytesToInt(dataBuffer.get(), dataBuffer.get());
                                        if (hour <= 23 && minute <= 59) {
                                            fetchLastTime.set(Calendar.HOUR_OF_DAY, hour);
                                            fetchLastTime.set(Calendar.MINUTE, minute);
                                            SleepStage sleepStage = SleepStage.AWAKE;
                                            // Same key mapping: 1 DEEP, 2 LIGHT, 4 REM, anything
                                            // else AWAKE.
                                            switch(key) {
                                                case 1:
                                                    sleepStage = SleepStage.DEEP;
                                                    break;
                                                case 2:
                                                    sleepStage = SleepStage.LIGHT;
                                                    break;
                                                case 3:
                                                    break;
                                                case 4:
                                                    sleepStage = SleepStage.REM;
                                                default:
                                            }
                                            if (key != 255) {
                                                SleepValueEntity sleepValueEntity = new SleepValueEntity(
                                                        sleepEntity,
                                                        fetchLastTime.getTimeInMillis(),
                                                        fetchLastTime.get(Calendar.YEAR),
                                                        fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                                        fetchLastTime.get(Calendar.MONTH) + 1,
                                                        fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                                        fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                                        fetchLastTime.get(Calendar.MINUTE),
                                                        sleepStage,
                                                        TimeUnit.MINUTES.toMillis(tempi)
                                                );
                                                sleepBuffer.add(sleepValueEntity);
                                                fetchLastTime.add(Calendar.MINUTE, tempi);
                                            }

                                            if (debugLogging) Log.i("QuateDex", "FetchServiceHelperGF.onDataWatch() time: " + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS:%1$tL", fetchLastTime) + ", value: " + key + ", value2: " + value2 + ", duration: " + tempi);
                                        }
                                    }
                                    // End of the night: the last stored record's start plus its
                                    // duration.
                                    sleepEntity.timeEnd = fetchLastTime.getTimeInMillis();
                                }
                            }
                            // Old-layout date packets, like unmatched packets, send no status.
                            if (fetchCounter % 1 == 0) sendStatus(TransferState.DATA, fetchCounter);
                        }
                    }
                } else {
                    // A sleep packet of 3 bytes or fewer cancels the fetch whatever its layout.
                    if (debugLogging) {
                        ((AppComponent) SharedHolder.getApp()).logError("FetchServiceHelperGF.onDataWatch() " + "sleep" + ", fetchLastPacketCounter: " + packetCount, new IllegalArgumentException(MiBandSupport.bytesToHex(data)));
                    }

                    onCancel();
                    return;
                }
                return;
            case WORKOUT:
                // Workout packets come in three kinds, matched by profile UUID: a date packet that
                // opens a workout, a summary packet that fills its totals, and heart-rate data
                // packets. A packet matching none of them is ignored but still triggers a status.
                if (dataLength >= 3) {
                    if (CommandMatcher.matchesCommand(data, getStore().getProfile().getDataUuid(DataFieldType.DATA_WORKOUT_VALUE_DATE))) {
                        // The date packet must hold 20 bytes, because the end time and the
                        // duration reach index 19.
                        if (dataLength < 20) {
                            onCancel();
                            return;
                        }
                        // The start time comes from bytes 6–12 and the end time from bytes 13–19,
                        // each seven bytes handed to parseDateTime.
                        fetchStartTime = MiBandSupport.parseDateTime(Arrays.copyOfRange(data, 6, 13));
                        fetchLastTime = MiBandSupport.parseDateTime(Arrays.copyOfRange(data, 13, 20));
                        long diff = Math.abs(ChronoUnit.DAYS.between(fetchStartTime.toInstant(), fetchLastTime.toInstant()));
                        // If byte 13 is not 7, or start and end lie two or more days apart, the
                        // parsed end is discarded. It is rebuilt as start plus the three-byte
                        // duration at 17–19. Example: a duration of 1800 gives an end 30 minutes
                        // after the start.
                        if (data[13] != 7 || diff >= 2) {
                            // end time taken from the duration in seconds
                            int durationSeconds = MiBandSupport.bytesToInt(data[17], data[18], data[19]);
                            fetchLastTime = (Calendar) fetchStartTime.clone();
                            fetchLastTime.add(Calendar.MILLISECOND, durationSeconds * 1000);
                        }

                        // fetchDay is a clone, so whatever the two calls below do to it leaves
                        // fetchStartTime as parsed. fetchDay supplies the workout's day fields.
                        Calendar fetchDay = (Calendar) fetchStartTime.clone();
                        com.google.android.gms.internal.ads.cOm1_2.break_(fetchDay, 11, 11, 12, 12);
                        com.google.android.gms.internal.ads.cOm1_2.break_(fetchDay, 13, 13, 14, 14);

                        // data[3] is a signed byte, so type codes above 127 reach the switch as
                        // negative numbers, which is why negative cases appear.
                        value = data[3];
                        ActivityType workoutType = ActivityType.UNKNOWN;
                        switch(value) {
                            case 1:
                            case 36:
                                workoutType = ActivityType.OUTDOOR_RUNNING;
                                break;
                            case 2:
                                workoutType = ActivityType.OUTDOOR_CYCLING;
                                break;
                            case 3:
                                workoutType = ActivityType.JUMP_ROPE;
                                break;
                            case 4:
                                workoutType = ActivityType.SWIMMING;
                                break;
                            case 5:
                                workoutType = ActivityType.BADMINTON;
                                break;
                            case 6:
                                workoutType = ActivityType.TABLE_TENNIS;
                                break;
                            case 7:
                                workoutType = ActivityType.TENNIS;
                                break;
                            case 8:
                            case 42:
                            case 43:
                            case 111:
                                workoutType = ActivityType.HIKING;
                                break;
                            case 9:
                            case 35:
                                workoutType = ActivityType.WALKING;
                                break;
                            case 10:
                                workoutType = ActivityType.BASKETBALL;
                                break;
                            case 11:
                            case 60:
                                workoutType = ActivityType.FOOTBALL;
                                break;
                            case 12:
                                workoutType = ActivityType.BASEBALL;
                                break;
                            case 13:
                                workoutType = ActivityType.VOLLEYBALL;
                                break;
                            case 14:
                                workoutType = ActivityType.CRICKET;
                                break;
                            case 15:
                            case 74:
                                workoutType = ActivityType.RUGBY;
                                break;
                            case 16:
                            case 17:
                            case 56:
                            case 57:
                            case 76:
                                workoutType = ActivityType.DANCE;
                                break;
                            case 18:
                            case -79:
                                workoutType = ActivityType.SPINNING;
                                break;
                            case 19:
                                workoutType = ActivityType.YOGA;
                                break;
                            case 20:
                                workoutType = ActivityType.SIT_UP;
                                break;
                            case 21:
                            case 25:
                            case -90:
                                workoutType = ActivityType.TREADMILL;
                                break;
                            case 22:
                                workoutType = ActivityType.GYMNASTICS;
                                break;
                            case 23:
                                workoutType = ActivityType.ROWING;
                                break;
                            case 24:
                            case 122:
                                workoutType = ActivityType.JUMPING_JACK;
                                break;
                            case 26:
                                workoutType = ActivityType.OUTDOOR_SWIMMING;
                                break;
                            case 27:
                                workoutType = ActivityType.INDOOR_SWIMMING;
                                break;
                            case 28:
                            case 48:
                            case 50:
                            case 51:
                            case 52:
                            case 55:
                            case 97:
                            case 127:
                            case -94:
                                workoutType = ActivityType.TRAINING;
                                break;
                            case 32:
                            case 34:
                            case 39:
                            case 58:
                            case 85:
                            case 88:
                            case 99:
                                workoutType = ActivityType.COMBAT_SPORT;
                                break;
                            case 46:
                            case 61:
                                workoutType = ActivityType.MARTIAL_ARTS;
                                break;
                            case 72:
                                workoutType = ActivityType.FISHING;
                                break;
                            case 75:
                                workoutType = ActivityType.GOLF;
                                break;
                            case 101:
                                workoutType = ActivityType.SKATEBOARDING;
                                break;
                            default:
                                workoutType = ActivityType.UNKNOWN;
                                break;
                        }
                        // An unmapped type code is reported as an analytics event carrying the raw
                        // code. The workout is still stored, as UNKNOWN.
                        if (workoutType == ActivityType.UNKNOWN) {
                            Bundle bundle = new Bundle();
                            bundle.putString("item_id", "type: " + value + ", workoutType: " + workoutType);
                            bundle.putString("content_type", "fetch.workout");
                            ((AppComponent) SharedHolder.getApp()).logEvent(bundle, "select_content");
                        }

                        // The day fields come from fetchDay, and the start and end come from the
                        // two parsed calendars.
                        WorkoutEntity workoutEntity = new WorkoutEntity(
                                fetchDay.getTimeInMillis(),
                                fetchDay.get(Calendar.YEAR),
                                fetchDay.get(Calendar.WEEK_OF_YEAR),
                                fetchDay.get(Calendar.MONTH) + 1,
                                fetchDay.get(Calendar.DAY_OF_MONTH),
                                fetchStartTime.getTimeInMillis(),
                                fetchLastTime.getTimeInMillis(),
                                workoutType
                        );
                        // A zero heart-rate entry at the start time is added first, so the
                        // buffer's last element always refers to this workout. Summary and data
                        // packets find the workout through getFromEnd(workoutBuffer, 1).info, so
                        // they rely on arriving after their date packet.
                        WorkoutValueEntity workoutValueEntity = new WorkoutValueEntity(
                                workoutEntity,
                                fetchStartTime.getTimeInMillis(),
                                fetchStartTime.get(Calendar.YEAR),
                                fetchStartTime.get(Calendar.WEEK_OF_YEAR),
                                fetchStartTime.get(Calendar.MONTH) + 1,
                                fetchStartTime.get(Calendar.DAY_OF_MONTH),
                                fetchStartTime.get(Calendar.HOUR_OF_DAY),
                                fetchStartTime.get(Calendar.MINUTE),
                                MeasurementType.HEART_RATE, 0,
                                0L
                        );
                        workoutBuffer.add(workoutValueEntity);
                        // fetchCounter counts workouts, and parsePacket compares it with
                        // fetchTotal. packetCount becomes 1, the sequence number the next data
                        // packet must carry unless a summary raises it.
                        fetchCounter++;
                        packetCount = 1;
                    } else if (CommandMatcher.matchesCommand(data, getStore().getProfile().getDataUuid(DataFieldType.DATA_WORKOUT_VALUE_SUM))) {
                        // A summary packet needs at least 15 bytes, to reach the heart-rate fields
                        // at 12–14.
                        if (dataLength < 15) {
                            onCancel();
                            return;
                        }
                        // The totals are written into the workout entity shared by every value
                        // entity already buffered for it.
                        WorkoutEntity workoutEntity = ((WorkoutValueEntity) ActionModeUtilsKt.getFromEnd(workoutBuffer, 1)).info;
                        // Swimming summaries use a different layout when at least 19 bytes arrive.
                        if (workoutEntity.getTypeEnum2() == ActivityType.INDOOR_SWIMMING || workoutEntity.getTypeEnum2() == ActivityType.OUTDOOR_SWIMMING) {
                            if (data.length >= 19) {
                                // Distance combines a thousands byte and a tens byte. Example: 2
                                // and 50 give 2000 + 500 = 2500. Calories are scaled by 1000, and
                                // heart rates are zeroed because this layout carries none.
                                workoutEntity.distance = 1000 * (0xff & data[4]) + 10 * (0xff & data[5]);
                                workoutEntity.step = MiBandSupport.bytesToInt(data[6], data[7]);
                                workoutEntity.calorie = MiBandSupport.bytesToInt(data[16], data[17]) * 1000;
                                workoutEntity.heartRateAvg = 0;
                                workoutEntity.heartRateMax = 0;
                                workoutEntity.heartRateMin = 0;
                            } else {
                                // A short swimming summary relabels the workout as TREADMILL and
                                // is read with the general layout.
                                workoutEntity.type = ActivityType.TREADMILL.name();
                                workoutEntity.step = MiBandSupport.bytesToInt(data[3], data[4], data[5]);
                                workoutEntity.calorie = MiBandSupport.bytesToInt(data[8], data[9]) * 1000;
                                workoutEntity.distance = 1000 * (0xff & data[10]) + 10 * (0xff & data[11]);
                                workoutEntity.heartRateAvg = (0xff & data[12]);
                                workoutEntity.heartRateMax = (0xff & data[13]);
                                workoutEntity.heartRateMin = (0xff & data[14]);
                            }
                        } else {
                            // In the general layout, steps are in bytes 3–5 and calories in 8–9
                            // times 1000. Distance comes from bytes 10–11 as above, then average,
                            // maximum and minimum heart rate from 12, 13 and 14.
                            workoutEntity.step = MiBandSupport.bytesToInt(data[3], data[4], data[5]);
                            workoutEntity.calorie = MiBandSupport.bytesToInt(data[8], data[9]) * 1000;
                            workoutEntity.distance = 1000 * (0xff & data[10]) + 10 * (0xff & data[11]);
                            workoutEntity.heartRateAvg = (0xff & data[12]);
                            workoutEntity.heartRateMax = (0xff & data[13]);
                            workoutEntity.heartRateMin = (0xff & data[14]);
                        }

                        // Raising packetCount means the first heart-rate packet after a summary
                        // must carry the next sequence number. Example: the date packet sets 1 and
                        // the summary makes it 2, so a data packet numbered 2 is accepted.
                        packetCount++;
                    } else if (CommandMatcher.matchesCommand(data, getStore().getProfile().getDataUuid(DataFieldType.DATA_WORKOUT_VALUE_DATA))) {
                        // Data packets are ignored once dataEndReceived is set, which processInit
                        // does when the announced total is zero.
                        if (!dataEndReceived) {
                            value = MiBandSupport.bytesToInt(data[1], data[2]);
                            // Bytes 1–2 are the packet's sequence number. A packet whose number
                            // differs from packetCount, such as a repeat or a skipped one, is
                            // dropped without error.
                            if (packetCount == value) {
                                // Every byte from index 3 is one heart-rate sample, 10 seconds
                                // after the previous one. Readings outside 11–239 are kept as 0,
                                // so the timeline has no gaps.
                                long tick = TimeUnit.SECONDS.toMillis(10);
                                for(int i = 3; i < data.length; ++i) {
                                    int heartRate = data[i] & 0xff;
                                    WorkoutValueEntity workoutValueEntity = new WorkoutValueEntity(
                                            ((WorkoutValueEntity) ActionModeUtilsKt.getFromEnd(workoutBuffer, 1)).info,
                                            fetchStartTime.getTimeInMillis(),
                                            fetchStartTime.get(Calendar.YEAR),
                                            fetchStartTime.get(Calendar.WEEK_OF_YEAR),
                                            fetchStartTime.get(Calendar.MONTH) + 1,
                                            fetchStartTime.get(Calendar.DAY_OF_MONTH),
                                            fetchStartTime.get(Calendar.HOUR_OF_DAY),
                                            fetchStartTime.get(Calendar.MINUTE),
                                            MeasurementType.HEART_RATE, heartRate > 10 && heartRate < 240 ? heartRate : 0,
                                            tick
                                    );
                                    workoutBuffer.add(workoutValueEntity);
                                    // fetchStartTime itself moves forward. The workout already
                                    // holds its start in milliseconds, so only later samples see
                                    // the new time. Example: a packet with 20 samples advances it
                                    // by 200 seconds.
                                    fetchStartTime.add(Calendar.MILLISECOND, (int) tick);
                                }

                                packetCount++;
                            }
                        }
                    }

                    // Sent for every workout packet that passes the length check, whichever kind
                    // it is.
                    if (fetchCounter % 1 == 0) sendStatus(TransferState.DATA, fetchCounter);
                } else {
                    if (debugLogging) {
                        ((AppComponent) SharedHolder.getApp()).logError("FetchServiceHelperGF.onDataWatch() " + "workout" + ", fetchLastPacketCounter: " + packetCount + ",invalid package length: " + dataLength, new IllegalArgumentException(MiBandSupport.bytesToHex(data)));
                    }

                    onCancel();
                    return;
                }
                return;
            default:
                break;
        }
    }

    @Override
    public final void processInit(byte[] data) {
        switch (fetchType) {
            case ACTIVITY:
                if (data != null && data.length > 10) {
                    // The total is byte 10 and the start comes from the six bytes 2–7. The buffer
                    // is pre-sized to the total, and fetchLastTime starts as an independent copy
                    // of the start.
                    fetchTotal = data[10] & 0xff;
                    fetchStartTime = MiBandSupport.parseDateTime(Arrays.copyOfRange(data, 2, 8));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    activityBuffer = new ArrayList<>(fetchTotal);
                } else {
                    fetchTotal = 0;
                    // The fallback start is now with seconds and milliseconds cleared. Example:
                    // 10:42:37.250 becomes 10:42:00.000.
                    fetchStartTime = Calendar.getInstance();
                    fetchStartTime.set(Calendar.SECOND, fetchStartTime.getActualMinimum(Calendar.SECOND));
                    fetchStartTime.set(Calendar.MILLISECOND, fetchStartTime.getActualMinimum(Calendar.MILLISECOND));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    activityBuffer = new ArrayList<>();
                }

                break;
            case PULSE:
                if (data != null && data.length > 10) {
                    fetchTotal = data[10] & 0xff;
                    fetchStartTime = MiBandSupport.parseDateTime(Arrays.copyOfRange(data, 2, 8));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    pulseBuffer = new ArrayList<>(fetchTotal);
                } else {
                    fetchTotal = 0;
                    fetchStartTime = Calendar.getInstance();
                    fetchStartTime.set(Calendar.SECOND, fetchStartTime.getActualMinimum(Calendar.SECOND));
                    fetchStartTime.set(Calendar.MILLISECOND, fetchStartTime.getActualMinimum(Calendar.MILLISECOND));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    pulseBuffer = new ArrayList<>();
                }

                break;
            case BLOOD_OXYGEN:
                if (data != null && data.length > 10) {
                    fetchTotal = data[10] & 0xff;
                    fetchStartTime = MiBandSupport.parseDateTime(Arrays.copyOfRange(data, 2, 8));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    bloodOxygenBuffer = new ArrayList<>(fetchTotal);
                } else {
                    fetchTotal = 0;
                    fetchStartTime = Calendar.getInstance();
                    fetchStartTime.set(Calendar.SECOND, fetchStartTime.getActualMinimum(Calendar.SECOND));
                    fetchStartTime.set(Calendar.MILLISECOND, fetchStartTime.getActualMinimum(Calendar.MILLISECOND));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    bloodOxygenBuffer = new ArrayList<>();
                }

                break;
            case BLOOD_PRESSURE:
                if (data != null && data.length > 10) {
                    fetchTotal = data[10] & 0xff;
                    fetchStartTime = MiBandSupport.parseDateTime(Arrays.copyOfRange(data, 2, 8));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    bloodPressureBuffer = new ArrayList<>(fetchTotal);
                } else {
                    fetchTotal = 0;
                    fetchStartTime = Calendar.getInstance();
                    fetchStartTime.set(Calendar.SECOND, fetchStartTime.getActualMinimum(Calendar.SECOND));
                    fetchStartTime.set(Calendar.MILLISECOND, fetchStartTime.getActualMinimum(Calendar.MILLISECOND));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    bloodPressureBuffer = new ArrayList<>();
                }

                break;
            case SLEEP:
                // Sleep always starts from now with an empty buffer. The real day arrives later in
                // the date packet, which replaces both calendars.
                fetchTotal = 0;
                sleepBuffer = new ArrayList<>();
                fetchLastTime = Calendar.getInstance();
                fetchStartTime = (Calendar) fetchLastTime.clone();
                break;
            case WORKOUT:
                if (data != null && data.length > 9) {
                    // Workouts announce a two-byte total at bytes 8–9, so more than 9 bytes is
                    // enough here, unlike the 11 needed by the other types.
                    fetchTotal = MiBandSupport.bytesToInt(data[8], data[9]);
                    fetchStartTime = MiBandSupport.parseDateTime(Arrays.copyOfRange(data, 2, 8));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    workoutBuffer = new ArrayList<>(fetchTotal);
                } else {
                    fetchTotal = 0;
                    fetchStartTime = Calendar.getInstance();
                    fetchStartTime.set(Calendar.SECOND, fetchStartTime.getActualMinimum(Calendar.SECOND));
                    fetchStartTime.set(Calendar.MILLISECOND, fetchStartTime.getActualMinimum(Calendar.MILLISECOND));
                    fetchLastTime = (Calendar) fetchStartTime.clone();
                    workoutBuffer = new ArrayList<>();
                }

                // With nothing to fetch, dataEndReceived is set, so heart-rate data packets are
                // ignored; parsePacket then compares 0 with 0 and reports completion.
                if (fetchTotal == 0) {
                    dataEndReceived = true;
                }
                break;
            default:
                break;
        }

    }
}
