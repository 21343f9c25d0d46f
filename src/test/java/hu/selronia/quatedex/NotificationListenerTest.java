package hu.selronia.quatedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.room.util.DBUtil;

import app.core2.AlertType;
import app.core2.AppComponent;
import app.core2.AppStateStore;
import app.core2.DeviceModel;
import app.core2.NotificationCounter;
import app.core2.SharedHolder;
import hu.selronia.quatedex.db.DaoTask;
import hu.selronia.quatedex.db.EntityDao;
import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.NotificationDatabase_Impl;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.content.ComponentName;
import android.content.Intent;
import android.os.HandlerThread;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowLooper;

/** The notification listener's jobs that the app's receiver hands it, with the listener bound as Android binds it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AndroidNotificationListenerService> listener;

    @Before
    public void setUp() {
        // the user has given the app notification access
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, AndroidNotificationListenerService.class).flattenToString());
        listener = Robolectric.buildService(AndroidNotificationListenerService.class).create();
        listener.get().onListenerConnected();
    }

    @After
    public void tearDown() {
        listener.get().onListenerDisconnected();
        listener.destroy();
    }

    /** Runs what the receiver and the listener's own thread have queued; returns the last result broadcast. */
    private Intent result(String action) {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            if (AndroidNotificationListenerService.getLooperHolder() != null) {
                Shadows.shadowOf(((HandlerThread) AndroidNotificationListenerService.getLooperHolder().handlerThread)
                        .getLooper()).idle();
            }
        }
        Intent last = null;
        for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                last = sent;
            }
        }
        return last;
    }

    /**
     * Stores a group for the app's package as the group editor saves one (the new-group defaults of the editor,
     * then the package and the corrections), and waits until the listener's cached rules hold it.
     */
    private static NotificationGroupEntity storeGroup(String pkg, NotificationGroupEntity group,
            NotificationCorrection... corrections) throws InterruptedException {
        EntityDao dao = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao();
        group.setId(dao.insert(group));
        dao.insertPackage(new PackageGroupItem(group.getId(), pkg));
        for (NotificationCorrection correction : corrections) {
            correction.groupId = group.getId();
        }
        DBUtil.performBlocking((NotificationDatabase_Impl) dao.database, false, true, new DaoTask(9, dao, corrections));
        ScreenSteps.waitFor(() -> AppComponent.getState().getValueMap().get(pkg) != null
                && AppComponent.getState().getConnectedCounter().get(group.getId()) != null
                && (AppComponent.getState().getDisconnectedCounter().get(group.getId()) == null) == (corrections.length == 0));
        return group;
    }

    /** Posts a notification of the app through the listener's own entry, as the system does. */
    private void post(String pkg, int id, String title, String text) {
        post(pkg, id, title, text, false);
    }

    private void post(String pkg, int id, String title, String text, boolean ongoing) {
        Notification notification = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text).setOngoing(ongoing).build();
        ShadowNotificationListenerService shadow = Shadow.extract(listener.get());
        shadow.addActiveNotification(pkg, id, notification);
        StatusBarNotification[] active = listener.get().getActiveNotifications();
        listener.get().onNotificationPosted(active[active.length - 1]);
    }

    /** The alert intents that reached the device service (through the running foreground service). */
    private List<Intent> alertsToTheWatch() {
        List<Intent> alerts = new ArrayList<>();
        Intent started;
        while ((started = Shadows.shadowOf(app).getNextStartedService()) != null) {
            if ("TAG_MIBAND_INTENT_SERVICE".equals(started.getStringExtra("hu.selronia.quatedex.extra.INTENT_SERVICE_TAG"))) {
                alerts.add(started);
            }
        }
        return alerts;
    }

    /** The same, after the intents that the listener queued on the running foreground service are started there. */
    private List<Intent> alertsToTheWatch(ServiceController<ForegroundIntentService> foreground) {
        List<Intent> alerts = new ArrayList<>();
        Intent started;
        for (int i = 0; i < 20 && (started = Shadows.shadowOf(app).getNextStartedService()) != null; i++) {
            String tag = started.getStringExtra("hu.example.quatedex.extra.INTENT_SERVICE_TAG");
            if ("TAG_NLS_INTENT_SERVICE".equals(tag)) {
                foreground.withIntent(started).startCommand(0, 1);
                result("none");
            } else if ("TAG_MIBAND_INTENT_SERVICE".equals(started.getStringExtra("hu.selronia.quatedex.extra.INTENT_SERVICE_TAG"))) {
                alerts.add(started);
            }
        }
        return alerts;
    }

    @Test
    public void aPostedNotificationGoesToTheWatchByItsAppsGroupWithItsFilterAndCorrections() throws Exception {
        NotificationGroupEntity group = NotificationEditFragment.createDefaultNotification();
        group.setAlert(AlertType.ALERT_WHATSAPP.name());
        group.setFilter(true);
        group.setFilterContent(true);
        group.setFilterContainsText("dinner");
        group.setCorrection(true);
        group.setCorrectionContent(true);
        storeGroup("com.example.chat", group, new NotificationCorrection("cat", "dog", 0L, 0L));
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Shadows.shadowOf(app).clearStartedServices();
            post("com.example.chat", 7, "Anna", "Dinner with the cat?");
            post("com.example.chat", 8, "Anna", "Lunch tomorrow");

            List<Intent> alerts = alertsToTheWatch();
            assertEquals(1, alerts.size());
            assertEquals(AlertType.ALERT_WHATSAPP.name(), alerts.get(0).getAction());
            String text = alerts.get(0).getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY")[0];
            assertEquals("\0Dinner with the dog?\0Anna\0", text); // the title in the last field, not shown twice
        } finally {
            foreground.destroy();
        }
    }

    @Test
    public void aFilteredGroupTakesItsAppsMatchingNotificationsFromTheUnfilteredGroupsOfTheSameApp() throws Exception {
        NotificationGroupEntity plain = NotificationEditFragment.createDefaultNotification();
        storeGroup("com.example.chat", plain);
        NotificationGroupEntity filtered = NotificationEditFragment.createDefaultNotification();
        filtered.setAlert(AlertType.ALERT_WHATSAPP.name());
        filtered.setFilter(true);
        filtered.setFilterContainsText("dinner");
        storeGroup("com.example.chat", filtered);
        // an unfiltered group made after the filtered one, whose switched-off filter has neither part ticked
        NotificationGroupEntity later = NotificationEditFragment.createDefaultNotification();
        later.setAlert(AlertType.ALERT_EMAIL.name());
        later.setFilterTitle(false);
        later.setFilterContent(false);
        storeGroup("com.example.chat", later);
        ScreenSteps.waitFor(() -> ((List) AppComponent.getState().getValueMap().get("com.example.chat")).size() >= 3);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Shadows.shadowOf(app).clearStartedServices();
            post("com.example.chat", 7, "Anna", "Dinner?");
            post("com.example.chat", 8, "Anna", "Lunch?");

            List<Intent> alerts = alertsToTheWatch();
            assertEquals(3, alerts.size());
            assertEquals(AlertType.ALERT_WHATSAPP.name(), alerts.get(0).getAction());
            assertEquals(new java.util.HashSet<>(Arrays.asList(AlertType.ALERT_MESSAGE.name(), AlertType.ALERT_EMAIL.name())),
                    new java.util.HashSet<>(Arrays.asList(alerts.get(1).getAction(), alerts.get(2).getAction())));
        } finally {
            foreground.destroy();
        }
    }

    @Test
    public void aGroupSwitchedOffOrForTheScreenOffSendsNothingAndAnOngoingNotificationGoesOnlyToAGroupThatTakesThem()
            throws Exception {
        NotificationGroupEntity off = NotificationEditFragment.createDefaultNotification();
        off.setMonitoring(false);
        storeGroup("com.example.mail", off);
        NotificationGroupEntity whileScreenOff = NotificationEditFragment.createDefaultNotification();
        whileScreenOff.setScreenOff(true); // the phone's screen is on and unlocked
        storeGroup("com.example.news", whileScreenOff);
        storeGroup("com.example.chat", NotificationEditFragment.createDefaultNotification()); // takes no ongoing ones
        NotificationGroupEntity ongoing = NotificationEditFragment.createDefaultNotification();
        ongoing.setOngoing(true);
        ongoing.setTextAppName(true);
        storeGroup("com.example.player", ongoing);
        android.content.pm.PackageInfo player = new android.content.pm.PackageInfo();
        player.packageName = "com.example.player";
        player.applicationInfo = new android.content.pm.ApplicationInfo();
        player.applicationInfo.packageName = player.packageName;
        player.applicationInfo.nonLocalizedLabel = "Player";
        Shadows.shadowOf(app.getPackageManager()).installPackage(player);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Shadows.shadowOf(app).clearStartedServices();
            post("com.example.mail", 1, "Bob", "Invoice");
            post("com.example.news", 2, "Today", "Rain");
            post("com.example.chat", 3, "Anna", "Calling...", true);
            post("com.example.player", 4, "Now playing", "Song", true);

            List<Intent> alerts = alertsToTheWatch();
            assertEquals(1, alerts.size());
            // the title, the text, and the app's name in the last field
            assertEquals("Now playing\0Song\0Player\0",
                    alerts.get(0).getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY")[0]);
        } finally {
            foreground.destroy();
        }
    }

    @Test
    public void aReminderGroupsUnreadNotificationIsSentAgainWhenTheReminderAlarmGoesOffUpToItsRepeatLimit() throws Exception {
        NotificationGroupEntity group = NotificationEditFragment.createDefaultNotification();
        group.setReminder(true);
        group.setRepeat(2);
        storeGroup("com.example.chat", group);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Shadows.shadowOf(app).clearStartedServices();
            post("com.example.chat", 7, "Anna", "Dinner?");
            // the sent alert arms the reminder alarm, 20 minutes (the interval's default) ahead, while it is unread
            List<Intent> sent = alertsToTheWatch(foreground);
            assertEquals(1, sent.size());
            // the watch's service counts each alert that the watch accepts, under the ids the alert carries: once here
            NotificationCounter shown = new NotificationCounter(System.currentTimeMillis());
            shown.counter = 1;
            listener.get().throttleMap.put(sent.get(0).getStringArrayExtra("hu.exampledevs.quatedex.extra.NOTIFICATION_IDS")[0], shown);
            ShadowAlarmManager alarms = Shadows.shadowOf(app.getSystemService(AlarmManager.class));
            ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
            long minutes = (reminder.getTriggerAtMs() - System.currentTimeMillis()) / 60000L;
            assertTrue(String.valueOf(minutes), minutes >= 19 && minutes <= 20);

            reminder.operation.send(); // the alarm goes off
            result("none");
            List<Intent> again = alertsToTheWatch(foreground);
            assertEquals(1, again.size());
            assertTrue(again.get(0).getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY")[0].contains("Dinner?"));

            shown.counter = 2; // shown twice: the limit
            alarms.peekNextScheduledAlarm().operation.send();
            result("none");
            assertEquals(0, alertsToTheWatch(foreground).size());
            listener.get().onNotificationRemoved(listener.get().getActiveNotifications()[0]); // its count goes with it
            post("com.example.chat", 7, "Anna", "Dinner?");
            assertEquals(1, alertsToTheWatch(foreground).size());
        } finally {
            foreground.destroy();
        }
    }

    @Test
    public void aLatestGroupsReminderSendsItsAppsNewestUnreadNotification() throws Exception {
        NotificationGroupEntity group = NotificationEditFragment.createDefaultNotification();
        group.setReminder(true);
        group.setGroupDisplay(NotificationGroupEntity.GroupDisplay.LATEST);
        storeGroup("com.example.chat", group);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Shadows.shadowOf(app).clearStartedServices();
            ShadowNotificationListenerService shadow = Shadow.extract(listener.get());
            String[] texts = {"Lunch?", "Dinner?"}; // the second a minute newer
            for (int i = 0; i < texts.length; i++) {
                shadow.addActiveNotification("com.example.chat", i, new Notification.Builder(app, "chat")
                        .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Anna").setContentText(texts[i])
                        .setWhen(System.currentTimeMillis() - 60000L * (texts.length - i)).build());
                StatusBarNotification[] active = listener.get().getActiveNotifications();
                listener.get().onNotificationPosted(active[active.length - 1]);
            }
            assertEquals(2, alertsToTheWatch(foreground).size());

            Shadows.shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send(); // the reminder goes off
            result("none");
            List<Intent> again = alertsToTheWatch(foreground);
            assertEquals(1, again.size());
            assertEquals(1, again.get(0).getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY").length); // the newest alone
            String text = again.get(0).getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY")[0];
            assertTrue(text, text.contains("Dinner?"));
        } finally {
            foreground.destroy();
        }
    }

    @Test
    public void theAppsOwnWatchBatteryNotificationGoesToTheWatchWithTheLevel() throws Exception {
        AppComponent.getPreferences().setInt("pref_battery_level_in_percent", 12); // as BatteryUpdateTask stores it
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            // the watch's low-battery alert shows the app's notification, as BatteryUpdateTask starts it
            Robolectric.buildIntentService(DeviceIntentService.class, new Intent(app, DeviceIntentService.class)
                    .setAction("hu.example.quatedex.action.BATTERY_ALARM")).create().handleIntent();
            Notification shown = Shadows.shadowOf(app.getSystemService(android.app.NotificationManager.class))
                    .getNotification("hu.example.quatedex.action.BATTERY_ALARM", 9000);
            Shadows.shadowOf(app).clearStartedServices();
            ShadowNotificationListenerService shadow = Shadow.extract(listener.get());
            shadow.addActiveNotification(new StatusBarNotification(app.getPackageName(), app.getPackageName(), 9000,
                    "hu.example.quatedex.action.BATTERY_ALARM", Process.myUid(), 0, shown, Process.myUserHandle(), null,
                    System.currentTimeMillis()));
            listener.get().onNotificationPosted(listener.get().getActiveNotifications()[0]);

            List<Intent> alerts = alertsToTheWatch();
            assertEquals(1, alerts.size());
            assertEquals(AlertType.ALERT_DEFAULT.name(), alerts.get(0).getAction());
            String text = alerts.get(0).getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY")[0];
            assertTrue(text, text.contains(app.getString(R.string.text_0092, 12))); // the watch's level
        } finally {
            foreground.destroy();
        }
    }

    /** When the watch connects, the app's own watch-battery and reminder notifications in the shade each go to it as their own alert. */
    @Test
    public void onConnectTheAppsOwnBatteryAndReminderNotificationsEachGoToTheWatch() throws Exception {
        AppComponent.getPreferences().setInt("pref_battery_level_in_percent", 12);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Robolectric.buildIntentService(DeviceIntentService.class, new Intent(app, DeviceIntentService.class)
                    .setAction("hu.example.quatedex.action.BATTERY_ALARM")).create().handleIntent();
            Notification battery = Shadows.shadowOf(app.getSystemService(android.app.NotificationManager.class))
                    .getNotification("hu.example.quatedex.action.BATTERY_ALARM", 9000);
            Notification reminder = new Notification.Builder(app, "CHANNEL_ID_NOTIFICATION").setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle("Water").setContentText("08:00").build(); // as DeviceIntentService shows a due reminder
            ShadowNotificationListenerService shadow = Shadow.extract(listener.get());
            shadow.addActiveNotification(new StatusBarNotification(app.getPackageName(), app.getPackageName(), 9000,
                    "hu.example.quatedex.action.BATTERY_ALARM", Process.myUid(), 0, battery, Process.myUserHandle(), null,
                    System.currentTimeMillis()));
            shadow.addActiveNotification(new StatusBarNotification(app.getPackageName(), app.getPackageName(), 8996,
                    "hu.selronia.quatedex.action.REMINDER", Process.myUid(), 0, reminder, Process.myUserHandle(), null,
                    System.currentTimeMillis()));
            Shadows.shadowOf(app).clearStartedServices();
            // the connect, as the device service hands it on to the listener once the watch is linked
            AndroidNotificationListenerService.startListenerService(app, new Intent(app, AndroidNotificationListenerService.class)
                    .setAction(android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED), true);
            result("none");
            List<Intent> alerts = alertsToTheWatch(foreground);
            List<String> texts = new ArrayList<>();
            for (Intent alert : alerts) {
                texts.add(String.join("|", alert.getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY")));
            }
            assertEquals(texts.toString(), 2, alerts.size());
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains(app.getString(R.string.text_0092, 12))));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Water")));
        } finally {
            foreground.destroy();
        }
    }

    @Test
    public void aGroupShowingAllLinesSendsAnInboxSummarysLinesInItsOrderAndARemovedNotificationMaySendAgain()
            throws Exception {
        NotificationGroupEntity group = NotificationEditFragment.createDefaultNotification();
        group.setGroupDisplay(NotificationGroupEntity.GroupDisplay.ALL);
        group.setGroupOrder(NotificationGroupEntity.GroupOrder.REVERSE);
        storeGroup("com.example.mail", group);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Shadows.shadowOf(app).clearStartedServices();
            Notification inbox = new Notification.Builder(app, "mail").setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle("2 new").setGroup("mail").setGroupSummary(true)
                    .setStyle(new Notification.InboxStyle().addLine("first").addLine("second")).build();
            ShadowNotificationListenerService shadow = Shadow.extract(listener.get());
            shadow.addActiveNotification("com.example.mail", 1, inbox);
            StatusBarNotification posted = listener.get().getActiveNotifications()[0];
            listener.get().onNotificationPosted(posted);
            listener.get().onNotificationPosted(posted); // the same notification again: not sent twice

            List<Intent> alerts = alertsToTheWatch();
            assertEquals(1, alerts.size());
            String text = alerts.get(0).getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY")[0];
            assertTrue(text, text.contains("second\nfirst"));

            listener.get().onNotificationRemoved(posted); // its app's notifications may be sent again
            listener.get().onNotificationPosted(posted);
            assertEquals(1, alertsToTheWatch().size());
        } finally {
            foreground.destroy();
        }
    }

    private static final String SEPARATOR = "@%TEXT_SEPARATOR%@";

    @Test
    public void aGroupsFilterKeepsByItsWordsAndDropsByItsOthersInTheChosenPartAsTextOrAsPattern() {
        NotificationGroupEntity group = NotificationEditFragment.createDefaultNotification();
        group.setFilter(true);
        group.setFilterTitle(false);
        group.setFilterContainsText("dinner\nlunch");
        group.setFilterNotContainsText("cancel");
        assertTrue(AndroidNotificationListenerService.matchesFilter(group, "Anna" + SEPARATOR + "LUNCH at noon"));
        assertTrue(AndroidNotificationListenerService.matchesFilter(group, "Anna" + SEPARATOR + "Dinner at noon")); // one word is enough
        assertFalse(AndroidNotificationListenerService.matchesFilter(group, "Anna" + SEPARATOR + "Dinner cancelled"));
        assertFalse(AndroidNotificationListenerService.matchesFilter(group, "Dinner club" + SEPARATOR + "Hello"));
        group.setFilterContainsText(""); // with words that drop alone, any other text is kept
        assertTrue(AndroidNotificationListenerService.matchesFilter(group, "Anna" + SEPARATOR + "Tea at five"));

        group.setFilterContainsText("din+er");
        assertFalse(AndroidNotificationListenerService.matchesFilter(group, "Anna" + SEPARATOR + "Dinner"));
        group.setFilterRegex(true);
        assertTrue(AndroidNotificationListenerService.matchesFilter(group, "Anna" + SEPARATOR + "Dinner"));
        group.setFilterContainsText("(");
        assertFalse(AndroidNotificationListenerService.matchesFilter(group, "Anna" + SEPARATOR + "(")); // a broken pattern keeps none
    }

    @Test
    public void aGroupsCorrectionsReplaceInTheChosenPartAsTextOrAsPattern() {
        NotificationGroupEntity group = NotificationEditFragment.createDefaultNotification();
        group.setCorrection(true);
        group.setCorrectionTitle(false);
        assertEquals("Cat" + SEPARATOR + "a dog, a dog for 5 $", AndroidNotificationListenerService.getCorrectedText( // as text, "$" too
                "Cat" + SEPARATOR + "a CAT, a cat for 5 USD", group, Arrays.asList(new NotificationCorrection("cat", "dog", 0L, 0L),
                        new NotificationCorrection("usd", "$", 0L, 0L))));

        group.setCorrectionRegex(true);
        group.setCorrectionTitle(true);
        assertEquals("Bus 5m" + SEPARATOR + "in 12m", AndroidNotificationListenerService.getCorrectedText(
                "Bus 5 minutes" + SEPARATOR + "in 12 minutes", group,
                Arrays.asList(new NotificationCorrection("(\\d+) minutes?", "$1m", 0L, 0L))));
        // "\n" typed in a pattern's replacement is a new line
        assertEquals("Bus 5" + SEPARATOR + "in\n12m", AndroidNotificationListenerService.getCorrectedText(
                "Bus 5" + SEPARATOR + "in 12 minutes", group,
                Arrays.asList(new NotificationCorrection("in (\\d+) minutes?", "in\\n$1m", 0L, 0L))));
    }

    /** The call settings' switches, stored and handed to the listener's cached settings as the app does. */
    private static void switchOn(String... keys) {
        for (String key : keys) {
            ((AppComponent) SharedHolder.getComponent()).getPreferenceStore().setBoolean(key, true);
        }
        AppStateStore.broadcastAppData(keys);
    }

    @Test
    public void aRingingMessengerCallSendsTheIncomingCallAlertWithTheCallerOnceAndItsEndStopsIt() throws Exception {
        switchOn("pref_call", "pref_call_net_text", "pref_call_net_viber");
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Shadows.shadowOf(app).clearStartedServices();
            Notification ringing = new Notification.Builder(app, "calls").setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setCategory(Notification.CATEGORY_CALL).setContentTitle("Carol").setContentText("Incoming call").build();
            ShadowNotificationListenerService shadow = Shadow.extract(listener.get());
            shadow.addActiveNotification("com.viber.voip", 3, ringing);
            StatusBarNotification posted = listener.get().getActiveNotifications()[0];
            listener.get().onNotificationPosted(posted);
            listener.get().onNotificationPosted(posted); // a repost of the same ring

            List<Intent> alerts = alertsToTheWatch();
            assertEquals(1, alerts.size());
            assertEquals(AlertType.ALERT_CALL_TEXT.name(), alerts.get(0).getAction());
            assertEquals("Carol", alerts.get(0).getStringExtra("hu.exampledevs.quatedex.extra.TEXT"));

            listener.get().onNotificationRemoved(posted); // the ringing ends
            alerts = alertsToTheWatch();
            assertEquals(AlertType.ALERT_CALL_TEXT_STOP.name(), alerts.get(0).getAction());
        } finally {
            foreground.destroy();
        }
    }

    /** The calls screen's missed-call switch turned on, and the screen left (its view model stores its switches). */
    private static void missedCallsSwitchedOnOnTheCallsScreen() throws Exception {
        AppScreens screens = new AppScreens();
        for (androidx.fragment.app.Fragment page : screens.go(R.id.menu_call_settings).getChildFragmentManager().getFragments()) {
            if (page instanceof app.call.chart.CallSettingsFragment) {
                ScreenSteps.tap(((app.call.chart.CallSettingsFragment) page).binding.optionSwitch2);
            }
        }
        screens.nav.popBackStack();
        ScreenSteps.settle();
    }

    @Test
    public void theSystemsMissedCallNotificationSendsTheMissedCallAlertWithTheCallerAndTheDialersNamesItsSenders() throws Exception {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Notification missed = new Notification.Builder(app, "calls").setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle("Bob").setContentText("Missed call").build();
            ShadowNotificationListenerService shadow = Shadow.extract(listener.get());
            shadow.addActiveNotification(new StatusBarNotification("com.android.server.telecom", "com.android.server.telecom",
                    2, "missed_call", 1000, 0, missed, Process.myUserHandle(), null, System.currentTimeMillis()));
            Shadows.shadowOf(app).clearStartedServices();
            listener.get().onNotificationPosted(listener.get().getActiveNotifications()[0]);
            assertTrue(alertsToTheWatch().isEmpty()); // the missed-call switch is off: no alert
            missedCallsSwitchedOnOnTheCallsScreen();
            listener.get().lastCallTimes.clear(); // as 4 s on: an app's posts less than 4 s (wall clock) apart are held back
            Shadows.shadowOf(app).clearStartedServices();
            shadow.addActiveNotification(new StatusBarNotification("com.android.server.telecom", "com.android.server.telecom",
                    1, "missed_call", 1000, 0, missed, Process.myUserHandle(), null, System.currentTimeMillis()));
            StatusBarNotification[] active = listener.get().getActiveNotifications();
            for (StatusBarNotification one : active) {
                if (one.getId() == 1) listener.get().onNotificationPosted(one); // not the one posted while off
            }

            List<Intent> alerts = alertsToTheWatch();
            assertEquals(1, alerts.size());
            assertEquals(AlertType.ALERT_MESSAGE.name(), alerts.get(0).getAction()); // pref_call_missed_alert's default
            // the watch's three NUL-ended fields: none, the callers a line each, the missed-call text
            String missedText = "\0" + app.getString(R.string.text_00b6) + "\0";
            assertArrayEquals(new String[] {"\0Bob\n" + missedText}, alerts.get(0).getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY"));

            // the dialer's missed calls in messaging style name each message's sender
            android.app.Person me = new android.app.Person.Builder().setName("Me").build();
            Notification dialer = new Notification.Builder(app, "calls").setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setStyle(new Notification.MessagingStyle(me)
                            .addMessage("Missed call", 1000L, new android.app.Person.Builder().setName("Carol").build())
                            .addMessage("Missed call", 2000L, new android.app.Person.Builder().setName("Dave").build()))
                    .build();
            shadow.addActiveNotification(new StatusBarNotification("com.google.android.dialer", "com.google.android.dialer",
                    2, "MissedCall", 1000, 0, dialer, Process.myUserHandle(), null, System.currentTimeMillis()));
            active = listener.get().getActiveNotifications();
            for (StatusBarNotification one : active) {
                if (one.getPackageName().equals("com.google.android.dialer")) listener.get().onNotificationPosted(one);
            }
            alerts = alertsToTheWatch();
            assertArrayEquals(new String[] {"\0Carol\nDave\n" + missedText},
                    alerts.get(alerts.size() - 1).getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY"));
        } finally {
            foreground.destroy();
        }
    }

    /**
     * The watch shows the phone's music: with a known watch and the touch screen's music gesture set, the listener
     * follows the players' sessions, and a playback change hands the music state to the band's service, also in a
     * process where the phone-side service hasn't run yet.
     */
    @Test
    public void aPlayersPlaybackChangeHandsTheMusicStateToTheBandsService() {
        SharedHolder.getAppState().device = DeviceModel.WATCH_A; // a watch recognised by its name
        AppComponent.getPreferences().setString("pref_touch_music_pattern", "1"); // as the touch screen records it
        DeviceIntentService.appContext = null; // kept by the class over tests
        DeviceIntentService.lastMusicPost = android.os.SystemClock.elapsedRealtime() - DeviceIntentService.MUSIC_THROTTLE_MS;
        AndroidNotificationListenerService.handleIntent(new Intent("hu.selronia.quatedex.action.ACTION_TOUCH_MUSIC_SETTING"), null);
        android.media.session.MediaController player = new android.media.session.MediaSession(app, "player").getController();
        Shadows.shadowOf(app.getSystemService(android.media.session.MediaSessionManager.class)).addController(player);
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(app).clearStartedServices();

        Shadows.shadowOf(player).executeOnPlaybackStateChanged(new android.media.session.PlaybackState.Builder()
                .setState(android.media.session.PlaybackState.STATE_PLAYING, 0, 1f).build());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals("com.example.quatedex.action.ACTION_SET_DEVICE_MUSIC_STATE", started == null ? null : started.getAction());
    }

    /**
     * The music volume too: once the touch screen has set the music gesture (its observer tells the app's receiver), a
     * change of the music stream's volume hands the music state to the band's service; other streams don't.
     */
    @Test
    public void aMusicVolumeChangeHandsTheMusicStateToTheBandsService() {
        SharedHolder.getAppState().device = DeviceModel.WATCH_A;
        AppComponent.getPreferences().setString("pref_touch_music_pattern", "1");
        app.sendBroadcast(new Intent(app, AndroidBroadcastReceiver.class).setAction("hu.selronia.quatedex.action.ACTION_TOUCH_MUSIC_SETTING"));
        ShadowLooper.idleMainLooper();
        DeviceIntentService.lastMusicPost = android.os.SystemClock.elapsedRealtime() - DeviceIntentService.MUSIC_THROTTLE_MS;
        Shadows.shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 2));
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(app).getNextStartedService()); // the ringer's volume isn't the music's
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 3));
        ShadowLooper.idleMainLooper();
        Intent handedOn = Shadows.shadowOf(app).getNextStartedService();
        assertNotNull(handedOn);
        org.robolectric.Robolectric.buildIntentService(DeviceIntentService.class, handedOn).create().handleIntent();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals("com.example.quatedex.action.ACTION_SET_DEVICE_MUSIC_STATE", started == null ? null : started.getAction());
    }

    /**
     * The app chooser asks (through the app's receiver) which apps have notifications on show: the listener answers
     * through the chooser's reply with their packages, the system's own left out.
     */
    @Test
    public void theAppsWithNotificationsOnShowAreAnsweredWithoutTheSystemsOwn() {
        ForegroundIntentService.ON_CREATED = false; // kept by the class over tests: no foreground service runs here
        post("org.example.chat", 1, "Anna", "Hi");
        post("android", 2, "System", "Charging");
        Intent reply = new Intent("com.example.watchapp.action.ACTION_GET_ACTIVE_NOTIFICATIONS_RESULT").setPackage(app.getPackageName());
        app.sendBroadcast(new Intent(app, AndroidBroadcastReceiver.class).setAction("hu.selronia.quatedex.action.ACTION_GET_ACTIVE_NOTIFICATIONS")
                .putExtra("hu.example.quatedex.extra.PENDING_INTENT", android.app.PendingIntent.getBroadcast(app, 0, reply,
                        android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_MUTABLE)));
        Intent answer = result("com.example.watchapp.action.ACTION_GET_ACTIVE_NOTIFICATIONS_RESULT");
        assertArrayEquals(new String[]{"org.example.chat"}, answer.getStringArrayExtra("hu.example.quatedex.extra.ACTIVE_NOTIFICATIONS"));
    }

    /** Deleting all data and authenticating first empty the listener's queue (APP_CLEAR_INTENT_SERVICE_QUEUE). */
    @Test
    public void aClearedQueueDropsTheJobsWaitingOnTheListenersThread() {
        ShadowLooper holder = Shadows.shadowOf(((HandlerThread) AndroidNotificationListenerService.getLooperHolder().handlerThread).getLooper());
        holder.pause();
        AndroidNotificationListenerService.checkNotificationListenerService(app);
        ShadowLooper.idleMainLooper(); // the receiver has queued the check on the listener's thread

        app.sendBroadcast(new Intent("hu.selronia.quatedex.action.APP_CLEAR_INTENT_SERVICE_QUEUE").setClass(app, AndroidBroadcastReceiver.class));
        ShadowLooper.idleMainLooper();
        holder.unPause();

        assertNull(result("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT"));
    }

    /**
     * While the foreground service runs, a command for the watch service goes to it (MiBandIntentService's hand-over);
     * the service runs it on the listener's thread, where the watch service runs its commands, and doesn't send it round again.
     */
    @Test
    public void aWatchCommandHandedToTheForegroundServiceRunsOnTheListenersThread() {
        SharedHolder.getAppState().device = DeviceModel.WATCH_A; // a watch recognised by its name
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            Shadows.shadowOf(app).clearStartedServices();
            MiBandIntentService.setReminder(app, null, true); // the reminder editor's save, which the watch service confirms
            Intent handedOver = Shadows.shadowOf(app).getNextStartedService();
            assertEquals(ForegroundIntentService.class.getName(), handedOver.getComponent().getClassName());
            foreground.withIntent(handedOver).startCommand(0, 1);
            Intent reply = result("hu.selronia.quatedex.action.SET_REMINDER_RESULT");
            org.junit.Assert.assertNotNull(reply);
            assertTrue(reply.getBooleanExtra("com.example.quatedex.extra.SET_REMINDER_RESULT", false));
        } finally {
            foreground.destroy();
        }
    }

    @Test
    public void accessCheckAnswersNoOnceAccessIsWithdrawnOrTheListenerIsUnbound() {
        AndroidNotificationListenerService.checkNotificationListenerService(app); // bound, with access: yes
        assertTrue(result("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT")
                .getBooleanExtra("hu.example.quatedex.extra.NOTIFICATION_ACCESS_ENABLED", false));
        Shadows.shadowOf(app).clearBroadcastIntents();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        AndroidNotificationListenerService.checkNotificationListenerService(app);
        assertFalse(result("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT")
                .getBooleanExtra("hu.example.quatedex.extra.NOTIFICATION_ACCESS_ENABLED", true));

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, AndroidNotificationListenerService.class).flattenToString());
        listener.get().onListenerDisconnected();
        Shadows.shadowOf(app).clearBroadcastIntents();
        AndroidNotificationListenerService.checkNotificationListenerService(app);
        // the unbound listener hands the check to the foreground service, which hands it back
        ShadowLooper.idleMainLooper();
        Intent handedOver = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(ForegroundIntentService.class.getName(), handedOver.getComponent().getClassName());
        Robolectric.buildService(ForegroundIntentService.class, handedOver).create().startCommand(0, 1);
        Intent reply = result("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT");
        assertFalse(reply.getBooleanExtra("hu.example.quatedex.extra.NOTIFICATION_ACCESS_ENABLED", true));
    }


    /**
     * The reminder alarm stays only while a notification is left unread: one read before the listener re-arms it puts
     * it off; the watch's disconnect (the watch's service hands the listener the off action) puts it off too.
     */
    @Test
    public void theReminderAlarmIsPutOffOnceNothingIsLeftUnreadAndWhenTheWatchDisconnects() throws Exception {
        NotificationGroupEntity group = NotificationEditFragment.createDefaultNotification();
        group.setReminder(true);
        storeGroup("com.example.chat", group);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<ForegroundIntentService> foreground = Robolectric.buildService(ForegroundIntentService.class).create();
        try {
            ShadowAlarmManager alarms = Shadows.shadowOf(app.getSystemService(AlarmManager.class));
            post("com.example.chat", 7, "Anna", "Dinner?");
            assertEquals(1, alertsToTheWatch(foreground).size());
            assertEquals(1, alarms.getScheduledAlarms().size());
            post("com.example.chat", 8, "Anna", "Lunch?");
            for (StatusBarNotification read : listener.get().getActiveNotifications()) { // read at once
                listener.get().onNotificationRemoved(read);
            }
            listener.get().cancelAllNotifications();
            // the running foreground service's own notice stays, and the listener sees it as it sees every notification
            ((ShadowNotificationListenerService) Shadow.extract(listener.get())).addActiveNotification(app.getPackageName(),
                    Shadows.shadowOf(foreground.get()).getLastForegroundNotificationId(),
                    Shadows.shadowOf(foreground.get()).getLastForegroundNotification());
            assertEquals(1, alertsToTheWatch(foreground).size()); // sent, then the listener's thread re-arms: nothing unread
            result("none");
            assertEquals(0, alarms.getScheduledAlarms().size());

            post("com.example.chat", 9, "Anna", "Tea?");
            alertsToTheWatch(foreground);
            result("none");
            assertEquals(1, alarms.getScheduledAlarms().size());
            AndroidNotificationListenerService.startListenerService(app, new Intent(app, AndroidNotificationListenerService.class)
                    .setAction("hu.selronia.quatedex.action.HAVE_NOTIF_REMINDER_ALARM_OFF"), true); // as on ACL_DISCONNECTED
            alertsToTheWatch(foreground); // handed on through the running foreground service
            assertEquals(0, alarms.getScheduledAlarms().size());
        } finally {
            foreground.destroy();
        }
    }
}
