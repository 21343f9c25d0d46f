/*
 * Checks the process helper against a faked list of running processes. The shadow activity manager
 * gets two processes with this app's uid and one with another uid, and the helper must return only
 * the first two, in that order, with the one named after the application's process marked as main.
 * The test then checks the current-process lookup, and that the process record builder refuses to
 * build while required values are unset.
 */
package app.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProcessHelperTest {
    /**
     * Builds a running-process record with the given name, pid and uid, always at foreground
     * importance, so the test can check that the importance is carried over.
     */
    private static ActivityManager.RunningAppProcessInfo process(String name, int pid, int uid) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, pid, null);
        info.uid = uid;
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return info;
    }

    @Test
    public void listsOnlyThisAppsProcessesAndMarksTheMainOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the application process name to the package name makes the process named exactly
        // main the main one, while main + ":sync" is not.
        context.getApplicationInfo().processName = context.getPackageName();
        int uid = context.getApplicationInfo().uid;
        String main = context.getApplicationInfo().processName;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Pids 11 and 12 share the app's uid; pid 13 has uid + 1, which is why the expected list
        // size is 2.
        shadowOf(manager).setProcesses(Arrays.asList(
                process(main, 11, uid), process(main + ":sync", 12, uid), process("other.app", 13, uid + 1)));

        ArrayList<CardKind> processes = ProcessHelper.INSTANCE.getAppProcesses(context);
        assertEquals(2, processes.size());
        assertEquals(main, processes.get(0).getProcessName());
        assertTrue(processes.get(0).isMainProcess());
        assertEquals(12, processes.get(1).getPid());
        assertFalse(processes.get(1).isMainProcess());
        assertEquals(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, processes.get(1).getImportance());

        // The current pid is not among them, so the current process is built from this process.
        CardKind current = ProcessHelper.INSTANCE.getCurrentProcess(context);
        assertEquals(android.os.Process.myPid(), current.getPid());
        assertFalse(current.isMainProcess());
    }

    @Test
    public void aProcessRecordWithoutItsValuesIsRefused() {
        ProcessInfoBuilder builder = new ProcessInfoBuilder();
        builder.setProcessName("p");
        // Only the name and flags are set, so the exception message names the two required
        // properties still unset, importance and defaultProcess, in that order.
        builder.setFlags((byte) 1);
        try {
            builder.build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: importance defaultProcess", e.getMessage());
        }
    }
}
