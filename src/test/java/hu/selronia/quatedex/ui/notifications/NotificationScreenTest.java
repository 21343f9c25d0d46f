package hu.selronia.quatedex.ui.notifications;

import static hu.selronia.quatedex.ScreenSteps.typeAndPressAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static hu.selronia.quatedex.ScreenSteps.snackbarsGone;
import static hu.selronia.quatedex.ScreenSteps.waitFor;

import android.app.Application;
import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.HandlerThread;
import android.content.ComponentName;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;


import androidx.recyclerview.widget.RecyclerView;

import app.chooser.AppEntry;
import app.notification.CorrectionFragment;
import app.notification.EditRowHolder;
import app.notification.FilterFragment;
import app.notification.NotificationSettingsFragment;
import app.notification.NotificationViewHolder;
import app.core2.DeviceModel;
import app.dialog2.IconListDialog;
import app.dialog3.ConfirmDialogFragment;
import hu.selronia.quatedex.db.DaoTask;
import androidx.fragment.app.Fragment;
import com.google.android.material.chip.Chip;
import hu.selronia.quatedex.db.NotificationCorrection;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.EntityDao;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.db.NotificationQuery;
import hu.selronia.quatedex.ui.main.MainActivity;
import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** The notification groups screen, opened from the app's start with the listener bound and given access. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {
    private AppScreens screens;
    private NotificationFragment groups;
    private ServiceController<AndroidNotificationListenerService> listener;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, AndroidNotificationListenerService.class).flattenToString());
        listener = Robolectric.buildService(AndroidNotificationListenerService.class).create();
        listener.get().onListenerConnected();
        screens = new AppScreens();
        groups = (NotificationFragment) screens.go(R.id.menu_apps_settings);
        waitFor(() -> groups.binding.list.getChildCount() >= 2); // the groups load on the database's executor
    }

    @After
    public void tearDown() throws Exception {
        listener.get().onListenerDisconnected();
        listener.destroy();
        // the groups list observes the notification database: it leaves with its test, so that a later test's
        // database changes reach no list of this test's app
        screens.nav.popBackStack(R.id.menu_apps_settings, true);
        ShadowLooper.idleMainLooper();
        // the rows' chips are worked out on the database's executor and added on the main thread: that work ends
        // here, not in the next test
        java.util.concurrent.ExecutorService database = (java.util.concurrent.ExecutorService)
                hu.selronia.quatedex.db.NotificationDatabase.executorHolder.second;
        for (int i = 0; i < 2; i++) {
            database.submit(() -> { }).get(30, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main thread's queue and the databases' executors until neither has work left. */
    static void settle() throws InterruptedException {
        hu.selronia.quatedex.ScreenSteps.settle();
    }

    /** Clicks as a user does, later than the screens' 2 s double-click guard. */
    static void click(View view) throws InterruptedException {
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        view.performClick();
        settle();
    }

    private View row(int position) {
        RecyclerView list = groups.binding.list;
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aStoredGroupOpensInTheEditorFromItsRow() throws Exception {
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        assertEquals(first.getName(), ((app.ui.binding.CorrectionFilterBinding) androidx.databinding.DataBindingUtil.getBinding(row(1))).titleText.getText().toString());
        first.setReminder(!first.isScreenOff()); // its reminder and screen-off settings told apart
        ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao().update(first);
        click(row(1));

        assertTrue(screens.top() instanceof NotificationEditFragment);
        assertEquals(first.getId(), screens.nav.getCurrentBackStackEntry().getArguments()
                .getLong("notificationGroupEntityId"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NotificationSettingsFragment settings = (NotificationSettingsFragment) ((NotificationEditFragment) screens.top()).getPagerAdapter().settingsFragment.get();
        assertEquals(first.isReminder(), settings.binding.reminderCheckBox.isChecked()); // its settings tab shows what it keeps
    }

    /** A group opened from its row and renamed is saved by the Save on the editor's toolbar, and its row shows the new name. */
    @Test
    public void aGroupEditedIsSavedFromTheEditorsToolbarAndTheListFollows() throws Exception {
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        waitFor(() -> editor.viewModel.notifications.getValue() != null); // the group loads on the database's executor
        editor.getBinding().searchField.setText("Work");
        androidx.appcompat.widget.Toolbar toolbar = editor.getBinding().toolbar;
        assertTrue(toolbar.isShown()); // the editor's own toolbar, with the test notification and Save
        assertEquals(List.of(R.id.menu_notification_settings, R.id.menu_notification_save), AppScreens.shownMenuItems(toolbar));
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_notification_save, 0));
        waitFor(() -> screens.top() instanceof NotificationFragment);
        groups = (NotificationFragment) screens.top();
        waitFor(() -> {
            AppScreens.drawRows(groups.binding.list);
            return "Work".equals(((app.ui.binding.CorrectionFilterBinding) androidx.databinding.DataBindingUtil.getBinding(row(1)))
                    .titleText.getText().toString());
        });
        assertEquals("Work", ((app.ui.binding.CorrectionFilterBinding) androidx.databinding.DataBindingUtil.getBinding(row(1)))
                .titleText.getText().toString());
    }

    @Test
    public void theRowsAddButtonOpensTheAppChooserForItsGroupWithItsSearchAndTheNewGroupButtonStaysBehindTheInstallGuard()
            throws Exception {
        // the listener answered the screen's access check, so the add button is let through
        assertTrue(groups.pendingRefresh);
        click(groups.binding.fab);
        assertEquals(R.id.menu_session_card_list, screens.nav.getCurrentDestination().getId());

        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.example.chat";
        chatApp.applicationInfo = new ApplicationInfo();
        chatApp.applicationInfo.packageName = chatApp.packageName;
        Shadows.shadowOf(screens.activity.getPackageManager()).installPackage(chatApp);
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        PausedExecutorService loads = new PausedExecutorService(); // the apps' load runs once the screen has stored it
        ShadowPausedAsyncTask.overrideExecutor(loads);
        click(row(1).findViewById(R.id.primary_button));
        waitFor(() -> screens.top() instanceof AppChooserFragment); // the group's packages are read on the database's executor first
        AppChooserFragment chooser = (AppChooserFragment) screens.top();
        assertEquals(String.valueOf(first.getId()), chooser.args.getPrimaryKey());
        assertFalse(chooser.args.isFilterLaunchable());
        waitFor(() -> {
            loads.runAll(); // the installed apps load off the main thread, after the entry animation
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return chooser.adapter != null && !chooser.adapter.loading;
        });
        assertFalse(chooser.adapter.entries.isEmpty());
        chooser.searchView.setQuery("example.chat", false); // the search keeps the apps whose label or package holds it
        waitFor(() -> chooser.adapter.getCurrentList().size() == 1); // the list's diff runs on a thread of its own
        assertEquals("com.example.chat", ((AppEntry) chooser.adapter.getCurrentList().get(0)).packageName);
        chooser.searchView.setQuery("", false);
        waitFor(() -> chooser.adapter.getCurrentList().size() >= 2);

        // show-all off: only the apps with a notification on the phone now, as the listener reports them
        Notification chat = new Notification.Builder(screens.activity, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Anna").build();
        ((ShadowNotificationListenerService) Shadow.extract(listener.get())).addActiveNotification("com.example.chat", 1, chat);
        assertTrue(chooser.onMenuItemSelected(new RoboMenuItem(R.id.action_toggle_show_all)));
        waitFor(() -> { // the access check, then the active notifications, each answered on the listener's thread
            Shadows.shadowOf(((HandlerThread) AndroidNotificationListenerService.getLooperHolder().handlerThread)
                    .getLooper()).idle();
            return chooser.adapter.getCurrentList().size() == 1;
        });
        assertEquals(1, chooser.adapter.getCurrentList().size());
        assertEquals("com.example.chat", ((AppEntry) chooser.adapter.getCurrentList().get(0)).packageName);
        assertTrue(chooser.onMenuItemSelected(new RoboMenuItem(R.id.action_toggle_show_all))); // show-all on again: every app
        waitFor(() -> chooser.adapter.getCurrentList().size() == chooser.adapter.entries.size());
        assertTrue(chooser.adapter.getCurrentList().size() >= 2);
    }

    /**
     * With the notification access taken away (the screen's access check, made again as it resumes, answers no), the
     * add button opens no editor: its snackbar's OK leads to the settings' diagnostics page, where the access is given.
     */
    @Test
    public void withoutNotificationAccessTheAddButtonLeadsToTheDiagnosticsPage() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "");
        screens.lifecycle.pause().resume();
        waitFor(() -> !groups.pendingRefresh); // the access check's answer
        snackbarsGone(groups.requireView());
        click(groups.binding.fab);
        View window = screens.activity.getWindow().getDecorView();
        waitFor(100, () -> window.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        assertEquals(R.id.menu_session_card_list, screens.nav.getCurrentDestination().getId()); // no editor
        window.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        settle();
        assertEquals(R.id.nav_settings, screens.nav.getCurrentDestination().getId());
        assertEquals("pref_screen_diagnostic", screens.nav.getCurrentBackStackEntry().getArguments().getString("pref_screen_key"));
    }

    /**
     * The chooser of a group's app dims the apps that the group already has; a dimmed app's row that takes the chosen
     * app's recycled row (the search narrows the list to one app, then to another) is not highlighted as chosen.
     */
    @Test
    public void aDimmedAppsRowIsNotHighlightedAsTheChosenOne() throws Exception {
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        EntityDao dao = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao();
        for (String name : new String[]{"free", "takenone", "takentwo"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = "com.example." + name;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = app.packageName;
            Shadows.shadowOf(screens.activity.getPackageManager()).installPackage(app);
            if (name.startsWith("taken")) {
                dao.insertPackage(new PackageGroupItem(first.getId(), app.packageName)); // the group has it already
            }
        }
        PausedExecutorService loads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loads);
        click(row(1).findViewById(R.id.primary_button));
        waitFor(() -> screens.top() instanceof AppChooserFragment);
        AppChooserFragment chooser = (AppChooserFragment) screens.top();
        RecyclerView list = chooser.binding.recyclerView;
        waitFor(() -> {
            loads.runAll();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return chooser.adapter != null && !chooser.adapter.loading && list.getChildCount() > 0;
        });
        for (String name : new String[]{"free", "takenone", "takentwo", "takenone", "takentwo"}) {
            chooser.searchView.setQuery("example." + name, false);
            waitFor(100, () -> list.getChildCount() == 1 && !list.getItemAnimator().isRunning() // the left row is free
                    && ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.secondary_text)).getText()
                            .toString().equals("com.example." + name));
            assertEquals(name, "free".equals(name), list.getChildAt(0).isEnabled());
            if ("free".equals(name)) {
                click(list.getChildAt(0));
                waitFor(100, () -> list.getChildCount() == 1 && !list.getItemAnimator().isRunning());
            }
            assertEquals(name, "free".equals(name), list.getChildAt(0).isSelected());
        }
    }

    @Test
    public void aSwipedGroupIsDeletedWithAnUndoThatPutsItBackWithItsApps() throws Exception {
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        EntityDao dao = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao();
        dao.insertPackage(new PackageGroupItem(first.getId(), "com.example.notes"));
        androidx.room.util.DBUtil.performBlocking((androidx.room.RoomDatabase) dao.database, false, true,
                new DaoTask(9, dao, new NotificationCorrection[] {new NotificationCorrection("cat", "dog", 0L, first.getId())}));
        snackbarsGone(groups.binding.list); // so that the undo shows at once
        View view = row(1);
        long t = SystemClock.uptimeMillis();
        float y = view.getTop() + view.getHeight() / 2f;
        RecyclerView list = groups.binding.list;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 10; x <= list.getWidth() - 10; x += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, list.getWidth() - 10, y, 0));
        waitFor(100, () -> !stored().contains(first)); // the swipe's animation, then the delete, on the database's executor
        assertFalse(stored().contains(first));
        assertTrue(dao.findByGroupId(first.getId()).isEmpty()); // the group's apps go with it
        waitFor(() -> !groups.adapter.getCurrentList().contains(first)); // and its row from the list
        waitFor(100, () -> undo() != null);
        View undo = undo();
        click(undo);
        waitFor(() -> stored().contains(first));
        assertTrue(stored().contains(first));
        waitFor(() -> !dao.findByGroupId(first.getId()).isEmpty());
        assertEquals("com.example.notes",
                ((PackageGroupItem) dao.findByGroupId(first.getId()).get(0)).packageName);
        assertEquals("dog", ((NotificationCorrection) dao.getByGroupId(first.getId()).get(0)).replace); // and its corrections
    }

    private View undo() {
        return groups.getView().getRootView().findViewById(com.google.android.material.R.id.snackbar_action);
    }

    private List stored() {
        return (List) androidx.room.util.DBUtil.performBlocking(
                (androidx.room.RoomDatabase) ((AppComponent) SharedHolder.getComponent())
                        .getNotificationDatabase().getNotificationDao().database,
                true, false, new NotificationQuery(0));
    }

    @Test
    public void aWordKeptOnTheEditorsFilterTabIsSavedWithTheGroupAndAWordsChipRemovesIt() throws Exception {
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        BottomNavigationView tabs = ((MainActivity) screens.activity).getRightNavigationView();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the bar comes in after its animation
        assertEquals(View.VISIBLE, tabs.getVisibility());
        click(tabs.findViewById(R.id.nav_host_fragment_0483));
        assertEquals(1, editor.getBinding().pager.getCurrentItem());

        FilterFragment filter = (FilterFragment) editor.getPagerAdapter().filterFragment.get();
        filter.containsInput.setText("lunch");
        click(filter.requireView().findViewById(R.id.add_keep_text));
        assertTrue(((Chip) filter.containsChipGroup.getChildAt(0)).isCloseIconVisible());
        // without a purchase the filter keeps one word: a second is not taken
        filter.containsInput.setText("tea");
        click(filter.requireView().findViewById(R.id.add_keep_text));
        assertEquals(1, filter.containsChipGroup.getChildCount());
        filter.containsInput.setText("");
        filter.notContainsInput.setText("spam"); // a dropped word stays out of the kept ones
        click(filter.requireView().findViewById(R.id.add_discard_text));
        ((Chip) filter.containsChipGroup.getChildAt(0)).performCloseIconClick(); // the word's chip removes it
        assertEquals("", editor.viewModel.group.getValue().getFilterContainsText());
        // the second word is typed, the filter on, and taken with the keyboard's action key, a Done key (not a new line)
        click(filter.requireView().findViewById(R.id.option_enable_switch));
        android.view.inputmethod.EditorInfo keyboard = typeAndPressAction(filter.containsInput, "dinner");
        assertEquals(android.view.inputmethod.EditorInfo.IME_ACTION_DONE, keyboard.imeOptions
                & (android.view.inputmethod.EditorInfo.IME_MASK_ACTION | android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION));
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(editor.onMenuItemSelected(new RoboMenuItem(R.id.menu_notification_save)));
        NotificationGroupEntity[] saved = new NotificationGroupEntity[1];
        waitFor(() -> {
            for (Object group : stored()) {
                if (((NotificationGroupEntity) group).getId() == first.getId()) saved[0] = (NotificationGroupEntity) group;
            }
            return saved[0] != null && "dinner".equals(saved[0].getFilterContainsText());
        });
        assertEquals("dinner", saved[0].getFilterContainsText());
        assertEquals(R.id.menu_session_card_list, screens.nav.getCurrentDestination().getId()); // back to the list
    }

    @Test
    public void aDroppedWordsChipRemovesItAndItsUndoPutsItBackIntoTheGroupsDroppedWords() throws Exception {
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        waitFor(() -> editor.viewModel.notifications.getValue() != null);
        click(((MainActivity) screens.activity).getRightNavigationView().findViewById(R.id.nav_host_fragment_0483));
        FilterFragment filter = (FilterFragment) editor.getPagerAdapter().filterFragment.get();
        // the page turns in; a snackbar made on it before finds no place in the window
        waitFor(100, () -> filter.requireView().isAttachedToWindow());
        click(filter.binding.enableSwitch);
        filter.notContainsInput.setText("spam");
        click(filter.requireView().findViewById(R.id.add_discard_text));
        snackbarsGone(filter.requireView()); // so that the word's undo shows at once
        ((Chip) filter.notContainsChipGroup.getChildAt(0)).performCloseIconClick();
        assertEquals("", editor.viewModel.group.getValue().getFilterNotContainsText());
        View root = screens.activity.getWindow().getDecorView();
        waitFor(500, () -> {
            android.widget.TextView message = root.findViewById(com.google.android.material.R.id.snackbar_text);
            return message != null && message.getText().toString().equals(filter.getString(R.string.text_01e8));
        });
        click(root.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals("spam", editor.viewModel.group.getValue().getFilterNotContainsText());
        assertEquals("", editor.viewModel.group.getValue().getFilterContainsText());
    }

    @Test
    public void theEditorsSettingsAndCorrectionTabsChangeTheGroupThatIsSavedOnceItHasAName() throws Exception {
        SharedHolder.getAppState().device = DeviceModel.WATCH_A; // a watch recognised by its name lists its alert types
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NotificationSettingsFragment settings = (NotificationSettingsFragment) editor.getPagerAdapter().settingsFragment.get();
        assertEquals(settings.displayTimeLabels[0], settings.binding.titleInput.getText().toString()); // a new group's display time
        assertEquals("No limit", settings.binding.hintInput.getText().toString()); // its repeat, 0: sent every time
        // a vibration count picked without a purchase is not kept: the group stays at none
        settings.onActivityResult(4, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE", "3"));
        assertEquals(0, editor.viewModel.group.getValue().getVibrationTimes());
        click(settings.binding.bodyInput); // the group display field opens its list
        List<Fragment> sheets = settings.getParentFragmentManager().getFragments();
        IconListDialog display = (IconListDialog) sheets.get(sheets.size() - 1);
        AppScreens.drawRows(display.recyclerView);
        click(display.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        // the text size, display time and order fields each open their list, and the second row is taken
        for (View field : new View[] {settings.binding.extraInput, settings.binding.titleInput, settings.binding.reminderInput}) {
            click(field);
            sheets = settings.getParentFragmentManager().getFragments();
            IconListDialog list = (IconListDialog) sheets.get(sheets.size() - 1);
            AppScreens.drawRows(list.recyclerView);
            click(list.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        }
        assertEquals("Oldest first", settings.binding.reminderInput.getText().toString());
        RecyclerView alerts = settings.binding.itemList;
        AppScreens.drawRows(alerts);
        alerts.scrollToPosition(2);
        AppScreens.drawRows(alerts);
        click(alerts.findViewHolderForAdapterPosition(2).itemView);
        String alert = settings.alertItems[2].themeInfo.name();
        boolean wakelock = editor.viewModel.group.getValue().isWakelock();
        click(settings.binding.footerCheckBoxB); // the wake-lock box writes into the group
        assertEquals(!wakelock, editor.viewModel.group.getValue().isWakelock());
        boolean title = editor.viewModel.group.getValue().isTextTitle();
        click(settings.binding.titleCheckBox); // and the title box too
        assertEquals(!title, editor.viewModel.group.getValue().isTextTitle());
        boolean appName = editor.viewModel.group.getValue().isTextAppName();
        click(settings.binding.appNameCheckBox); // and the app-name box
        assertEquals(!appName, editor.viewModel.group.getValue().isTextAppName());

        BottomNavigationView tabs = ((MainActivity) screens.activity).getRightNavigationView();
        click(tabs.findViewById(R.id.nav_host_fragment_0482));
        CorrectionFragment corrections = (CorrectionFragment) editor.getPagerAdapter().correctionFragment.get();
        click(corrections.requireView().findViewById(R.id.correction_enable_switch));
        NotificationGroupEntity before = editor.viewModel.group.getValue();
        boolean[] applied = {before.isCorrectionTitle(), before.isCorrectionContent()};
        click(corrections.binding.titleCheckBox); // the corrections' title and content boxes, which say where they apply
        click(corrections.binding.contentCheckBox);
        AppScreens.drawRows(corrections.recyclerView);
        EditRowHolder blank = (EditRowHolder) corrections.recyclerView.findViewHolderForAdapterPosition(0);
        blank.nameInput.setText("cat");
        blank.noteInput.setText("dog");
        click(blank.saveButton);
        editor.getBinding().searchField.setText(""); // a group without a name isn't saved
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(editor.onMenuItemSelected(new RoboMenuItem(R.id.menu_notification_save)));
        assertNotNull(editor.getBinding().searchLayout.getError());
        typeAndPressAction(editor.getBinding().searchField, "Work"); // the keyboard's action key puts no new line into the name
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(editor.onMenuItemSelected(new RoboMenuItem(R.id.menu_notification_save)));

        EntityDao dao = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao();
        waitFor(() -> !dao.getByGroupId(first.getId()).isEmpty());
        NotificationCorrection saved = (NotificationCorrection) dao.getByGroupId(first.getId()).get(0);
        assertEquals("cat", saved.find);
        assertEquals("dog", saved.replace);
        for (Object group : stored()) {
            if (((NotificationGroupEntity) group).getId() == first.getId()) {
                assertEquals("Work", ((NotificationGroupEntity) group).getName());
                assertEquals(NotificationGroupEntity.GroupDisplay.LATEST, ((NotificationGroupEntity) group).getGroupDisplayEnum());
                assertEquals(30, ((NotificationGroupEntity) group).getTextContentSize()); // the first size after the full screen
                assertEquals(1, ((NotificationGroupEntity) group).getDisplayTime());
                assertEquals(NotificationGroupEntity.GroupOrder.REVERSE, ((NotificationGroupEntity) group).getGroupOrderEnum());
                assertEquals(alert, ((NotificationGroupEntity) group).getAlert());
                assertTrue(((NotificationGroupEntity) group).isCorrection());
                assertEquals(!applied[0], ((NotificationGroupEntity) group).isCorrectionTitle());
                assertEquals(!applied[1], ((NotificationGroupEntity) group).isCorrectionContent());
            }
        }
    }

    @Test
    public void leavingTheEditorOfAnUnchangedGroupGoesBackAndOfAChangedOneAsksFirst() throws Exception {
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        EntityDao dao = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao();
        dao.insertPackage(new PackageGroupItem(first.getId(), "com.example.notes"));
        dao.insertPackage(new PackageGroupItem(first.getId(), "com.example.chat"));
        NotificationCorrection correction = new NotificationCorrection("cat", "dog", 0L, first.getId());
        androidx.room.util.DBUtil.performBlocking((androidx.room.RoomDatabase) dao.database, false, true,
                new DaoTask(9, dao, new NotificationCorrection[] {correction}));
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        waitFor(() -> editor.viewModel.notifications.getValue() != null); // the group and its corrections load on the database's executor
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(editor.onMenuItemSelected(new RoboMenuItem(android.R.id.home)));
        waitFor(() -> screens.top() instanceof NotificationFragment);
        assertEquals(R.id.menu_session_card_list, screens.nav.getCurrentDestination().getId());

        groups = (NotificationFragment) screens.top();
        AppScreens.drawRows(groups.binding.list);
        click(row(1));
        NotificationEditFragment changed = (NotificationEditFragment) screens.top();
        waitFor(() -> changed.viewModel.notifications.getValue() != null);
        changed.viewModel.group.getValue().setName("Work");
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        changed.onMenuItemSelected(new RoboMenuItem(android.R.id.home));
        waitFor(() -> changed.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialogFragment));
        assertTrue(changed.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialogFragment));
        // its discard answer goes back to the list, the change not kept
        hu.selronia.quatedex.ScreenSteps.asked(changed).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> screens.top() instanceof NotificationFragment);
        assertEquals(R.id.menu_session_card_list, screens.nav.getCurrentDestination().getId());
        assertFalse(((List<?>) stored()).stream().anyMatch(g -> "Work".equals(((NotificationGroupEntity) g).getName())));
    }

    @Test
    public void theEditorOpenedAgainStartsOnItsFirstTabSoThatTheTabLeftLastTurnsThePageAgain() throws Exception {
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        BottomNavigationView tabs = ((MainActivity) screens.activity).getRightNavigationView();
        click(tabs.findViewById(R.id.nav_host_fragment_0482));
        assertEquals(2, editor.getBinding().pager.getCurrentItem());
        waitFor(() -> editor.viewModel.notifications.getValue() != null);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        editor.onMenuItemSelected(new RoboMenuItem(android.R.id.home)); // an unchanged group: back to the list
        waitFor(() -> screens.top() instanceof NotificationFragment);

        groups = (NotificationFragment) screens.top();
        AppScreens.drawRows(groups.binding.list);
        click(row(1));
        NotificationEditFragment again = (NotificationEditFragment) screens.top();
        assertEquals(R.id.nav_view_bottom_menu_filter, tabs.getSelectedItemId()); // the bar starts on the first page
        click(tabs.findViewById(R.id.nav_host_fragment_0482));
        assertEquals(2, again.getBinding().pager.getCurrentItem());
    }

    @Test
    public void theEditorsTabBarIsGoneBackOnTheGroupsList() throws Exception {
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        MainActivity activity = (MainActivity) screens.activity;
        BottomNavigationView tabs = activity.getRightNavigationView();
        // the bar comes in (its show animation, posted after a delay, makes it visible); the group loads
        waitFor(100, () -> tabs.getVisibility() == View.VISIBLE && editor.viewModel.notifications.getValue() != null);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(editor.onMenuItemSelected(new RoboMenuItem(android.R.id.home))); // the editor's Up
        // on the list, a top-level screen, the bar's hide animation runs to its end and the bottom bar comes back
        waitFor(100, () -> screens.top() instanceof NotificationFragment && activity.fabHideAnimation.hasEnded()
                && activity.binding.bottomNavigation.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(R.id.menu_apps_settings, activity.binding.bottomNavigation.getSelectedItemId());
        assertTrue(activity.getSupportActionBar().isShowing()); // the list's own toolbar, not the editor's
    }

    /**
     * The app chooser's answer for a row's group (set as the chooser sets it once its install guard passes): the app is
     * stored in the group and the row shows it (TaskDispatcher 6); the app's chip on the row removes it, with an undo that
     * puts it back.
     */
    @Test
    public void anAppChosenForAGroupIsStoredAndItsRowShowsItAndItsChipRemovesItWithAnUndo() throws Exception {
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        EntityDao dao = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao();
        assertTrue(dao.findByGroupId(first.getId()).isEmpty());
        settle(); // the row has read its apps: none
        assertEquals(0, ((NotificationViewHolder) groups.binding.list.findViewHolderForAdapterPosition(1)).binding.chipGroup.getChildCount());
        androidx.lifecycle.SavedStateHandle result = screens.nav.getCurrentBackStackEntry().getSavedStateHandle();
        result.set("APP_CHOOSER_RESULT_PRIMARY_KEY", String.valueOf(first.getId()));
        result.set("APP_CHOOSER_RESULT_PACKAGE", "com.android.settings");
        waitFor(() -> { // stored on the database's executor, then the row is bound again and reads its apps
            RecyclerView.ViewHolder holder = groups.binding.list.findViewHolderForAdapterPosition(1);
            return holder != null && ((NotificationViewHolder) holder).binding.chipGroup.getChildCount() > 0;
        });
        assertEquals(1, ((NotificationViewHolder) groups.binding.list.findViewHolderForAdapterPosition(1)).binding.chipGroup.getChildCount());
        assertEquals("com.android.settings", ((PackageGroupItem) dao.findByGroupId(first.getId()).get(0)).packageName);

        Chip app = (Chip) ((NotificationViewHolder) groups.binding.list.findViewHolderForAdapterPosition(1)).binding.chipGroup.getChildAt(0);
        assertTrue(app.isCloseIconVisible());
        snackbarsGone(app); // so that the undo shows at once
        app.performCloseIconClick();
        waitFor(100, () -> undo() != null);
        View undo = undo();
        assertTrue(dao.findByGroupId(first.getId()).isEmpty());
        click(undo);
        waitFor(() -> !dao.findByGroupId(first.getId()).isEmpty());
        assertEquals("com.android.settings", ((PackageGroupItem) dao.findByGroupId(first.getId()).get(0)).packageName);
    }

    @Test
    public void theEditorsTestNotificationDialogStopsAtTheInstallGuardAndKeepsTheText() throws Exception {
        openTestNotificationDialog();
        NotificationEditPlayDialogFragment play = (NotificationEditPlayDialogFragment) screens.top();
        play.mTitleEdit.setText("Lunch");
        click(play.mPlayButton);

        // an unverified install sends nothing: the dialog closes (a sent test stays open), keeping the text
        assertTrue(screens.top() instanceof NotificationEditFragment);
        assertEquals("Lunch", ((MainActivity) screens.activity).prefs.getString("pref_notif_edit_play_title", null));
    }

    /** Past the install guard, the test notification keeps its title and text apart, so the watch gets the text alone as content. */
    @Test
    public void theTestNotificationSendsItsTitleAndTextAsSeparateParts() throws Exception {
        openTestNotificationDialog();
        NotificationEditPlayDialogFragment play = (NotificationEditPlayDialogFragment) screens.top();
        NotificationGroupEntity group = ((NotificationEditFragment) play.getParentFragmentManager().getPrimaryNavigationFragment()).viewModel.group.getValue();
        group.setTextTitle(true);
        group.setTextContent(true);
        play.mTitleEdit.setText("Lunch");
        play.mContentEdit.setText("Soup");
        android.os.Looper listener = ((HandlerThread) AndroidNotificationListenerService.getLooperHolder().handlerThread).getLooper();
        Shadows.shadowOf(listener).idle();
        Shadows.shadowOf(listener).pause(); // the alert waits in the listener's queue, to be read there
        try {
            new app.notification.TaskRunnable(play, group, ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase(),
                    SharedHolder.getWatchProvider().getWatchConstants(), new java.util.ArrayList<>()).run();
            android.content.Intent alert = (android.content.Intent) ((android.os.Message) org.robolectric.util.ReflectionHelpers.getField(listener.getQueue(), "mMessages")).obj;
            String text = alert.getStringArrayExtra("hu.exampledevs.quatedex.extra.TEXT_ARRAY")[0];
            assertTrue(text, text.contains("\0Soup\0"));
        } finally {
            Shadows.shadowOf(listener).unPause();
        }
    }

    /** The first row's editor, with its test notification dialog open. */
    private void openTestNotificationDialog() throws Exception {
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(editor.onMenuItemSelected(new RoboMenuItem(R.id.menu_notification_settings)));
        settle();
    }

    /** The test notification's text, typed, then the phone turned and the dialog cancelled: the text isn't kept. */
    @Test
    public void theTestNotificationsTextIsNotKeptWhenTheDialogIsCancelledAfterARotation() throws Exception {
        openTestNotificationDialog();
        ((NotificationEditPlayDialogFragment) screens.top()).mTitleEdit.setText("Lunch");
        java.util.List<androidx.fragment.app.Fragment> shown = screens.turned();
        settle();
        NotificationEditPlayDialogFragment play = (NotificationEditPlayDialogFragment) shown.get(shown.size() - 1);
        assertEquals("Lunch", play.mTitleEdit.getText().toString()); // the typed text is still in the dialog
        ((androidx.appcompat.app.AlertDialog) play.requireDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();

        assertEquals(null, ((MainActivity) screens.lifecycle.get()).prefs.getString("pref_notif_edit_play_title", null));
    }

    /** Monitoring switched off on the editor's settings tab shuts the filter and correction tabs' switches; on again, opens them. */
    @Test
    public void theSettingsTabsMonitoringSwitchShutsAndOpensTheFilterAndCorrectionSwitches() throws Exception {
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NotificationSettingsFragment settings = (NotificationSettingsFragment) editor.getPagerAdapter().settingsFragment.get();
        assertTrue(settings.binding.monitoringSwitch.isChecked());
        click(settings.binding.monitoringSwitch); // off
        BottomNavigationView tabs = ((MainActivity) screens.activity).getRightNavigationView();
        click(tabs.findViewById(R.id.nav_host_fragment_0483));
        View filter = ((FilterFragment) editor.getPagerAdapter().filterFragment.get()).binding.enableSwitch;
        assertFalse(filter.isEnabled());
        click(tabs.findViewById(R.id.nav_host_fragment_0482));
        View correction = editor.getPagerAdapter().correctionFragment.get().requireView().findViewById(R.id.correction_enable_switch);
        assertFalse(correction.isEnabled());

        click(tabs.findViewById(R.id.nav_view_bottom_menu_filter));
        click(settings.binding.monitoringSwitch); // on
        assertTrue(filter.isEnabled());
        click(tabs.findViewById(R.id.nav_host_fragment_0482)); // the page out of sight takes the change as it shows
        assertTrue(correction.isEnabled());
    }

    /** The filter tab's "(Premium)" mark stays readable on the page's light background. */
    @Test
    public void theFilterTabsPremiumMarkIsReadable() throws Exception {
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(((MainActivity) screens.activity).getRightNavigationView().findViewById(R.id.nav_host_fragment_0483));
        android.text.Spanned text = (android.text.Spanned) ((FilterFragment) editor.getPagerAdapter().filterFragment.get()).binding.secondCheck.getText();
        int mark = text.getSpans(0, text.length(), android.text.style.TextAppearanceSpan.class)[0].getTextColor().getDefaultColor();
        int page = com.google.android.material.color.MaterialColors.getColor(editor.requireView(), android.R.attr.colorBackground);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(mark, page) >= 4.5);
    }

    /**
     * The filter tab lists the group's stored words as chips, in order; its contact buttons put the picked contact's
     * name into the word field beside them and give that field the focus.
     */
    @Test
    public void theFilterTabShowsTheStoredWordsAndItsContactButtonsFillTheirFieldWithThePickedName() throws Exception {
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        first.setFilter(true);
        first.setFilterContainsText("tea\nlunch");
        ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao().update(first);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        android.content.pm.ResolveInfo picker = new android.content.pm.ResolveInfo(); // the phone's contact picker
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "com.android.contacts";
        picker.activityInfo.name = "Picker";
        Shadows.shadowOf(screens.activity.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(
                android.content.Intent.ACTION_PICK).setType(android.provider.ContactsContract.Contacts.CONTENT_TYPE), picker);
        android.net.Uri anna = android.net.Uri.parse("content://com.android.contacts/contacts/7");
        Shadows.shadowOf(screens.activity.getContentResolver()).setCursor(anna, new org.robolectric.fakes.BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return "Anna"; }
            @Override public void close() { }
        });
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(((MainActivity) screens.activity).getRightNavigationView().findViewById(R.id.nav_host_fragment_0483));
        FilterFragment filter = (FilterFragment) editor.getPagerAdapter().filterFragment.get();
        waitFor(100, () -> filter.requireView().isAttachedToWindow());
        assertEquals(2, filter.containsChipGroup.getChildCount());
        assertEquals("lunch", ((Chip) filter.containsChipGroup.getChildAt(0)).getText().toString());
        assertEquals("tea", ((Chip) filter.containsChipGroup.getChildAt(1)).getText().toString());

        int[] buttons = {R.id.add_contact_keep, R.id.add_contact_discard};
        android.widget.EditText[] fields = {filter.containsInput, filter.notContainsInput};
        for (int i = 0; i < 2; i++) {
            click(filter.requireView().findViewById(buttons[i]));
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = Shadows.shadowOf(screens.activity).getNextStartedActivityForResult();
            Shadows.shadowOf(screens.activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(anna));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the field takes the focus after a short delay
            assertEquals("Anna", fields[i].getText().toString());
            assertTrue(fields[i].isFocused());
        }
    }

    /**
     * A stored correction's delete button removes it from the correction tab, and its undo puts it back; a correction
     * added on the tab makes leaving the editor ask first.
     */
    @Test
    public void aCorrectionsDeleteButtonRemovesItWithAnUndoAndAnAddedOneMakesLeavingAskFirst() throws Exception {
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        EntityDao dao = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao();
        first.setCorrection(true);
        dao.update(first);
        androidx.room.util.DBUtil.performBlocking((androidx.room.RoomDatabase) dao.database, false, true,
                new DaoTask(9, dao, new NotificationCorrection[] {new NotificationCorrection("cat", "dog", 0L, first.getId())}));
        CorrectionFragment corrections = secondGroupsCorrections();
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        EditRowHolder stored = (EditRowHolder) corrections.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("cat", stored.nameInput.getText().toString());
        snackbarsGone(corrections.requireView()); // so that the undo shows at once
        click(stored.testButton);
        assertTrue(editor.viewModel.notifications.getValue().isEmpty());
        View root = screens.activity.getWindow().getDecorView();
        waitFor(100, () -> root.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        click(root.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals("cat", editor.viewModel.notifications.getValue().get(0).find);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        editor.onMenuItemSelected(new RoboMenuItem(android.R.id.home)); // back with the group as stored: no question
        waitFor(() -> screens.top() instanceof NotificationFragment);

        groups = (NotificationFragment) screens.top();
        androidx.room.util.DBUtil.performBlocking((androidx.room.RoomDatabase) dao.database, false, true,
                new hu.selronia.quatedex.db.HealthDataQuery(first.getId(), 17)); // no correction stored
        AppScreens.drawRows(groups.binding.list);
        CorrectionFragment added = secondGroupsCorrections();
        NotificationEditFragment changed = (NotificationEditFragment) screens.top();
        EditRowHolder blank = (EditRowHolder) added.recyclerView.findViewHolderForAdapterPosition(0);
        blank.nameInput.setText("cow");
        blank.noteInput.setText("ox");
        click(blank.saveButton);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        changed.onMenuItemSelected(new RoboMenuItem(android.R.id.home));
        waitFor(() -> changed.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialogFragment));
        assertTrue(changed.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialogFragment));
    }

    /** A stored correction edited, the corrections' count kept, makes leaving the editor ask first. */
    @Test
    public void aCorrectionEditedMakesLeavingAskFirst() throws Exception {
        NotificationGroupEntity first = (NotificationGroupEntity) groups.adapter.getItem(1);
        EntityDao dao = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase().getNotificationDao();
        androidx.room.util.DBUtil.performBlocking((androidx.room.RoomDatabase) dao.database, false, true,
                new DaoTask(9, dao, new NotificationCorrection[] {new NotificationCorrection("cat", "dog", 0L, first.getId())}));
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        waitFor(() -> editor.viewModel.notifications.getValue() != null);
        editor.viewModel.notifications.getValue().get(0).replace = "ox"; // as the correction tab's save writes its row
        androidx.fragment.app.FragmentManager screen = editor.getParentFragmentManager();
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        editor.onMenuItemSelected(new RoboMenuItem(android.R.id.home));
        waitFor(() -> screen.getFragments().stream().anyMatch(f -> f instanceof ConfirmDialogFragment));
        assertTrue(screen.getFragments().stream().anyMatch(f -> f instanceof ConfirmDialogFragment));
    }

    /** Opens the second group's editor on its correction tab, the tab's rows drawn. */
    private CorrectionFragment secondGroupsCorrections() throws Exception {
        click(row(1));
        NotificationEditFragment editor = (NotificationEditFragment) screens.top();
        waitFor(() -> editor.viewModel.notifications.getValue() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(((MainActivity) screens.activity).getRightNavigationView().findViewById(R.id.nav_host_fragment_0482));
        CorrectionFragment corrections = (CorrectionFragment) editor.getPagerAdapter().correctionFragment.get();
        waitFor(100, () -> corrections.requireView().isAttachedToWindow());
        AppScreens.drawRows(corrections.recyclerView);
        return corrections;
    }
}
