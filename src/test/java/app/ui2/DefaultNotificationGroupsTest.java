package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core2.AppComponent;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ScreenSteps;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

/**
 * The notification screen's first opening with no groups stored (TaskDispatcher 5): a messages group with the
 * phone's SMS app and the other messaging apps installed, and a Messenger group, or a WhatsApp one when only
 * WhatsApp is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultNotificationGroupsTest {
    private static SupportSQLiteDatabase database() {
        return ((AppComponent) RuntimeEnvironment.getApplication()).getNotificationDatabase().getOpenHelper().getWritableDatabase();
    }

    /** The notification database is static and outlives a test: no groups before and after. */
    @Before
    @After
    public void noGroups() {
        database().execSQL("DELETE FROM hh_notification_correction");
        database().execSQL("DELETE FROM hh_notification");
        database().execSQL("DELETE FROM hh_notification_group");
    }

    private static void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** Opens the notification screen and gives each stored group's name with its apps, once they are stored. */
    private static List<String> groupsMadeOnOpening() throws Exception {
        AppScreens screens = new AppScreens();
        screens.go(R.id.menu_apps_settings);
        List<String> groups = new ArrayList<>();
        ScreenSteps.waitFor(() -> {
            groups.clear();
            try (Cursor c = database().query("SELECT g.name, group_concat(n.package_name), g.alert FROM hh_notification_group g "
                    + "LEFT JOIN hh_notification n ON n.group_id = g.id GROUP BY g.id ORDER BY g.id")) {
                while (c.moveToNext()) groups.add(c.getString(0) + ": " + c.getString(1) + " " + c.getString(2));
            }
            return groups.size() >= 2;
        });
        screens.nav.popBackStack(R.id.menu_apps_settings, true);
        ScreenSteps.settle();
        return groups;
    }

    @Test
    public void theFirstOpeningMakesTheMessagesGroupAndMessengerOrElseWhatsApp() throws Exception {
        String messages = RuntimeEnvironment.getApplication().getString(R.string.text_02b4);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.mms");
        install("com.android.mms", "com.google.android.apps.messaging", "com.whatsapp");
        assertEquals(List.of(messages + ": com.android.mms,com.google.android.apps.messaging ALERT_MESSAGE",
                RuntimeEnvironment.getApplication().getString(R.string.text_02b5) + ": com.whatsapp ALERT_WHATSAPP"), groupsMadeOnOpening());

        noGroups();
        install("com.facebook.orca");
        assertEquals(List.of(messages + ": com.android.mms,com.google.android.apps.messaging ALERT_MESSAGE",
                RuntimeEnvironment.getApplication().getString(R.string.text_02b3) + ": com.facebook.orca ALERT_MESSENGER"), groupsMadeOnOpening());
    }
}
