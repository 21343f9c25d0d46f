package app.core2;

import android.util.Log;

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
 * The shared state of one health-data fetch from the watch (FetchServiceHelperBase in the log
 * lines): the type being fetched, the watch it comes from, the packet counters, the receive buffer
 * and one entity buffer per type, which DataLoadTask and SaveTask write to the database. The
 * protocol variants (DataFetchHelper, FetchDataHandler) build the request and parse the replies.
 */
public abstract class FetchServiceHelperAbstract {

    public DataType fetchType;

    public WatchConstants store;

    public PreferenceStore prefs;

    public MiBandSupport parser;

    public boolean debugLogging;

    /** Bytes (or records) received so far and the total the watch announced. */
    public int fetchCounter;

    public int fetchTotal;

    /** Packets received so far and the count the watch announced (sleep-day protocol). */
    public int packetCount;

    public int packetTotal;

    public boolean dataEndReceived;

    public ByteBuffer dataBuffer;

    public Calendar fetchStartTime;

    public Calendar fetchLastTime;

    /** The user's data for the step calories and distance. */
    public int gender;

    public int userAge;

    public int fetchHours;

    public ArrayList<ActivityEntity> activityBuffer;

    public ArrayList<PulseEntity> pulseBuffer;

    public ArrayList<BloodOxygenEntity> bloodOxygenBuffer;

    public ArrayList<BloodPressureEntity> bloodPressureBuffer;

    public ArrayList<SleepValueEntity> sleepBuffer;

    public ArrayList<WorkoutValueEntity> workoutBuffer;

    /** The last status sent and the counter it carried. */
    public TransferState status;

    public int statusCount;

    public boolean cancelled;

    public abstract boolean checkPreconditions();

    public abstract void clearState();

    public abstract byte[][] buildRequest(WatchCommand command);

    public abstract boolean parsePacket(byte[] data);

    public abstract void processData(byte[] data);

    public abstract void processInit(byte[] data);

    public final DataType getFetchType() {
        return fetchType;
    }

    public final WatchConstants getStore() {
        return store;
    }

    public final void sendStatus(TransferState state, int count) {
        status = state;
        statusCount = count;
        if (debugLogging) {
            Log.i("QuateDex", "FetchServiceHelperBase.sendStatus() " + fetchType + ": " + state + " " + count + "/" + fetchTotal);
        }
    }

    /** Drops what this fetch received; nothing of it is saved. */
    public final void onCancel() {
        cancelled = true;
        dataEndReceived = true;
        dataBuffer = null;
        activityBuffer = null;
        pulseBuffer = null;
        bloodOxygenBuffer = null;
        bloodPressureBuffer = null;
        sleepBuffer = null;
        workoutBuffer = null;
        clearState();
        sendStatus(TransferState.END, fetchCounter);
    }
}
