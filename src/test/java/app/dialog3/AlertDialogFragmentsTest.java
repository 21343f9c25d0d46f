/*
 * Shows MessageDialogFragment and ConfirmDialogFragment over a HostFragment in an activity using
 * the app theme. It presses their buttons and checks what each reports through the host's
 * onActivityResult. shown runs pending fragment transactions and the main looper, so getDialog
 * returns the built AlertDialog. The message dialog echoes its request code and unique id, with -1
 * for OK and 0 for cancel. The confirm dialog reports request code 103 once with 0 on its negative
 * button, and -1 on its positive one.
 */
package app.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The confirm and message dialogs, shown over a screen, hand their answer back to it. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentsTest {

    /** A screen that records the results it is handed. */
    public static class HostFragment extends Fragment {
        /**
         * results and data are parallel: the same index holds the codes and the intent of one
         * delivery.
         */
        final List<int[]> results = new ArrayList<>();
        final List<Intent> data = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            results.add(new int[] {requestCode, resultCode});
            data.add(intent);
        }
    }

    private HostFragment host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The app theme is set before setup, so the alert dialogs inflate with it.
        controller.get().setTheme(hu.selronia.quatedex.R.style.Theme_App);
        AppCompatActivity activity = controller.setup().get();
        HostFragment host = new HostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        return host;
    }

    private static AlertDialog shown(androidx.fragment.app.DialogFragment fragment) {
        // show commits its transaction asynchronously. Executing pending transactions creates the
        // dialog, and idling lets it show and lay out.
        fragment.getParentFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void messageDialogEchoesItsIdWithOkOrCancel() {
        HostFragment host = host();
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("com.example.app.action.REQUEST_CODE", 7);
        args.putCharSequence("com.example.app.extra.ARGUMENT_TEXT", "Delete all entries?");
        // A Long is stored here, so the echoed extra must equal 42L, not the int 42.
        args.putSerializable("com.example.app.extra.ARGUMENT_UNIQUE_ID", 42L);
        dialog.setArguments(args);
        dialog.setTargetFragment(host, 7);
        dialog.show(host.getParentFragmentManager(), "message");

        AlertDialog alert = shown(dialog);
        assertEquals("Delete all entries?", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Exactly one result shows that the positive press did not also trigger a second report.
        assertEquals(1, host.results.size());
        assertEquals(7, host.results.get(0)[0]);
        assertEquals(-1, host.results.get(0)[1]);
        assertEquals(42L, host.data.get(0).getSerializableExtra("com.example.app.extra.ARGUMENT_UNIQUE_ID"));

        MessageDialogFragment second = new MessageDialogFragment();
        // A copy of the arguments, so the second fragment does not share a Bundle with the first.
        second.setArguments(new Bundle(args));
        second.setTargetFragment(host, 7);
        // A different tag keeps the second fragment apart from the first one in the same manager.
        second.show(host.getParentFragmentManager(), "message2");
        shown(second).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Index 1 is the second dialog's delivery, and 0 is the cancel result.
        assertEquals(0, host.results.get(1)[1]);
    }

    @Test
    public void confirmDialogReportsNoOnceAndYesOnDismiss() {
        HostFragment host = host();
        ConfirmDialogFragment no = ConfirmDialogFragment.newInstance(host);
        no.showDialog(host.getParentFragmentManager());
        AlertDialog first = shown(no);
        // isNotShown is false while a confirm dialog is attached to the manager.
        assertTrue(!ConfirmDialogFragment.isNotShown(host.getParentFragmentManager()));
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button reports 0 and the cancel that follows sends no -1.
        assertEquals(1, host.results.size());
        // newInstance gets only the host, yet the result comes with 103, so the fragment picks
        // that request code itself.
        assertEquals(103, host.results.get(0)[0]);
        assertEquals(0, host.results.get(0)[1]);

        ConfirmDialogFragment yes = ConfirmDialogFragment.newInstance(host);
        yes.showDialog(host.getParentFragmentManager());
        Dialog alert = shown(yes);
        ((AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A second result added, with -1, is the positive answer of the second confirm dialog.
        assertEquals(2, host.results.size());
        assertEquals(-1, host.results.get(1)[1]);
    }
}
