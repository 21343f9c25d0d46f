package hu.selronia.quatedex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** What the schedule screens' tests do: wait, tap, take a list's first row, and stand in for the device service's answer. */
public final class ScreenSteps {
    private ScreenSteps() {
    }

    /**
     * Waits for the databases' executors and the main looper: each round runs the main looper's queue, then waits until
     * each database's executor has run what is queued on it (a load hands its rows to the main thread, a tap its write
     * to the executor), however slow the machine.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            drain(hu.selronia.quatedex.db.AppDatabase.executorHolder);
            drain(hu.selronia.quatedex.db.NotificationDatabase.executorHolder);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Settles until the condition holds, or 30 s have passed: for what another thread hands to the main thread (a list's
     * diff, a listener's answer), on a machine however slow.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        settle();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            Thread.sleep(10);
            settle();
        }
    }

    /** As waitFor(condition), with the main looper's clock moved on idleMillis before each check (for animations and delayed posts). */
    public static void waitFor(long idleMillis, java.util.function.BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(idleMillis, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Lets the snackbars shown in a view's window run out, the clock moving, so that the next one shows at once: one made
     * while another shows waits its turn in the material library's queue, which holds it only weakly, so that a garbage
     * collection in the meantime drops it unseen (the main screen shows one at every start without a watch).
     */
    public static void snackbarsGone(View view) throws InterruptedException {
        View window = view.getRootView();
        waitFor(500, () -> window.findViewById(com.google.android.material.R.id.snackbar_text) == null);
    }

    /** What a pull on a list does: the layout hands its listener (the screen's) the refresh, which it keeps private. */
    public static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The question a screen asks before dropping unsaved changes (its ConfirmDialogFragment), to be answered. */
    public static androidx.appcompat.app.AlertDialog asked(androidx.fragment.app.Fragment screen) {
        return (androidx.appcompat.app.AlertDialog) ((app.dialog3.ConfirmDialogFragment) screen.getParentFragmentManager()
                .findFragmentByTag("ConfirmDialogFragment")).requireDialog();
    }

    /** Waits until a database's (single-thread) executor has run the work queued on it, running the main looper meanwhile. */
    private static void drain(app.core2.SharedHolder database) throws InterruptedException {
        if (database == null) {
            return; // not opened yet
        }
        Future<?> done = ((ExecutorService) database.second).submit(() -> { });
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (true) {
            try {
                done.get(10, TimeUnit.MILLISECONDS);
                return;
            } catch (TimeoutException e) {
                ShadowLooper.idleMainLooper(); // in case the queued work waits for the main thread
                if (System.nanoTime() > deadline) {
                    throw new AssertionError("the database's executor is still busy after 30 s");
                }
            } catch (ExecutionException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The value label that a slider's thumb shows, as its accessibility node reads it ("Value, 30 minutes"). */
    public static String sliderLabel(View slider, int thumb) {
        return String.valueOf(slider.getAccessibilityNodeProvider().createAccessibilityNodeInfo(thumb).getContentDescription());
    }

    /** A tap at x on a 1000-pixel-wide slider, as a user's finger moves its thumb there. */
    public static void slide(View slider, int x) {
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 200);
        long now = android.os.SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 100, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, 100, 0));
    }

    /**
     * Types the text into a field as the keyboard does, then presses the keyboard's action key: on a field of several
     * lines its Enter key, else the action that the field asks the keyboard for. Gives what the field told the keyboard.
     */
    public static android.view.inputmethod.EditorInfo typeAndPressAction(android.widget.TextView field, String text) {
        field.requestFocus();
        android.view.inputmethod.EditorInfo keyboard = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection typing = field.onCreateInputConnection(keyboard);
        typing.commitText(text, 1);
        if ((keyboard.inputType & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        } else {
            typing.performEditorAction(keyboard.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        }
        ShadowLooper.idleMainLooper();
        return keyboard;
    }

    /** A tap, past the double-tap guard. */
    public static void tap(View view) {
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the double-tap guard's last tap
        view.performClick();
    }

    /** Opens a list screen by its destination id and taps its add button (given from the screen): gives the screen then on top. */
    public static androidx.fragment.app.Fragment added(AppScreens app, int list,
            java.util.function.Function<androidx.fragment.app.Fragment, View> addButton) throws InterruptedException {
        androidx.fragment.app.Fragment screen = app.go(list);
        settle();
        tap(addButton.apply(screen));
        settle();
        return app.top();
    }

    public static RecyclerView.ViewHolder firstRow(RecyclerView rows) throws InterruptedException {
        AppScreens.drawRows(rows);
        settle();
        return rows.findViewHolderForAdapterPosition(0);
    }

    /** The requests for this action handed to a service (the main process wraps each for the service process), in order. */
    public static java.util.List<Intent> handedToService(String action) {
        java.util.List<Intent> found = new java.util.ArrayList<>();
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            Bundle wrapped = sent.getBundleExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE");
            Intent inner = wrapped != null ? wrapped.getParcelable("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE") : null;
            if (inner != null && action.equals(inner.getAction())) {
                found.add(inner);
            }
        }
        return found;
    }

    /** The last request for this action handed to the device service, or null. */
    public static Intent sentToService(String action) {
        java.util.List<Intent> found = handedToService(action);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The last service the app started (a pull's fetch at the watch service), as "<action> <data_type>". */
    public static String lastStartedFetch() {
        java.util.List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        Intent last = started.get(started.size() - 1);
        return last.getAction() + " " + last.getStringExtra("data_type");
    }

    /** The watch service's answer that a fetch of this data type ended (FETCH_RESULT), handled on the main thread. */
    public static void fetchAnswered(String type) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.quatedex.action.FETCH_RESULT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("data_type", type));
        ShadowLooper.idleMainLooper();
    }

    public static Intent lastServiceRequest(String action) {
        Intent found = sentToService(action);
        assertNotNull(action + " was not sent", found);
        return found;
    }

    /**
     * Answers a request as the device service does: through the request's reply intent, with the outcome,
     * the entity and the action repeated (extras named for the request, "SET_ALARM" or "SET_REMINDER").
     */
    public static void reply(Intent request, String name, boolean result) throws Exception {
        String extra = "com.example.quatedex.extra." + name;
        Intent answer = new Intent()
                .putExtra(extra + "_RESULT", result)
                .putExtra(extra, request.getSerializableExtra(extra))
                .putExtra(extra + "_ACTION", request.getStringExtra(extra + "_ACTION"));
        ((PendingIntent) request.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT"))
                .send(RuntimeEnvironment.getApplication(), 0, answer);
        settle();
    }

    /** A time field tapped in an editor: its picker (the editors' "Com4") set to the time and confirmed. */
    public static void pickTime(androidx.fragment.app.Fragment editor, View field, int hour, int minute) {
        field.performClick();
        ShadowLooper.idleMainLooper();
        com.google.android.material.timepicker.MaterialTimePicker picker =
                (com.google.android.material.timepicker.MaterialTimePicker) editor.getParentFragmentManager().findFragmentByTag("Com4");
        picker.setHour(hour);
        picker.setMinute(minute);
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
