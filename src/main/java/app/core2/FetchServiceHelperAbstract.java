package app.core2;

import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The shared state and flow of one health-data fetch from the watch (FETCH): a subclass decides
 * the request bytes and decodes the init header and the data packets into the typed buffers;
 * this base holds the running counters, times and buffers, the status of the fetch and its end.
 */
public abstract class FetchServiceHelperAbstract {

    /** Logs every decoded record (the release build keeps it off). */
    public boolean debugLogging;

    /** True from start() until the fetch ends or is cancelled. */
    public boolean started;

    /** The data type being fetched now. */
    public DataType fetchType;

    /** The connected watch model: its commands and protocol profile. */
    public WatchConstants store;

    /** The connection's protocol object, which decodes the replies. */
    public MiBandSupport parser;

    /** Set when the fetch was cancelled: nothing of it is saved. */
    public boolean cancelled;

    /** The user's settings (profile and capabilities of the watch). */
    public PreferenceStore prefs;

    /** The time of the first and of the last decoded record. */
    public Calendar fetchStartTime;
    public Calendar fetchLastTime;

    /** Packets decoded so far, and the total the init header announced. */
    public int fetchCounter;
    public int fetchTotal;

    /** Records counted in the current session, and the count its header announced. */
    public int packetCount;
    public int packetTotal;

    /** Set once the watch has sent its end marker (or announced nothing to send). */
    public boolean dataEndReceived;

    /** Collects multi-packet records before they are decoded. */
    public ByteBuffer dataBuffer;

    /** The user's gender, age and the hours a fetch covers, for distance and calories. */
    public int gender;
    public int userAge;
    public int fetchHours;

    /** The last status sent. */
    public TransferState status;

    public ArrayList<ActivityEntity> activityBuffer = new ArrayList<>();
    public ArrayList<PulseEntity> pulseBuffer = new ArrayList<>();
    public ArrayList<BloodOxygenEntity> bloodOxygenBuffer = new ArrayList<>();
    public ArrayList<BloodPressureEntity> bloodPressureBuffer = new ArrayList<>();
    public ArrayList<SleepValueEntity> sleepBuffer = new ArrayList<>();
    public ArrayList<WorkoutValueEntity> workoutBuffer = new ArrayList<>();

    /** Prepares a fetch on the current connection; false stops it before any request. */
    public abstract boolean checkPreconditions();

    /** Drops what checkPreconditions set up. */
    public abstract void clearState();

    /** The request for the current type, or null when no fetch is needed. */
    public abstract byte[][] buildRequest(WatchCommand command);

    /** True when the data received so far is complete for the current type. */
    public abstract boolean parsePacket(byte[] data);

    /** Decodes one data packet into the buffer of the current type. */
    public abstract void processData(byte[] data);

    /** Reads the init header of the current type. */
    public abstract void processInit(byte[] data);

    public DataType getFetchType() {
        return fetchType;
    }

    public WatchConstants getStore() {
        return store;
    }

    /**
     * Starts a fetch of the given type on the given watch: resets the counters and asks the
     * subclass whether it can run. False leaves the helper stopped.
     */
    public boolean start(DataType type, WatchConstants watch) {
        fetchType = type;
        store = watch;
        fetchCounter = 0;
        fetchTotal = 0;
        packetCount = 0;
        packetTotal = 0;
        dataEndReceived = false;
        if (!checkPreconditions()) {
            started = false;
            return false;
        }
        started = true;
        sendStatus(TransferState.START, 0);
        return true;
    }

    /** Records the fetch's progress step; its value (a packet count for DATA) is not kept. */
    public void sendStatus(TransferState state, int value) {
        status = state;
    }

    /** Ends the running fetch without saving: the buffers are dropped. */
    public void onCancel() {
        started = false;
        cancelled = true;
        dataEndReceived = true;
        activityBuffer.clear();
        pulseBuffer.clear();
        bloodOxygenBuffer.clear();
        bloodPressureBuffer.clear();
        sleepBuffer.clear();
        workoutBuffer.clear();
        clearState();
        sendStatus(TransferState.END, fetchCounter);
    }
}
