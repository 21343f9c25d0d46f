package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor sheets' rules, over the main activity: a required two-field input keeps the sheet open while a field is
 * empty and hands both fields back joined; cancel reports 0 with the request's id and no value.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorSheetsTest {
    /** A screen that records the results it is handed. */
    public static class Host extends Fragment {
        final List<Object[]> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(new Object[] {requestCode, resultCode, data});
        }
    }

    private static Host host() throws Exception {
        AppScreens app = new AppScreens();
        Host host = new Host();
        app.activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        return host;
    }

    private static TextInputDialog contactEditor(Host host, String name, String phone) {
        TextInputDialog sheet = new TextInputDialog();
        Bundle args = new Bundle();
        args.putInt("com.example.watchapp.action.REQUEST_CODE", 1);
        args.putSerializable("com.example.watchapp.extra.ARGUMENT_BOTTOM_UNIQUE_ID", 4);
        args.putCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT_TEXT", name);
        args.putCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT2_TEXT", phone);
        args.putBoolean("com.example.watchapp.extra.ARGUMENT_TEXT_REQUIRED", true);
        sheet.setArguments(args);
        sheet.setTargetFragment(host, 1);
        sheet.showSafely(host.getParentFragmentManager());
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void requiredInputStaysOpenUntilBothFieldsHoldText() throws Exception {
        Host host = host();
        TextInputDialog sheet = contactEditor(host, "Anna", "");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sheet.requireDialog().isShowing());
        assertNotNull(((TextInputLayout) sheet.requireDialog().findViewById(R.id.textInputLayoutSecond)).getError());
        assertTrue(host.results.isEmpty());

        ((TextInputEditText) sheet.requireDialog().findViewById(R.id.editTextSecond)).setText("+3612345");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        Intent data = (Intent) host.results.get(0)[2];
        assertEquals(-1, host.results.get(0)[1]);
        assertEquals("Anna|@|+3612345", data.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE"));
        assertEquals(4, data.getSerializableExtra("com.example.watchapp.extra.RESULT_BOTTOM_UNIQUE_ID"));
    }

    @Test
    public void cancelReportsNoValueWithTheRequestsId() throws Exception {
        Host host = host();
        TextInputDialog sheet = contactEditor(host, "Anna", "+3612345");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0122).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isAdded());
        Intent data = (Intent) host.results.get(0)[2];
        assertEquals(1, host.results.get(0)[0]);
        assertEquals(0, host.results.get(0)[1]);
        assertFalse(data.hasExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE"));
        assertEquals(4, data.getSerializableExtra("com.example.watchapp.extra.RESULT_BOTTOM_UNIQUE_ID"));
    }

    /** The keyboard's Done on the text editor: refused while the text is empty, else the sheet slides away and hands the text back, once. */
    @Test
    public void theKeyboardsDoneHandsTheTextBackOnceItHoldsText() throws Exception {
        Host host = host();
        TextEditorSheet sheet = TextEditorSheet.newInstance(host, 2, 7, "Name", "Name", "");
        sheet.showSafely(host.getParentFragmentManager());
        ShadowLooper.idleMainLooper();
        sheet.editText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(sheet.isAdded());
        assertTrue(host.results.isEmpty());

        sheet.editText.setText("Work");
        sheet.editText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(sheet.isAdded());
        assertEquals(1, host.results.size()); // once
        assertEquals(-1, host.results.get(0)[1]);
        assertEquals("Work", ((Intent) host.results.get(0)[2]).getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE"));
    }
}
