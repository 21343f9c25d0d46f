package hu.selronia.quatedex.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.core2.SharedHolder;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification database: groups and their apps, with the apps removed along with their group. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationDatabase database;

    @Before
    public void open() {
        NotificationDatabase.databaseSettings = new SharedHolder("notification");
        database = NotificationDatabase.Companion.buildDatabase(context);
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void groupAppsAreStoredAndDeletedWithTheirGroup() {
        EntityDao dao = database.getNotificationDao();
        NotificationGroupEntity group = new NotificationGroupEntity(0L, "Chat", true, "ALERT_MESSAGE", true, true,
                true, true, false, 0, 5, 1, true, false, false, false, false, 0, false, "AUTO", "NORMAL", false, false,
                false, false, false, false, null, null, false, false, false, false, 0);
        long groupId = dao.insertGroup(group);
        dao.updatePackageGroup(new PackageGroupItem(groupId, "org.example.chat"));
        dao.updatePackageGroup(new PackageGroupItem(groupId, "org.example.mail"));

        List<?> apps = dao.loadByTime(groupId);
        assertEquals(2, apps.size());
        assertEquals("org.example.chat", ((PackageGroupItem) apps.get(0)).packageName);

        group.setId(groupId);
        dao.deleteGroup(group);
        assertEquals(0, dao.loadByTime(groupId).size());
    }
}
