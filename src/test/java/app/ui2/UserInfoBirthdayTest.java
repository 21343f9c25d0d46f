package app.ui2;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import app.core2.AppComponent;

import com.google.android.material.datepicker.MaterialDatePicker;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The device settings' profile page: the birthday is picked in the date picker, stored and shown as the picked day. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoBirthdayTest {
    @Test
    public void pickedBirthdayIsStored() throws Exception {
        // Noon of 1 January 2000 (UTC): the picker opens on that day and hands back its midnight (UTC).
        AppComponent.getPreferences().putLong("pref_user_birthday", 946684800000L + 12 * 3600_000L);
        AppScreens app = new AppScreens();
        Fragment settings = app.go(R.id.menu_simple_card_settings);
        ((MainActivity) app.activity).getLeftNavigationView().setSelectedItemId(R.id.action_008d);
        ShadowLooper.idleMainLooper();
        UserInfoFragment page = null;
        for (Fragment f : settings.getChildFragmentManager().getFragments()) {
            if (f instanceof UserInfoFragment) page = (UserInfoFragment) f;
        }

        java.util.TimeZone before = java.util.TimeZone.getDefault();
        // west of UTC, where the picker's answer (the day's midnight in UTC) is the evening before; only while picking,
        // so that no format the app keeps is made in this zone
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT-05:00"));
        try {
            page.binding.layoutBirthday.performClick();
            ShadowLooper.idleMainLooper();
            MaterialDatePicker<?> picker = (MaterialDatePicker<?>) page.getParentFragmentManager().findFragmentByTag("com2");
            picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
            ShadowLooper.idleMainLooper();
            // kept as the picked day's midnight where the phone is, and shown as that day
            java.util.Date day = java.util.Date.from(java.time.Instant.ofEpochMilli((Long) picker.getSelection())
                    .atZone(java.time.ZoneOffset.UTC).toLocalDate().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant());
            assertEquals(android.text.format.DateFormat.getDateFormat(page.getContext()).format(day),
                    page.binding.birthDateText.getText().toString());
            assertEquals(day.getTime(), AppComponent.getPreferences().getLong("pref_user_birthday", 0L));
        } finally {
            java.util.TimeZone.setDefault(before);
        }
    }
}
