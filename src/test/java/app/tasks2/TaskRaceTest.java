/*
 * Exercises TaskRace.firstOf with tasks that are completed by hand through TaskCompletionSource,
 * so each test decides which input ends first. The three cases are a result arriving first, a
 * failure arriving first, and both inputs ending cancelled, where the race stays pending until the
 * second cancellation lands.
 */
package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRaceTest {
    @Test
    public void firstResultWinsAndTheLaterOneIsIgnored() {
        TaskCompletionSource<String> slow = new TaskCompletionSource<>();
        TaskCompletionSource<String> fast = new TaskCompletionSource<>();
        Task race = TaskRace.firstOf(slow.getTask(), fast.getTask());
        // Neither input has finished yet, so the race must not be complete.
        assertFalse(race.isComplete());
        // fast completes first, and slow's later result must not replace it.
        fast.setResult("fast");
        slow.setResult("slow");
        assertTrue(race.isSuccessful());
        assertEquals("fast", race.getResult());
    }

    @Test
    public void aFailureBeforeAnyResultFailsTheRace() {
        IllegalStateException failure = new IllegalStateException("no settings");
        TaskCompletionSource<String> pending = new TaskCompletionSource<>();
        // Tasks.forException returns a task that has already failed, so the failure is seen before
        // pending ever gets its result.
        Task race = TaskRace.firstOf(Tasks.forException(failure), pending.getTask());
        pending.setResult("late");
        assertFalse(race.isSuccessful());
        // assertSame checks that the very exception object is passed on, not a wrapper around it.
        assertSame(failure, race.getException());
    }

    @Test
    public void theRaceIsCancelledOnlyOnceBothTasksEndedCancelled() {
        CancellationTokenSource laterCancel = new CancellationTokenSource();
        // The completion source is tied to a cancellation token, so cancelling the token cancels
        // its task.
        TaskCompletionSource<String> later = new TaskCompletionSource<>(laterCancel.getToken());
        // forCanceled is already cancelled, yet the race stays incomplete while the other task can
        // still finish.
        Task race = TaskRace.firstOf(Tasks.forCanceled(), later.getTask());
        assertFalse(race.isComplete());
        laterCancel.cancel();
        // Cancellation requests reach their tasks through the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(race.isCanceled());
    }
}
