package hu.selronia.quatedex.ui.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core2.AppComponent;
import app.ui.ExportSettings;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.PulseEntity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The health-data export: a type's start date on the export page, and its rows from then on written to a new document. */
@RunWith(RobolectricTestRunner.class)
public class ExportMainFragmentTest {
    private static final long DAY = 24 * 3600_000L;

    /** Job: the pulse card's button asks for a new document and writes the pulse rows from the pulse start date on into it. */
    @Test
    public void pulseRowsFromTheStartDateAreWrittenToTheChosenDocument() throws Exception {
        long now = System.currentTimeMillis();
        storePulses(now - 10 * DAY, 61, now - 60_000L, 80);
        AppComponent.getPreferences().setLong("pref_export_pulse_time_start", now - 3 * DAY);
        AppScreens screens = new AppScreens();
        ExportSettings page = open(screens);

        page.binding.addButton.performClick();
        ShadowActivity activity = shadowOf(screens.activity);
        ShadowActivity.IntentForResult asked = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.getAction());
        assertEquals("application/json", asked.intent.getType()); // the rows are written as JSON
        assertOnlyThe80(answer(screens.activity, asked.requestCode));
    }

    /** The phone turns while the document picker shows: the rebuilt page writes the type that asked for the document. */
    @Test
    public void theAskedTypeIsWrittenAfterThePhoneTurnedInThePicker() throws Exception {
        long now = System.currentTimeMillis();
        storePulses(now - 60_000L, 80);
        AppComponent.getPreferences().setLong("pref_export_pulse_time_start", now - DAY);
        AppScreens screens = new AppScreens();
        open(screens).binding.addButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screens.activity).getNextStartedActivityForResult();

        screens.turned();
        Activity turned = screens.lifecycle.get();
        assertOnlyThe80(answer(turned, asked.requestCode));
    }

    /** Android ends the process while the document picker shows: the screen brought back writes the rows from the stored start. */
    @Test
    public void theAskedTypeIsWrittenInANewProcessAfterThePicker() throws Exception {
        long now = System.currentTimeMillis();
        storePulses(now - 10 * DAY, 61, now - 60_000L, 80);
        AppComponent.getPreferences().setLong("pref_export_pulse_time_start", now - 3 * DAY);
        AppScreens screens = new AppScreens();
        open(screens).binding.addButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screens.activity).getNextStartedActivityForResult();
        Bundle saved = new Bundle();
        screens.lifecycle.saveInstanceState(saved).pause().stop().destroy();

        ActivityController<? extends Activity> restored = Robolectric.buildActivity(screens.activity.getClass(),
                screens.activity.getIntent()).create(saved).start().restoreInstanceState(saved).postCreate(saved);
        ByteArrayOutputStream written = answer(restored.get(), asked.requestCode);
        restored.resume().visible();
        assertOnlyThe80(written);
        restored.pause().stop().destroy(); // leaves with its test
    }

    /**
     * Each type keeps its own start: a type with nothing stored starts at its oldest row (and that is stored), one
     * without rows stays unset and its export writes nothing; a date picked for one type is stored under its key alone.
     */
    @Test
    public void startDatesAreKeptPerType() throws Exception {
        long oldest = System.currentTimeMillis() - 10 * DAY;
        storePulses(oldest, 61, oldest + DAY, 70);
        AppScreens screens = new AppScreens();
        ExportSettings page = open(screens);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> page.viewModel.pulseStartTime.getValue() != null); // read in the background
        assertEquals(oldest, AppComponent.getPreferences().getLong("pref_export_pulse_time_start", 0L));
        assertEquals(android.text.format.DateFormat.getDateFormat(page.getContext()).format(oldest),
                page.binding.pulseStartDate.getText().toString());
        assertNull(page.viewModel.activityStartTime.getValue());
        assertEquals("", page.binding.activityStartDate.getText().toString());

        page.binding.saveButton.performClick();
        ShadowActivity activity = shadowOf(screens.activity);
        Intent asked = activity.getNextStartedActivityForResult().intent;
        Uri document = Uri.parse("content://documents/activity.json");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(screens.activity.getContentResolver()).registerOutputStream(document, written);
        activity.receiveResult(asked, Activity.RESULT_OK, new Intent().setData(document));
        hu.selronia.quatedex.ScreenSteps.settle(); // the export has run on the database's executor
        assertEquals(0, written.size());

        page.binding.sleepStartDate.performClick();
        ShadowLooper.idleMainLooper();
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) page.getParentFragmentManager().findFragmentByTag("com2");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sleep), picker.getArguments()
                .getString("com.example.app.extra.ARGUMENT_TIME_PICKER_TITLLE"));
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        long picked = Instant.ofEpochMilli((Long) picker.getSelection()).atZone(ZoneOffset.UTC).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(picked, AppComponent.getPreferences().getLong("pref_export_sleep_time_start", -1L));
        assertEquals(oldest, AppComponent.getPreferences().getLong("pref_export_pulse_time_start", 0L));
    }

    /** The other cards' buttons: each asks for a document named after its type and writes that type's stored rows into it. */
    @Test
    public void eachCardsButtonWritesItsOwnTypesRows() throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, -1);
        long t = c.getTimeInMillis();
        int y = c.get(Calendar.YEAR), w = c.get(Calendar.WEEK_OF_YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH), h = c.get(Calendar.HOUR_OF_DAY);
        hu.selronia.quatedex.db.AppDatabase database = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase();
        app.core2.FetchDataHandler fetch = new app.core2.FetchDataHandler();
        fetch.activityBuffer.add(new hu.selronia.quatedex.db.ActivityEntity(t, y, w, m, d, h, 0, 1200, 900, 50));
        new app.core2.DataLoadTask(fetch, database, 0).run();
        fetch.bloodOxygenBuffer.add(new hu.selronia.quatedex.db.BloodOxygenEntity(t, y, w, m, d, h, 0, 97, true));
        new app.core2.DataLoadTask(fetch, database, 2).run();
        hu.selronia.quatedex.db.SleepEntity night = new hu.selronia.quatedex.db.SleepEntity(t, y, w, m, d, t, t + 5_400_000L);
        fetch.sleepBuffer.add(new hu.selronia.quatedex.db.SleepValueEntity(night, t, y, w, m, d, h, 0, hu.selronia.quatedex.db.SleepStage.LIGHT, 60));
        new app.core2.SaveTask(fetch, database, app.core2.DataType.SLEEP, 0).run();
        hu.selronia.quatedex.db.WorkoutEntity workout = new hu.selronia.quatedex.db.WorkoutEntity(t, y, w, m, d, t, t + 60_000L,
                hu.selronia.quatedex.db.ActivityType.PLUS_DATA);
        fetch.workoutBuffer.add(new hu.selronia.quatedex.db.WorkoutValueEntity(workout, t, y, w, m, d, h, 0,
                hu.selronia.quatedex.db.MeasurementType.HEART_RATE, 110, 60));
        new app.core2.SaveTask(fetch, database, app.core2.DataType.WORKOUT, 1).run();
        for (String type : new String[] {"activity", "sleep", "blood_oxygen", "workout"}) {
            AppComponent.getPreferences().setLong("pref_export_" + type + "_time_start", t - DAY);
        }
        AppScreens screens = new AppScreens();
        ExportSettings page = open(screens);

        android.view.View[] buttons = {page.binding.saveButton, page.binding.clearButton, page.binding.deleteButton, page.binding.resetButton};
        String[] types = {"activity", "sleep", "blood_oxygen", "workout"};
        String[] fields = {"\"value\":1200", "\"timeEnd\":" + (t + 5_400_000L), "\"value\":97", "\"type\":\"PLUS_DATA\""};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            ShadowActivity.IntentForResult asked = shadowOf(screens.activity).getNextStartedActivityForResult();
            assertEquals(types[i] + "_", asked.intent.getStringExtra(Intent.EXTRA_TITLE).substring(0, types[i].length() + 1));
            JsonArray rows = JsonParser.parseString(waitFor(answer(screens.activity, asked.requestCode))).getAsJsonArray();
            assertEquals(1, rows.size());
            org.junit.Assert.assertTrue(types[i], rows.get(0).toString().contains(fields[i]));
        }
    }

    /** The document picker answers the page's request with a new document; what is written into it. */
    private static ByteArrayOutputStream answer(Activity activity, int requestCode) {
        Uri document = Uri.parse("content://documents/pulse.json");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(document, written);
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(document));
        return written;
    }

    private static void assertOnlyThe80(ByteArrayOutputStream written) throws InterruptedException {
        JsonArray rows = JsonParser.parseString(waitFor(written)).getAsJsonArray();
        assertEquals(1, rows.size());
        assertEquals(80, rows.get(0).getAsJsonObject().get("value").getAsInt());
    }

    /** Opens the export screen from the bottom bar's "more" sheet and gives its start-date page. */
    private static ExportSettings open(AppScreens screens) {
        ExportMainFragment screen = (ExportMainFragment) screens.fromTheMoreSheet(R.id.navigation_fragment_export);
        AppScreens.drawRows(screen.getView());
        ShadowLooper.idleMainLooper();
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof ExportSettings) return (ExportSettings) f;
        }
        throw new AssertionError("the export page isn't shown");
    }

    /** Stores pulse values as (time, value) pairs. */
    private static void storePulses(long... timesAndValues) {
        List<PulseEntity> values = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < timesAndValues.length; i += 2) {
            c.setTimeInMillis(timesAndValues[i]);
            values.add(new PulseEntity(timesAndValues[i], c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
                    c.get(Calendar.MINUTE), (int) timesAndValues[i + 1], false));
        }
        new app.chart.AppDatabaseTask(((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), values, 0).run();
    }

    private static String waitFor(ByteArrayOutputStream written) throws InterruptedException {
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> written.size() > 0); // written on the database's executor
        return written.toString(StandardCharsets.UTF_8);
    }
}
