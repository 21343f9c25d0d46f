package download;

// The ad SDK's video task (see the note below): kept as it was, out of the build.
/* import com.bykv.vk.openvk.IlO.IlO.IlO.EO.Com1_2; */

import java.util.concurrent.ConcurrentHashMap;

/** Registry of download records keyed by their task. */
public abstract class TaskRegistry {

    public static final ConcurrentHashMap tasks = new ConcurrentHashMap<>();

    // The ad SDK's video-cache download cancel that R8 merged in (its task class is the ad SDK's
    // and has no source; the ad SDK is a stand-in here), kept as it was:
    /** Removes the task's record, marks it cancelled and releases the task. */
    /*
    public static synchronized void cancel(Com1_2 task) {
        // The record is keyed by what task.cl() returns. If there is no record, the task calls
        // below still run.
        DownloadRecord st = (DownloadRecord) tasks.remove(task.cl());
        if (st != null) {
            st.cancelled = true;
        }

        task.vCE();
        task.cl();
    }
    */
}
