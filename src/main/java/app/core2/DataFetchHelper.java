/*
 * Decodes history data streamed from a watch into entity lists for activity, workouts, periodic
 * and measured heart rate, sleep, blood oxygen and blood pressure. checkPreconditions must run
 * first: it sets the codec, the calendar and the capability flags that choose the record layouts.
 * processInit then reads the announced byte total and creates the list for the current fetchType.
 * processData collects chunks through appendData and decodes the whole buffer once the byte count
 * reaches that total. parsePacket decides whether the transfer is complete and posts an
 * acknowledgement packet. All of these share fields inherited from FetchServiceHelperAbstract,
 * such as dataBuffer, fetchCounter, fetchTotal, fetchLastTime and the per-type lists.
 */
package app.core2;

import android.os.Bundle;
import android.util.Log;

import bytes.ByteSearch;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.ActivityType;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.MeasurementType;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.SleepStage;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import lists.ListUtils;
import app.model.VersionedBitmap;
import sort.EntityComparator;

import java.time.Duration;
import java.time.LocalTime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Decoding state is kept in inherited fields rather than passed between methods, so one instance
 * handles one fetch at a time. The order is checkPreconditions, processInit, then repeated
 * processData and parsePacket calls. clearState releases the codec and calendar afterwards.
 */
public final class DataFetchHelper extends FetchServiceHelperAbstract {

    /**
     * Set from the capability bitmap. For activity records it adds four bytes (distance and
     * vitality) after the steps. For workout records it raises the size from 12 to 13 bytes, and
     * the heart-rate byte at offset 12 exists only in that layout.
     */
    public boolean hasScaledValues;

    /**
     * Workout heart rate is read only when this flag and hasScaledValues are both set. Otherwise
     * every record reports 0, so the workout's min, max and average heart rate all end up 0.
     */
    public boolean hasHeartRate;

    /**
     * When set, each workout block header is followed by a length-prefixed extra header, which the
     * decoder skips before reading records.
     */
    public boolean hasSecondFormat;

    /**
     * Switches sleep records from one stage byte with header-derived times to five-byte records
     * that carry their own timestamp at offset 0 and the stage at offset 4. A compact block also
     * needs a counter above 1 to count as valid.
     */
    public boolean isCompact;

    /**
     * Widens the accepted sleep stage bytes from 0..3 to 0..4, which lets byte 4 map to REM
     * through sleepStageOf.
     */
    public boolean sleepHighPrecision;

    /**
     * Makes each measured blood pressure record 7 bytes instead of 6. Only offsets 4 and 5 are
     * read in both layouts.
     */
    public boolean hasExtraByte;

    /**
     * Passed to PacketCodec.readTime and readMeasuredTime when header and record times are
     * decoded. It is created in checkPreconditions and set to null in clearState.
     */
    public GregorianCalendar calendar;

    /**
     * Taken from the store in checkPreconditions and handed to the acknowledgement runnable that
     * parsePacket posts.
     */
    public PacketCodec packetCodec;

    /**
     * Returns false if any step throws, for example when the store's codec is not a PacketCodec
     * and the cast fails. Fields assigned before the exception keep their new values. Returns true
     * only when the codec, the calendar and all six flags were set.
     */
    @Override public final boolean checkPreconditions() {
        try {
            packetCodec = (PacketCodec) store.getCodec();
            calendar = new GregorianCalendar();
            // The capability bits come from preferences. Each flag below is the state of one bit
            // index in that bitmap.
            final VersionedBitmap bitmap = new VersionedBitmap(prefs.getCapabilities());
            hasScaledValues = bitmap.isEnabled(259);
            hasHeartRate = bitmap.isEnabled(9);
            hasSecondFormat = bitmap.isEnabled(24);
            isCompact = bitmap.isEnabled(268);
            sleepHighPrecision = bitmap.isEnabled(523);
            hasExtraByte = bitmap.isEnabled(21);
        } catch (Exception ignored) {
            return false;
        }
        return true;
    }

    /**
     * Drops the codec and calendar so they are not held between fetches. Decoding uses both, so
     * checkPreconditions has to run again before the next transfer.
     */
    @Override public final void clearState() {
        packetCodec = null;
        calendar = null;
    }

    /**
     * Every supported fetch type builds the same pair of packets. The first is a fetch request
     * carrying the command's bytes for this store, and the second is a follow-up built from that
     * first packet. Any other fetchType returns null and no packets are built.
     */
    @Override public final byte[][] buildRequest(final WatchCommand watchCommand) {
        switch (fetchType) {
            case ACTIVITY:
            case WORKOUT:
            case PULSE:
            case SLEEP:
            case BLOOD_OXYGEN:
            case BLOOD_PRESSURE:
            case PULSE_MEASURED:
            case BLOOD_OXYGEN_MEASURED:
            case BLOOD_PRESSURE_MEASURED:
                byte[] data = PacketCodec.buildPacket(PacketCodec.PACKET_PREFIX, PacketCodec.FETCH_REQUEST, watchCommand.getBytes(store));
                return new byte[][]{data, PacketCodec.buildFollowUpPacket(data)};
            default:
                return null;
        }
    }

    /**
     * The count at the start of the packet is compared with the bytes counted so far. The transfer
     * counts as finished only when fetchCounter has reached fetchTotal and also equals that count.
     * For example, with fetchTotal 1200, fetchCounter 1200 and a packet count of 1200, the method
     * returns true. The one-byte acknowledgement is derived separately and does not change the
     * return value.
     */
    @Override public final boolean parsePacket(final byte[] data) {
        int dataRemaining = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
        final boolean dataLastHere = fetchCounter == fetchTotal && fetchCounter == dataRemaining;
        // The acknowledgement byte starts as 0 when the transfer is finished and 1 otherwise. Each
        // following assignment can only force it to 1.
        byte lastDataHere = (byte) (dataLastHere ? 0 : 1);
        // A sleep fetch made before noon local time always acknowledges with 1, even when all data
        // has arrived.
        lastDataHere = (byte) (fetchType == DataType.SLEEP && LocalTime.now().getHour() < 12 ? 1 : lastDataHere);

        // The byte is also forced to 1 when a session exists, its config is not active and the
        // store reports ready.
        lastDataHere = (byte) (SharedHolder.getSession() != null && !SharedHolder.getSession().config.active && store.isReady() ? 1 : lastDataHere);

        // The assignment inside the array initializer applies the debugLogging override to
        // lastDataHere as well as to the array's single element.
        final byte[] lastPacket = new byte[]{lastDataHere = (byte) (debugLogging ? 1 : lastDataHere)};
        // The acknowledgement is posted to the main handler, so it is sent after this method
        // returns and off the caller's thread. It is posted only while the session config is
        // active.
        if (SharedHolder.getSession().config.active) {
            ((AppComponent) SharedHolder.getAppInstance()).mainHandler
                    .post(new com.applovin.impl.mediation.cOm1_2(packetCodec, parser, PacketCodec.PACKET_PREFIX, PacketCodec.FETCH_ACK, lastPacket, WatchCommand.WRITE_RESPONSE, 4));
        }
        return dataLastHere;
    }

    /**
     * Chunks are ignored when null or empty, or when processInit has not created dataBuffer (which
     * happens for unsupported types or a zero total). fetchCounter grows before the type checks,
     * so every accepted chunk is counted even if it is never appended.
     */
    @Override public final void processData(final byte[] data) {
        if (data == null || data.length <= 0 || dataBuffer == null) {
            return;
        }
        fetchCounter += data.length;
        // Once dataEndReceived is set, chunks still raise fetchCounter but are neither appended
        // nor decoded, and no progress is reported.
        if (!dataEndReceived) {
            switch (getFetchType()) {
                case ACTIVITY:
                    // Chunks are appended only while the list is still empty. Decoding runs only
                    // on the chunk that makes fetchCounter exactly equal fetchTotal, and the list
                    // it fills then blocks further appends.
                    if (activityBuffer != null && activityBuffer.isEmpty()) {
                        appendData(data);
                        if (fetchCounter == fetchTotal) {
                            // flip switches the buffer from writing to reading, so decoding starts
                            // at offset 0 and stops at the last appended byte.
                            dataBuffer.flip();
                            boolean head = true;
                            int counter = 0;
                            int sleepIntervall = 0;
                            while (dataBuffer.hasRemaining()) {
                                // The decoder alternates between an 8-byte header and the records
                                // it announces. Header bytes 0-1 hold the record count, readTime
                                // reads the start time from offset 2, and bytes 6-7 hold the
                                // interval in minutes. For example, bytes 6-7 of 00 0F give 15
                                // minutes, which is 900000 ms per record.
                                if (head) {
                                    // 8-byte block header: record count, start time, interval in minutes
                                    final byte[] bArr = new byte[8];
                                    dataBuffer.get(bArr);
                                    counter = ((bArr[0] & 255) << 8) | (bArr[1] & 255);
                                    fetchLastTime = PacketCodec.readTime(bArr, 2, calendar);
                                    sleepIntervall = 60000 * ((255 & bArr[7]) | ((255 & bArr[6]) << 8));
                                    // A count of 65535 ends decoding for the whole buffer. A count
                                    // of 0 keeps head true, so the next 8 bytes are read as
                                    // another header.
                                    head = counter == 65535;
                                    if (head) {
                                        break;
                                    }
                                    head = counter <= 0;
                                } else {
                                    // Each record is 2 bytes of steps, plus 4 more when
                                    // hasScaledValues. All multi-byte values are assembled by
                                    // hand, high byte first.
                                    for (int i = 0; i < counter; i++) {
                                        int steps = ((dataBuffer.get() & 255) << 8) | (dataBuffer.get() & 255);
                                        int vitality = 0;
                                        int distance = 0;
                                        if (hasScaledValues) {
                                            // Distance is divided by 100 with integer division, so
                                            // a raw 0x04B0 (1200) is stored as 12 and a raw 99
                                            // becomes 0.
                                            distance = (((dataBuffer.get() & 255) << 8) | (dataBuffer.get() & 255)) / 100;
                                            vitality = ((dataBuffer.get() & 255) << 8) | (dataBuffer.get() & 255);
                                        }
                                        // Records with 0 steps, 3000 or more steps, or a time not
                                        // earlier than now are dropped. The clock still advances
                                        // for them, so later records keep their correct slots.
                                        if (steps > 0 && steps < 3000 && fetchLastTime.getTimeInMillis() < System.currentTimeMillis()) {
                                            final ActivityEntity entity = new ActivityEntity(
                                                    fetchLastTime.getTimeInMillis(),
                                                    fetchLastTime.get(Calendar.YEAR),
                                                    fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                                    fetchLastTime.get(Calendar.MONTH) + 1,
                                                    fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                                    fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                                    fetchLastTime.get(Calendar.MINUTE),
                                                    steps,
                                                    distance,
                                                    vitality
                                            );
                                            activityBuffer.add(entity);
                                        }
                                        // Each record moves the running time forward by the header
                                        // interval, so record n of a block is stamped at start + n
                                        // × interval.
                                        fetchLastTime.add(Calendar.MILLISECOND, sleepIntervall);
                                    }
                                    head = true;
                                }
                            }
                        }
                    }
                    break;
                // headerVersion acts as a small state machine. 0 means read an 8-byte header, 1
                // means skip the extra header, and 3 means read the block's records. Each block
                // produces one WorkoutEntity whose totals come from its records.
                case WORKOUT:
                    if (workoutBuffer != null && workoutBuffer.isEmpty()) {
                        appendData(data);
                        if (fetchCounter == fetchTotal) {
                            dataBuffer.flip();
                            int headerVersion = 0;
                            int counter = 0;
                            int intervalStep = 0;
                            int intervalDistance = 0;
                            int intervalCalorie = 0;
                            int intervalHeartRateAvg = 0;
                            int intervalHeartRateMin = 255;
                            int intervalHeartRateMax = 0;
                            WorkoutEntity entity = null;
                            while (dataBuffer.hasRemaining()) {
                                if (headerVersion == 0) {
                                    final byte[] bArr = new byte[8];
                                    dataBuffer.get(bArr);
                                    counter = ((bArr[0] & 255) << 8) | (bArr[1] & 255);
                                    fetchLastTime = PacketCodec.readTime(bArr, 2, calendar);
                                    // fetchStartTime keeps the block start, while fetchLastTime is
                                    // advanced record by record and later becomes the workout's
                                    // end time.
                                    fetchStartTime = (Calendar) fetchLastTime.clone();
                                    final Calendar dayStart = (Calendar) fetchStartTime.clone();
                                    // dayStart is a copy of the block start. coM1_2.break_ is
                                    // applied to its hour and minute fields, then seconds and
                                    // milliseconds are set to their minimum. The entity's key time
                                    // is taken from this calendar, and its start and end both
                                    // begin at the block start.
                                    com.google.android.gms.internal.ads.cOm1_2.break_(dayStart, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
                                    dayStart.set(Calendar.SECOND, dayStart.getActualMinimum(Calendar.SECOND));
                                    dayStart.set(Calendar.MILLISECOND, dayStart.getActualMinimum(Calendar.MILLISECOND));
                                    entity = new WorkoutEntity(dayStart.getTimeInMillis(),
                                            dayStart.get(Calendar.YEAR),
                                            dayStart.get(Calendar.WEEK_OF_YEAR),
                                            dayStart.get(Calendar.MONTH) + 1,
                                            dayStart.get(Calendar.DAY_OF_MONTH),
                                            fetchStartTime.getTimeInMillis(),
                                            fetchStartTime.getTimeInMillis(),
                                            ActivityType.UNKNOWN
                                    );
                                    // The totals are reset for every header. The minimum starts at
                                    // 255 so the first heart rate can only lower it.
                                    intervalStep = intervalDistance = intervalCalorie = intervalHeartRateAvg = intervalHeartRateMax = 0;
                                    intervalHeartRateMin = 255;
                                    // 65535 ends decoding, and 0 means another header follows
                                    // immediately. Any other count goes to the records, first
                                    // through the extra-header state when hasSecondFormat is set.
                                    if (counter == 65535) {
                                        break;
                                    } else if (counter <= 0) {
                                        headerVersion = 0;
                                    } else {
                                        if (hasSecondFormat) {
                                            headerVersion = 1;
                                        } else {
                                            headerVersion = 3;
                                        }
                                    }
                                } else if (headerVersion == 1) {
                                    // skip the length-prefixed extra header
                                    final byte[] bArr = new byte[dataBuffer.get() & 255];
                                    dataBuffer.get(bArr);
                                    headerVersion = 3;
                                } else if (headerVersion == 2) {

                                } else {
                                    // Record offsets are: 0-1 type, 2-3 time in seconds, 4-5
                                    // steps, 6-7 distance (divided by 100), 8-9 calories, and 12
                                    // heart rate when present. typeValue keeps only the last
                                    // record's type, and that type labels the whole workout.
                                    int typeValue = -1;
                                    int intervalTime = 0;
                                    int intervalTimeReal = 0;
                                    for (int i = 0; i < counter; i++) {
                                        final byte[] bytes = new byte[hasScaledValues ? 13 : 12];
                                        dataBuffer.get(bytes);
                                        typeValue = com.bumptech.glide.coM1_2.extends_(bytes, 0, 2, true);
                                        // The time field is treated as a running offset from the
                                        // block start. Each record's duration is its value minus
                                        // the previous record's value. For example, fields of 60
                                        // and 150 seconds give durations of 60000 and 90000 ms,
                                        // and the clock advances by the same amounts.
                                        intervalTime = com.bumptech.glide.coM1_2.extends_(bytes, 2, 2, true) * 1000;
                                        final int step = com.bumptech.glide.coM1_2.extends_(bytes, 4, 2, true);
                                        final int distance = com.bumptech.glide.coM1_2.extends_(bytes, 6, 2, true) / 100;
                                        final int calorie = com.bumptech.glide.coM1_2.extends_(bytes, 8, 2, true);
                                        final int heartRate = hasHeartRate && hasScaledValues ? bytes[12] & 255 : 0;
                                        final WorkoutValueEntity valueEntity = new WorkoutValueEntity(
                                                entity,
                                                fetchLastTime.getTimeInMillis(),
                                                fetchLastTime.get(Calendar.YEAR),
                                                fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                                fetchLastTime.get(Calendar.MONTH) + 1,
                                                fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                                fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                                fetchLastTime.get(Calendar.MINUTE),
                                                MeasurementType.HEART_RATE,
                                                heartRate,
                                                intervalTime - intervalTimeReal
                                        );
                                        // Each value entity holds a reference to the block's
                                        // WorkoutEntity. That entity reaches workoutBuffer only
                                        // through these values, so setting its fields after the
                                        // loop still updates the object they share.
                                        workoutBuffer.add(valueEntity);
                                        intervalStep += step;
                                        intervalDistance += distance;
                                        intervalCalorie += calorie;
                                        if (heartRate < intervalHeartRateMin) {
                                            intervalHeartRateMin = heartRate;
                                        }
                                        if (heartRate > intervalHeartRateMax) {
                                            intervalHeartRateMax = heartRate;
                                        }
                                        intervalHeartRateAvg += heartRate;
                                        fetchLastTime.add(Calendar.MILLISECOND, intervalTime - intervalTimeReal);
                                        intervalTimeReal = intervalTime;
                                    }
                                    // An unrecognised type code is still stored as UNKNOWN. It is
                                    // also reported as an analytics event that includes the raw
                                    // code, so the mapping in workoutTypeOf can be extended.
                                    final ActivityType activityType = workoutTypeOf(typeValue);
                                    if (activityType == ActivityType.UNKNOWN) {
                                        final Bundle b = new Bundle();
                                        b.putString("item_id", "type: " + typeValue + ", workoutType: " + activityType);
                                        b.putString("content_type", "fetch.workout");
                                        ((AppComponent) SharedHolder.getAppInstance()).logEvent(b, "select_content");
                                    }
                                    entity.type = activityType.name();
                                    entity.setTimeEnd(fetchLastTime.getTimeInMillis());
                                    entity.step = intervalStep;
                                    entity.distance = intervalDistance;
                                    entity.calorie = intervalCalorie;
                                    entity.heartRateMin = intervalHeartRateMin;
                                    entity.heartRateMax = intervalHeartRateMax;
                                    // The division happens in int before Math.round, so the
                                    // average is truncated. For example, a sum of 250 over 3
                                    // records gives 83. The counter > 0 test protects the
                                    // division.
                                    entity.heartRateAvg = counter > 0 ? Math.round(intervalHeartRateAvg / counter) : 0;
                                    // Going back to state 0 makes the next bytes read as the
                                    // header of the following block.
                                    headerVersion = 0;
                                }
                            }
                        }
                    }
                    break;
                // Periodic heart rate is laid out like activity, with one byte per record. It also
                // resynchronises: while a header is expected, any byte above 0x1E at the current
                // position is skipped one at a time until a plausible header start appears.
                case PULSE:
                    if (pulseBuffer != null && pulseBuffer.isEmpty()) {
                        appendData(data);
                        if (fetchCounter == fetchTotal) {
                            dataBuffer.flip();
                            boolean head = true;
                            int counter = 0;
                            int sleepIntervall = 0;
                            while (dataBuffer.hasRemaining()) {
                                if (!head) {
                                    for (int i = 0; i < counter; i++) {
                                        final int value = dataBuffer.get() & 255;
                                        // Zero values and values at or after the current time are
                                        // dropped, but the clock still advances by the interval
                                        // for each of them.
                                        if (value > 0 && fetchLastTime.getTimeInMillis() < System.currentTimeMillis()) {
                                            final PulseEntity entity = new PulseEntity(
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
                                            pulseBuffer.add(entity);
                                        }
                                        fetchLastTime.add(Calendar.MILLISECOND, sleepIntervall);
                                    }
                                    head = true;
                                } else if ((dataBuffer.array()[dataBuffer.position()] & 255) > 0x1E) {
                                    dataBuffer.get();
                                } else {
                                    final byte[] bArr = new byte[8];
                                    dataBuffer.get(bArr);
                                    counter = ((bArr[0] & 255) << 8) | (bArr[1] & 255);
                                    fetchLastTime = PacketCodec.readTime(bArr, 2, calendar);
                                    sleepIntervall = 60000 * ((255 & bArr[7]) | ((255 & bArr[6]) << 8));
                                    // A count of 65535 ends decoding. A count of 0 keeps head
                                    // true, so the next step reads another header.
                                    head = counter >= 65535;
                                    if (head) {
                                        break;
                                    }
                                    head = counter <= 0;
                                }
                            }
                        }
                    }
                    break;
                // Sleep decoding runs in three stages. It first parses the blocks into individual
                // stage values and sorts out which session each one belongs to. It then groups the
                // values by session and drops short or small sessions. Finally it trims leading
                // awake values, merges runs of equal stages into entries with durations, and keeps
                // one session per start time.
                case SLEEP:
                    if (sleepBuffer != null && sleepBuffer.isEmpty()) {
                        appendData(data);
                        if (debugLogging) {
                            Log.i("", "FetchServiceHelperFC.onDataWatch() onDataEnd: " + dataEndReceived + ", all data: " + (fetchCounter == fetchTotal));
                        }
                        // Leaving before flip keeps the buffer in write mode, so the next chunk
                        // can still be appended.
                        if (fetchCounter != fetchTotal) {
                            break;
                        }
                        if (debugLogging) {
                            Log.i("", "FetchServiceHelperFC.onDataWatch() bytes: " + MiBandSupport.bytesToHex(dataBuffer.array()));
                            Log.i("", "FetchServiceHelperFC.onDataWatch() bytes: " + MiBandSupport.bytesToBraceString(dataBuffer.array()));
                        }
                        dataBuffer.flip();
                        int counter = 0;
                        // sleepVersion 1 means an 8-byte header is expected next, and 0 means the
                        // announced records follow.
                        int sleepVersion = 1;
                        int sleepIntervall = 0;
                        boolean sleepContinues = false;
                        int sleepId = 0;
                        SleepEntity sleepEntity = null;
                        while (dataBuffer.hasRemaining()) {
                            if (sleepVersion != 0) {
                                final byte[] bArr = new byte[8];
                                dataBuffer.get(bArr);
                                counter = ((bArr[0] & 255) << 8) | (bArr[1] & 255);
                                int sleepIntervall2 = 0;
                                // In compact mode a block counts as valid only when its counter is
                                // above 1. The same test is repeated when the records are read.
                                final boolean valueOK = !isCompact || counter > 1;
                                fetchLastTime = PacketCodec.readTime(bArr, 2, calendar);
                                // A block continues the previous session when the last stored
                                // value's time equals this header's start time. In that case the
                                // existing SleepEntity is reused instead of a new one being
                                // created.
                                sleepContinues = !sleepBuffer.isEmpty() && ((SleepValueEntity) ListUtils.getFromEnd(sleepBuffer, 1)).getTime() == fetchLastTime.getTimeInMillis();
                                sleepIntervall2 = ((255 & bArr[7]) | ((255 & bArr[6]) << 8));
                                sleepIntervall = 60000 * sleepIntervall2;
                                fetchStartTime = (Calendar) fetchLastTime.clone();
                                final Calendar calendarTimeStart = (Calendar) fetchLastTime.clone();
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendarTimeStart, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.MINUTE);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendarTimeStart, Calendar.SECOND, Calendar.SECOND, Calendar.MILLISECOND, Calendar.MILLISECOND);
                                // A new session gets the next sleepId. Its key time is derived
                                // from the start with break_ applied to hour, minute, second and
                                // millisecond, and its start and end are both the header time.
                                if (!sleepContinues || sleepEntity == null) {
                                    sleepEntity = new SleepEntity(
                                            sleepId++,
                                            calendarTimeStart.getTimeInMillis(),
                                            calendarTimeStart.get(Calendar.YEAR),
                                            calendarTimeStart.get(Calendar.WEEK_OF_YEAR),
                                            calendarTimeStart.get(Calendar.MONTH) + 1,
                                            calendarTimeStart.get(Calendar.DAY_OF_MONTH),
                                            fetchStartTime.getTimeInMillis(),
                                            fetchLastTime.getTimeInMillis()
                                    );
                                }
                                if (debugLogging) {
                                    if (sleepContinues) {
                                        Log.w("", "FetchServiceHelperFC.onDataWatch() head  - isContinued: " + sleepContinues);
                                    }
                                    if (valueOK) {
                                        Log.i("", "FetchServiceHelperFC.onDataWatch() head  - counter: " + counter + ", intervallTemp: " + sleepIntervall2 + ", interval: " + sleepIntervall + ", time: " + String.format("", fetchStartTime));
                                        Log.i("", "FetchServiceHelperFC.onDataWatch() head  - entity - time: " + String.format("", fetchLastTime) + ", " + sleepEntity);
                                    } else {
                                        Log.e("", "FetchServiceHelperFC.onDataWatch() ERROR head  - counter: " + counter + ", intervallTemp: " + sleepIntervall2 + ", interval: " + sleepIntervall + ", time: " + String.format("", fetchStartTime));
                                        Log.e("", "FetchServiceHelperFC.onDataWatch() ERROR head  - entity - time: " + String.format("", fetchLastTime) + ", " + sleepEntity);
                                    }
                                }
                                // Unlike the other types, 65535 does not end decoding here. The
                                // record loop runs with that counter, and the first byte that maps
                                // to no stage starts the search for the next header.
                                if (counter == 65535) {
                                    if (debugLogging) {
                                        Log.e("", "FetchServiceHelperFC.onDataWatch() head  - hibas counter position: " + dataBuffer.position());
                                    }
                                } else if (counter <= 0) {
                                    // continue leaves sleepVersion at 1, so the following 8 bytes
                                    // are read as a new header.
                                    continue;
                                }
                                sleepVersion = 0;
                            } else {
                                // valueOK is set once per block and is only ever switched off
                                // inside the loop. After any record fails, the rest of the block
                                // is not stored and the session end time is not moved.
                                boolean valueOK = !isCompact || counter > 1;
                                for (int i = 0; i < counter; i++) {
                                    // A compact record is 5 bytes: a time read from offset 0 and
                                    // the stage at offset 4. Otherwise each record is a single
                                    // stage byte whose time comes from the header clock.
                                    final byte[] bytes = new byte[isCompact ? 5 : 1];
                                    dataBuffer.get(bytes);
                                    int sleepByte = 0;
                                    SleepStage sleepValue = null;
                                    if (isCompact) {
                                        fetchLastTime = PacketCodec.readTime(bytes, 0, calendar);
                                        sleepByte = bytes[4] & 255;
                                        if (sleepHighPrecision) {
                                            // Bytes outside the accepted range leave sleepValue
                                            // null. With sleepHighPrecision the range is 0..4,
                                            // otherwise 0..3, so byte 4 is REM only with high
                                            // precision.
                                            if (sleepByte >= 0 && sleepByte < 5) {
                                                sleepValue = sleepStageOf(sleepByte);
                                            }
                                        } else if (sleepByte >= 0 && sleepByte < 4) {
                                            sleepValue = sleepStageOf(sleepByte);
                                        }
                                    } else {
                                        sleepByte = bytes[0] & 255;
                                        if (sleepHighPrecision) {
                                            if (sleepByte >= 0 && sleepByte < 5) {
                                                sleepValue = sleepStageOf(sleepByte);
                                            }
                                        } else if (sleepByte >= 0 && sleepByte < 4) {
                                            sleepValue = sleepStageOf(sleepByte);
                                        }
                                    }
                                    // The first value of a continued block is rejected if it is
                                    // AWAKE and lies more than 30 minutes after the last stored
                                    // value. For example, a gap of 45 minutes marks the whole
                                    // block invalid.
                                    if (i == 0 && sleepContinues && !sleepBuffer.isEmpty() && sleepValue == SleepStage.AWAKE && fetchLastTime.getTimeInMillis() - ((SleepValueEntity) ListUtils.getFromEnd(sleepBuffer, 1)).getTime() > TimeUnit.MINUTES.toMillis(30)) {
                                        if (debugLogging) {
                                            Log.e("", "FetchServiceHelperFC.onDataWatch() ERROR value - AWAKE elapsed time: " + TimeUnit.MILLISECONDS.toMinutes(fetchLastTime.getTimeInMillis() - ((SleepValueEntity) ListUtils.getFromEnd(sleepBuffer, 1)).getTime()) + "min.");
                                        }
                                        valueOK = false;
                                    }
                                    // Values with no stage, with a time more than 60 days in the
                                    // past, or with a time in the future also make the block
                                    // invalid.
                                    if (sleepValue == null || fetchLastTime.getTimeInMillis() < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(60) || fetchLastTime.getTimeInMillis() > System.currentTimeMillis()) {
                                        valueOK = false;
                                    }
                                    if (debugLogging) {
                                        try {
                                            Thread.sleep(0, 100);
                                        } catch (InterruptedException ignored) {
                                        }
                                        if (valueOK) {
                                            Log.i("", "FetchServiceHelperFC.onDataWatch() value - time: " + String.format("", fetchLastTime) + " - sleepByte: " + sleepByte + ", sleepValue: " + sleepValue + ", counter: " + i + "/" + counter + ", position: " + dataBuffer.position());
                                        } else {
                                            Log.e("", "FetchServiceHelperFC.onDataWatch() ERROR value - time: " + String.format("", fetchLastTime) + " - sleepByte: " + sleepByte + ", sleepValue: " + sleepValue + ", counter: " + i + "/" + counter + ", position: " + dataBuffer.position());
                                        }
                                    }

                                    // A value entity is built for every mapped record, but it is
                                    // added to sleepBuffer only while the block is still valid.
                                    if (sleepValue != null && sleepEntity != null) {
                                        final SleepValueEntity valueEntity = new SleepValueEntity(
                                                sleepEntity,
                                                fetchLastTime.getTimeInMillis(),
                                                fetchLastTime.get(Calendar.YEAR),
                                                fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                                fetchLastTime.get(Calendar.MONTH) + 1,
                                                fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                                fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                                fetchLastTime.get(Calendar.MINUTE),
                                                sleepValue,
                                                0
                                        );
                                        if (valueOK) {
                                            sleepBuffer.add(valueEntity);
                                        }
                                        if (debugLogging) {
                                            try {
                                                Thread.sleep(0, 100);
                                            } catch (InterruptedException ignored) {
                                            }
                                            if (valueOK) {
                                                Log.i("", "FetchServiceHelperFC.onDataWatch() value - entity - time: " + String.format("", fetchLastTime) + ", counter: " + i + "/" + counter + ", " + valueEntity);
                                            } else {
                                                Log.e("", "FetchServiceHelperFC.onDataWatch() ERROR value - entity - time: " + String.format("", fetchLastTime) + ", counter: " + i + "/" + counter + ", " + valueEntity);
                                            }
                                        }
                                    }
                                    // broken block: search forward for the next header and continue from there
                                    if (sleepValue == null && counter == 65535) {
                                        if (debugLogging) {
                                            Log.e("", "FetchServiceHelperFC.onDataWatch() hibas counter position vége value - entity - time: " + String.format("", fetchLastTime) + " - sleepByte: " + sleepByte + ", sleepValue: " + sleepValue + ", counter: " + i + "/" + counter + ", position: " + dataBuffer.position());
                                        }
                                        int position = dataBuffer.position();

                                        if (debugLogging && sleepIntervall != 5 * 60000) {
                                            Log.e("", "FetchServiceHelperFC.onDataWatch() hibas counter position vége value - entity - hibas interval: " + sleepIntervall);
                                        }
                                        final byte[] data2find = MiBandSupport.intToBytes16BE(5);
                                        int year = Calendar.getInstance().get(Calendar.YEAR);
                                        byte[] search = MiBandSupport.concat(data2find, new byte[]{});
                                        if (debugLogging) {
                                            Log.e("", "FetchServiceHelperFC.onDataWatch() hibas counter position vége value header keresés: " + MiBandSupport.bytesToBraceString(search));
                                        }
                                        int index = ByteSearch.indexOf(dataBuffer.array(), search, position);
                                        if (index == -1) {
                                            year = year - 1999;
                                            search = MiBandSupport.concat(data2find, new byte[]{});
                                            index = ByteSearch.indexOf(dataBuffer.array(), search, position);
                                            if (debugLogging) {
                                                Log.e("", "FetchServiceHelperFC.onDataWatch() hibas counter position vége value header keresés következő év: " + MiBandSupport.bytesToBraceString(search));
                                            }
                                        }
                                        if (index > -1) {
                                            // For example, a match at index 120 moves the position
                                            // to 114, which is treated as the first byte of a
                                            // header.
                                            dataBuffer.position(index - 2 - 4);
                                        }
                                        if (debugLogging) {
                                            Log.e("", "FetchServiceHelperFC.onDataWatch() hibas counter position vége value header keresés position: " + dataBuffer.position());
                                        }
                                        // break leaves only the record loop. sleepVersion is then
                                        // set back to 1, so decoding continues with a header at
                                        // the new position.
                                        break;
                                    }
                                    // Compact records carry their own timestamps, so only
                                    // single-byte records advance the clock by the interval.
                                    if (!isCompact) {
                                        fetchLastTime.add(Calendar.MILLISECOND, sleepIntervall);
                                    }
                                }
                                // The session end moves to the last record's time only for valid
                                // blocks. Rejected blocks leave the end time where it was.
                                if (sleepEntity != null && valueOK) {
                                    sleepEntity.timeEnd = fetchLastTime.getTimeInMillis();
                                }
                                sleepVersion = 1;
                            }
                        }
                        if (!sleepBuffer.isEmpty()) {
                            // Values are grouped by their SleepEntity in a TreeMap ordered by
                            // EntityComparator(7). Entities that the comparator treats as equal
                            // share one group.
                            final TreeMap<SleepEntity, ArrayList<SleepValueEntity>> sleepDataHashMap = new TreeMap<>(new EntityComparator(7));
                            for (int i = 0; i < sleepBuffer.size(); i++) {
                                final SleepValueEntity value = (SleepValueEntity) sleepBuffer.get(i);
                                ArrayList<SleepValueEntity> temp = sleepDataHashMap.get(value.type);
                                if (temp == null) {
                                    temp = new ArrayList<>();
                                    temp.add(value);
                                    sleepDataHashMap.put(value.type, temp);
                                } else {
                                    temp.add(value);
                                }
                            }
                            // sleepBuffer is replaced rather than cleared, so only sessions that
                            // survive the filtering below end up in it. If every session is
                            // dropped it stays empty.
                            sleepBuffer = new ArrayList<>();
                            final Iterator<Map.Entry<SleepEntity, ArrayList<SleepValueEntity>>> iterator = sleepDataHashMap.entrySet().iterator();
                            while (iterator.hasNext()) {
                                final Map.Entry<SleepEntity, ArrayList<SleepValueEntity>> entry = iterator.next();
                                // A session is dropped if it has 5 or fewer values, or if its span
                                // truncated to whole hours is 3 or less. For example, 230 minutes
                                // gives 3 hours and is dropped, while 240 minutes gives 4 and is
                                // kept.
                                if (entry.getValue().size() <= 5) {
                                    iterator.remove();
                                } else {
                                    long duration = entry.getKey().timeEnd - entry.getKey().timeStart;
                                    if (Duration.ofMillis(duration).toHours() <= 3) {
                                        iterator.remove();
                                    }
                                }
                            }
                            if (!sleepDataHashMap.isEmpty()) {
                                for (Map.Entry<SleepEntity, ArrayList<SleepValueEntity>> sleep : sleepDataHashMap.entrySet()) {
                                    ArrayList<SleepValueEntity> sleepValueList = sleep.getValue();
                                    if (!sleepValueList.isEmpty()) {
                                        // drop leading runs of AWAKE values
                                        int i = 2;
                                        while (i < sleepValueList.size()) {
                                            final SleepValueEntity value1 = sleepValueList.get(i - 2);
                                            final SleepValueEntity value2 = sleepValueList.get(i - 1);
                                            final SleepValueEntity value3 = sleepValueList.get(i);
                                            if (value1.getValueEnum() == SleepStage.AWAKE && value2.getValueEnum() == SleepStage.AWAKE && value3.getValueEnum() == SleepStage.AWAKE) {
                                                sleepValueList.remove(i - 2);
                                            } else if (value1.getValueEnum() == SleepStage.AWAKE && value2.getValueEnum() == SleepStage.AWAKE && value3.getValueEnum() == SleepStage.AWAKE) {
                                                i++;
                                            } else {
                                                break;
                                            }
                                        }
                                        // merge consecutive values of the same stage into one entry with a duration
                                        ArrayList<SleepValueEntity> list = new ArrayList<>();
                                        SleepValueEntity temp = null;
                                        for (i = 1; i < sleepValueList.size(); i++) {
                                            final SleepValueEntity value1 = sleepValueList.get(i);
                                            final SleepValueEntity previousValue = sleepValueList.get(i - 1);
                                            final int compare = Long.compare(value1.getTime(), previousValue.getTime());
                                            if (compare < 0) {
                                                sleepValueList.remove(i);
                                                i--;
                                            } else if (compare != 0) {
                                                // Worked example with times 0, 5, 10 and 15 min and
                                                // stages D, L, L, A. This gives an L entry at 0
                                                // lasting 5 min, then extended to 10 min, followed
                                                // by an A entry at 10 lasting 5 min. The first
                                                // value's own stage does not appear as an entry.
                                                if (temp == null || temp.getValueEnum() != value1.getValueEnum()) {
                                                    temp = new SleepValueEntity(
                                                            previousValue.type,
                                                            previousValue.getTime(),
                                                            previousValue.getYear(),
                                                            previousValue.getWeek(),
                                                            previousValue.getMonth(),
                                                            previousValue.getDay(),
                                                            previousValue.getHour(),
                                                            previousValue.getMinute(),
                                                            value1.getValueEnum(),
                                                            value1.getTime() - previousValue.getTime()
                                                    );
                                                    list.add(temp);
                                                } else {
                                                    temp.setDuration(value1.getTime() - temp.getTime());
                                                }
                                            }
                                        }
                                        // The merged entries replace the raw values in the same
                                        // list object that the map holds, so the map now refers to
                                        // the merged data.
                                        sleepValueList.clear();
                                        sleepValueList.addAll(list);
                                    }
                                }
                                // When more than one session remains, neighbours in map order that
                                // share the same time are reduced to one. The session with more
                                // values is kept, and on a tie the later one is kept. Stepping i
                                // back and then forward makes the loop recheck the pair now at
                                // that position.
                                if (sleepDataHashMap.size() > 1) {
                                    final ArrayList<SleepEntity> sleepList = com.bumptech.glide.coM1_2.return_(sleepDataHashMap.keySet().iterator());
                                    int i = 1;
                                    while (i < sleepList.size()) {
                                        final SleepEntity sleep1 = sleepList.get(i - 1);
                                        final SleepEntity sleep2 = sleepList.get(i);
                                        if (sleep1.time == sleep2.time) {
                                            if (sleepDataHashMap.get(sleep1).size() <= sleepDataHashMap.get(sleep2).size()) {
                                                sleepList.remove(i - 1);
                                                sleepDataHashMap.remove(sleep1);
                                            } else {
                                                sleepList.remove(i);
                                                sleepDataHashMap.remove(sleep2);
                                            }
                                            i--;
                                        }
                                        i++;
                                    }
                                }
                                // resetId is called on each value's SleepEntity before the
                                // surviving sessions are flattened back into sleepBuffer in map
                                // order.
                                for (ArrayList<SleepValueEntity> sleepValues : sleepDataHashMap.values()) {
                                    for (SleepValueEntity value : sleepValues) {
                                        value.type.resetId();
                                    }
                                    sleepBuffer.addAll(sleepValues);
                                }
                            }
                        }
                    }
                    break;
                // Blood oxygen uses the same header and record loop as periodic heart rate, but
                // without the resync step. Values are kept only when they lie strictly between
                // 0x3C and 0x65, that is 61 to 100, and their time is before now.
                case BLOOD_OXYGEN:
                    if (bloodOxygenBuffer != null && bloodOxygenBuffer.isEmpty()) {
                        appendData(data);
                        if (fetchCounter == fetchTotal) {
                            dataBuffer.flip();
                            boolean head = true;
                            int counter = 0;
                            int sleepIntervall = 0;
                            while (dataBuffer.hasRemaining()) {
                                if (!head) {
                                    for (int i = 0; i < counter; i++) {
                                        final int value = dataBuffer.get() & 255;
                                        if (value > 0x3C && value < 0x65 && fetchLastTime.getTimeInMillis() < System.currentTimeMillis()) {
                                            final BloodOxygenEntity entity = new BloodOxygenEntity(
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
                                            bloodOxygenBuffer.add(entity);
                                        }
                                        fetchLastTime.add(Calendar.MILLISECOND, sleepIntervall);
                                    }
                                    head = true;
                                } else {
                                    final byte[] bArr = new byte[8];
                                    dataBuffer.get(bArr);
                                    counter = ((bArr[0] & 255) << 8) | (bArr[1] & 255);
                                    fetchLastTime = PacketCodec.readTime(bArr, 2, calendar);
                                    sleepIntervall = 60000 * ((255 & bArr[7]) | ((255 & bArr[6]) << 8));
                                    // 65535 ends decoding, and 0 means another header follows.
                                    head = counter >= 65535;
                                    if (head) {
                                        break;
                                    }
                                    head = counter <= 0;
                                }
                            }
                        }
                    }
                    break;
                // Each blood pressure record is two bytes, systolic then diastolic. A record is
                // kept only when both values lie strictly between 0x14 and 0xDC, that is 21 to
                // 219, and the slot time is before now.
                case BLOOD_PRESSURE:
                    if (bloodPressureBuffer != null && bloodPressureBuffer.isEmpty()) {
                        appendData(data);
                        if (fetchCounter == fetchTotal) {
                            dataBuffer.flip();
                            boolean head = true;
                            int counter = 0;
                            int sleepIntervall = 0;
                            while (dataBuffer.hasRemaining()) {
                                if (!head) {
                                    for (int i = 0; i < counter; i++) {
                                        final int systolic = dataBuffer.get() & 255;
                                        final int diastolic = dataBuffer.get() & 255;
                                        if (systolic > 0x14 && systolic < 0xDC && diastolic > 0x14 && diastolic < 0xDC && fetchLastTime.getTimeInMillis() < System.currentTimeMillis()) {
                                            final BloodPressureEntity entity = new BloodPressureEntity(
                                                    fetchLastTime.getTimeInMillis(),
                                                    fetchLastTime.get(Calendar.YEAR),
                                                    fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                                    fetchLastTime.get(Calendar.MONTH) + 1,
                                                    fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                                    fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                                    fetchLastTime.get(Calendar.MINUTE),
                                                    systolic,
                                                    diastolic,
                                                    true
                                            );
                                            bloodPressureBuffer.add(entity);
                                        }
                                        fetchLastTime.add(Calendar.MILLISECOND, sleepIntervall);
                                    }
                                    head = true;
                                } else {
                                    final byte[] bArr = new byte[8];
                                    dataBuffer.get(bArr);
                                    counter = ((bArr[0] & 255) << 8) | (255 & bArr[1]);
                                    fetchLastTime = PacketCodec.readTime(bArr, 2, calendar);
                                    sleepIntervall = 60000 * ((255 & bArr[7]) | ((255 & bArr[6]) << 8));
                                    head = counter >= 65535;
                                    if (head) {
                                        break;
                                    }
                                    head = counter <= 0;
                                }
                            }
                        }
                    }
                    break;
                // Each measured heart rate record is 5 bytes. readMeasuredTime decodes the
                // record's own time and byte 4 holds the value. These entities are stamped with
                // that measured time and flagged false, while periodic ones are flagged true.
                case PULSE_MEASURED:
                    if (pulseBuffer != null && pulseBuffer.isEmpty()) {
                        appendData(data);
                        if (fetchCounter == fetchTotal) {
                            dataBuffer.flip();
                            boolean head = true;
                            int counter = 0;
                            int sleepIntervall = 0;
                            while (dataBuffer.hasRemaining()) {
                                if (!head) {
                                    for (int i = 0; i < counter; i++) {
                                        final byte[] bArr = new byte[5];
                                        dataBuffer.get(bArr);
                                        final Calendar measured = PacketCodec.readMeasuredTime(bArr, calendar);
                                        final int value = bArr[4] & 255;
                                        if (value > 0 && measured.getTimeInMillis() < System.currentTimeMillis()) {
                                            final PulseEntity entity = new PulseEntity(
                                                    measured.getTimeInMillis(),
                                                    measured.get(Calendar.YEAR),
                                                    measured.get(Calendar.WEEK_OF_YEAR),
                                                    measured.get(Calendar.MONTH) + 1,
                                                    measured.get(Calendar.DAY_OF_MONTH),
                                                    measured.get(Calendar.HOUR_OF_DAY),
                                                    measured.get(Calendar.MINUTE),
                                                    value,
                                                    false
                                            );
                                            pulseBuffer.add(entity);
                                        }
                                        // The header clock keeps advancing here, but the measured
                                        // entities do not use it.
                                        fetchLastTime.add(Calendar.MILLISECOND, sleepIntervall);
                                    }
                                    head = true;
                                } else {
                                    final byte[] bArr = new byte[8];
                                    dataBuffer.get(bArr);
                                    counter = ((bArr[0] & 255) << 8) | (bArr[1] & 255);
                                    fetchLastTime = PacketCodec.readTime(bArr, 2, calendar);
                                    sleepIntervall = 60000 * ((255 & bArr[7]) | ((255 & bArr[6]) << 8));
                                    head = counter >= 65535;
                                    if (head) {
                                        break;
                                    }
                                    head = counter <= 0;
                                }
                            }
                        }
                    }
                    break;
                // Measured blood oxygen records are 5 bytes with the value at offset 4 and use the
                // same 61 to 100 range. The entities are stamped from the header clock stepped by
                // the interval, and they are flagged false.
                case BLOOD_OXYGEN_MEASURED:
                    if (bloodOxygenBuffer != null && bloodOxygenBuffer.isEmpty()) {
                        appendData(data);
                        if (fetchCounter == fetchTotal) {
                            dataBuffer.flip();
                            boolean head = true;
                            int counter = 0;
                            int sleepIntervall = 0;
                            while (dataBuffer.hasRemaining()) {
                                if (!head) {
                                    for (int i = 0; i < counter; i++) {
                                        final byte[] bytes = new byte[5];
                                        dataBuffer.get(bytes);
                                        PacketCodec.readMeasuredTime(bytes, calendar);
                                        final int value = bytes[4] & 255;
                                        if (value > 0x3C && value < 0x65 && fetchLastTime.getTimeInMillis() < System.currentTimeMillis()) {
                                            final BloodOxygenEntity entity = new BloodOxygenEntity(
                                                    fetchLastTime.getTimeInMillis(),
                                                    fetchLastTime.get(Calendar.YEAR),
                                                    fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                                    fetchLastTime.get(Calendar.MONTH) + 1,
                                                    fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                                    fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                                    fetchLastTime.get(Calendar.MINUTE),
                                                    value,
                                                    false
                                            );
                                            bloodOxygenBuffer.add(entity);
                                        }
                                        fetchLastTime.add(Calendar.MILLISECOND, sleepIntervall);
                                    }
                                    head = true;
                                } else {
                                    final byte[] bArr = new byte[8];
                                    dataBuffer.get(bArr);
                                    counter = ((bArr[0] & 255) << 8) | (bArr[1] & 255);
                                    fetchLastTime = PacketCodec.readTime(bArr, 2, calendar);
                                    sleepIntervall = 60000 * ((255 & bArr[7]) | ((255 & bArr[6]) << 8));
                                    head = counter >= 65535;
                                    if (head) {
                                        break;
                                    }
                                    head = counter <= 0;
                                }
                            }
                        }
                    }
                    break;
                // Measured blood pressure records are 6 bytes, or 7 with hasExtraByte, with
                // systolic at offset 4 and diastolic at offset 5. The range check is the same as
                // for periodic readings, the times come from the header clock, and the entities
                // are flagged false.
                case BLOOD_PRESSURE_MEASURED:
                    if (bloodPressureBuffer != null && bloodPressureBuffer.isEmpty()) {
                        appendData(data);
                        if (fetchCounter == fetchTotal) {
                            dataBuffer.flip();
                            boolean head = true;
                            int counter = 0;
                            int sleepIntervall = 0;
                            while (dataBuffer.hasRemaining()) {
                                if (!head) {
                                    for (int i = 0; i < counter; i++) {
                                        final byte[] bArr = new byte[hasExtraByte ? 7 : 6];
                                        dataBuffer.get(bArr);
                                        PacketCodec.readMeasuredTime(bArr, calendar);
                                        final int systolic = bArr[4] & 255;
                                        final int diastolic = bArr[5] & 255;
                                        if (systolic > 0x14 && systolic < 0xDC && diastolic > 0x14 && diastolic < 0xDC && fetchLastTime.getTimeInMillis() < System.currentTimeMillis()) {
                                            final BloodPressureEntity entity = new BloodPressureEntity(
                                                    fetchLastTime.getTimeInMillis(),
                                                    fetchLastTime.get(Calendar.YEAR),
                                                    fetchLastTime.get(Calendar.WEEK_OF_YEAR),
                                                    fetchLastTime.get(Calendar.MONTH) + 1,
                                                    fetchLastTime.get(Calendar.DAY_OF_MONTH),
                                                    fetchLastTime.get(Calendar.HOUR_OF_DAY),
                                                    fetchLastTime.get(Calendar.MINUTE),
                                                    systolic,
                                                    diastolic,
                                                    false
                                            );
                                            bloodPressureBuffer.add(entity);
                                        }
                                        fetchLastTime.add(Calendar.MILLISECOND, sleepIntervall);
                                    }
                                    head = true;
                                } else {
                                    final byte[] bArr = new byte[8];
                                    dataBuffer.get(bArr);
                                    counter = ((bArr[0] & 255) << 8) | (bArr[1] & 255);
                                    fetchLastTime = PacketCodec.readTime(bArr, 2, calendar);
                                    sleepIntervall = 60000 * ((255 & bArr[7]) | ((255 & bArr[6]) << 8));
                                    head = counter >= 65535;
                                    if (head) {
                                        break;
                                    }
                                    head = counter <= 0;
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Progress is reported with the running byte count after every chunk that arrives
            // before dataEndReceived.
            if (fetchCounter % 1 == 0) {
                sendStatus(TransferState.DATA, fetchCounter);
            }
        }
    }

    /**
     * Packets shorter than 4 bytes are ignored and leave the previous state untouched. Otherwise
     * fetchTotal is read from the first four bytes and a fresh list is created for the current
     * type. The heart rate types share pulseBuffer, the blood oxygen types share bloodOxygenBuffer
     * and the blood pressure types share bloodPressureBuffer.
     */
    @Override public final void processInit(final byte[] data) {
        if (data == null || data.length < 4) {
            return;
        }
        switch (fetchType) {
            case ACTIVITY:
                fetchTotal = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
                activityBuffer = new ArrayList<>();
                break;
            case WORKOUT:
                fetchTotal = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
                workoutBuffer = new ArrayList<>();
                break;
            case PULSE:
                fetchTotal = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
                pulseBuffer = new ArrayList<>();
                break;
            case SLEEP:
                fetchTotal = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
                sleepBuffer = new ArrayList<>();
                break;
            case BLOOD_OXYGEN:
                fetchTotal = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
                bloodOxygenBuffer = new ArrayList<>();
                break;
            case BLOOD_PRESSURE:
                fetchTotal = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
                bloodPressureBuffer = new ArrayList<>();
                break;
            case PULSE_MEASURED:
                fetchTotal = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
                pulseBuffer = new ArrayList<>();
                break;
            case BLOOD_OXYGEN_MEASURED:
                fetchTotal = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
                bloodOxygenBuffer = new ArrayList<>();
                break;
            case BLOOD_PRESSURE_MEASURED:
                fetchTotal = com.bumptech.glide.coM1_2.extends_(data, 0, 4, true);
                bloodPressureBuffer = new ArrayList<>();
                break;
            // An unsupported type gets a total of 0. With that total no new dataBuffer is created,
            // so processData's decoding never reaches equality for it.
            default:
                fetchTotal = 0;
        }
        if (fetchTotal > 0) {
            // The buffer starts with zero capacity and is grown by appendData as chunks arrive.
            // Every read in this file takes single bytes or byte arrays and builds numbers by
            // hand, so the byte order affects none of them.
            dataBuffer = ByteBuffer.allocate(0);
            dataBuffer.order(ByteOrder.BIG_ENDIAN);
        }
    }

    /**
     * Grows the buffer to the larger of the needed size and the smaller of fetchTotal and double
     * the current capacity. With fetchTotal 1000 and 244-byte chunks, the capacities go 244, 488,
     * 976, then 1000 for a final 24 bytes. The buffer must be in write mode when this is called.
     */
    private void appendData(final byte[] data) {
        final int required = dataBuffer.position() + data.length;
        if (required > dataBuffer.capacity()) {
            final int capacity = Math.max(required, Math.min(fetchTotal, dataBuffer.capacity() * 2));
            final ByteBuffer grown = ByteBuffer.allocate(capacity);
            grown.order(dataBuffer.order());
            // flip sets the limit to the bytes written so far, so put copies exactly that data and
            // leaves the new buffer positioned right after it.
            dataBuffer.flip();
            grown.put(dataBuffer);
            dataBuffer = grown;
        }
        dataBuffer.put(data);
    }

    /**
     * Maps a raw stage byte to a SleepStage: 0 and 3 give AWAKE, 1 gives DEEP, 2 gives LIGHT and 4
     * gives REM. Any other byte also gives AWAKE, so this method never returns null. The sleep
     * decoder checks the range before calling it.
     */
    public static SleepStage sleepStageOf(int sleepByte) {
        SleepStage sleepValue;
        switch (sleepByte) {
            case 0:
            case 3:
                sleepValue = SleepStage.AWAKE;
                break;
            case 1:
                sleepValue = SleepStage.DEEP;
                break;
            case 2:
                sleepValue = SleepStage.LIGHT;
                break;
            case 4:
                sleepValue = SleepStage.REM;
                break;
            default:
                sleepValue = SleepStage.AWAKE;
                break;
        }
        return sleepValue;
    }

    /**
     * Maps a raw workout type code to an ActivityType, with several codes sharing one type. Any
     * code not listed gives UNKNOWN, and processData reports that case as an analytics event.
     * Adding a case here changes how future workouts are labelled but not the stored type of
     * earlier ones.
     */
    public static ActivityType workoutTypeOf(int typeValue) {
        final ActivityType activityType;
        switch (typeValue) {
            case 1:
                activityType = ActivityType.OUTDOOR_CYCLING;
                break;
            case 9:
            case 37:
            case 93:
            case 409:
                activityType = ActivityType.TREADMILL;
                break;
            case 13:
                activityType = ActivityType.WALKING;
                break;
            case 141:
            case 53:
                activityType = ActivityType.ROWING;
                break;
            case 153:
            case 5:
                activityType = ActivityType.OUTDOOR_RUNNING;
                break;
            case 17:
            case 133:
                activityType = ActivityType.HIKING;
                break;
            case 201:
            case 205:
            case 261:
            case 285:
            case 289:
            case 313:
            case 321:
                activityType = ActivityType.COMBAT_SPORT;
                break;
            case 21:
                activityType = ActivityType.BASKETBALL;
                break;
            case 25:
                activityType = ActivityType.SWIMMING;
                break;
            case 293:
            case 333:
                activityType = ActivityType.MARTIAL_ARTS;
                break;
            case 29:
                activityType = ActivityType.BADMINTON;
                break;
            case 33:
                activityType = ActivityType.FOOTBALL;
                break;
            case 41:
                activityType = ActivityType.YOGA;
                break;
            case 45:
                activityType = ActivityType.TABLE_TENNIS;
                break;
            case 49:
                activityType = ActivityType.JUMP_ROPE;
                break;
            case 61:
            case 97:
                activityType = ActivityType.SPINNING;
                break;
            case 69:
                activityType = ActivityType.TENNIS;
                break;
            case 73:
                activityType = ActivityType.BASEBALL;
                break;
            case 145:
            case 169:
            case 177:
            case 181:
            case 185:
            case 241:
            case 65:
            case 89:
                activityType = ActivityType.TRAINING;
                break;
            case 77:
            case 273:
                activityType = ActivityType.RUGBY;
                break;
            case 81:
                activityType = ActivityType.CRICKET;
                break;
            case 173:
            case 189:
            case 253:
            case 257:
            case 325:
            case 329:
            case 85:
                activityType = ActivityType.GYMNASTICS;
                break;
            case 105:
            case 193:
            case 197:
            case 449:
                activityType = ActivityType.DANCE;
                break;
            case 117:
                activityType = ActivityType.JUMPING_JACK;
                break;
            case 121:
                activityType = ActivityType.SIT_UP;
                break;
            case 125:
                activityType = ActivityType.VOLLEYBALL;
                break;
            case 229:
                activityType = ActivityType.FISHING;
                break;
            case 397:
                activityType = ActivityType.SKATEBOARDING;
                break;
            case 113:
                activityType = ActivityType.GOLF;
                break;
            default:
                activityType = ActivityType.UNKNOWN;
                break;
        }
        return activityType;
    }
}
