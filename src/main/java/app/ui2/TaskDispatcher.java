/*
 * Runs one of many unrelated UI and database jobs, picked by the integer kind given at
 * construction, with target as the object acted on and payload as its argument; run() casts both
 * to whatever that case expects. Several cases load a banner or native ad into a list row's
 * container through the hosting BaseAdFragment. Others apply a typeface, refresh LiveData from
 * stored defaults, open consent forms, or ask for permissions before navigating. The database
 * cases save a reminder or notification group, or seed default notification groups, through Room's
 * blocking calls, then queue a follow-up task on the database's DbExecutor. Kind 1 imports files
 * shared to MainActivity into the font directory and posts a delayed follow-up, while kinds with
 * no work return at once.
 */
package app.ui2;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.SortedList;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import executor.DbExecutor;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import queries.PackageExistsQuery;
import android.widget.TextView;
import app.settings.SettingsViewModel;
import app.ads.BillingActivity;
import app.ads.BaseAdFragment;
import app.ui.adapters.FragmentRunnable;
import app.sleep.ui.SleepDetailsAdapter;
import app.sleep.ui.ChartContainerViewHolder;
import app.quatedex.observers.TaskHolder;
import app.workout.chart.WorkoutEntriesAdapter;
import app.workout.chart.ItemViewHolder;
import app.chart.ChartListAdapter;
import app.chart.ContainerHolder;
import app.chart.util.ChartUtils;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.AlertType;
import app.core2.UpdateCheckResult;
import app.core2.UpdateType;
import app.keyset.SnackbarFactory;
import app.ui3.ConfigHolder;
import app.ui3.FontLoader;
import app.actionmode.ActionModeUtilsKt;
// kind 9's row is the notification list's NotificationViewHolder
/*
import app.notification.AnimatedGroupHolder;
*/
import app.notification.NotificationViewHolder;
import app.notification.NotificationAdapter;
import app.notification.EditFragmentTask;
import app.notification.GroupViewHolder;
import app.privacy.consent.PrivacyConsentFragment;
import app.privacy.consent.ConsentFormLoadFailureListener;
import app.privacy.consent.ConsentFormClosedListener;
import app.privacy.consent.ConsentFormLoadListener;
import app.privacy.consent.ConsentInfoUpdateListener;
import app.ui.BackgroundTask;
import app.ui.binding.MainNavigationBinding;

import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationDatabase_Impl;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.db.DelegatingQueryTask;
import hu.selronia.quatedex.db.EntityDao;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.NotificationQuery;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.DaoTask;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.ui.main.BatteryDetailsFragment;
import hu.selronia.quatedex.ui.main.MainActivity;
import hu.selronia.quatedex.ui.main.MainFragment;
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;
import hu.selronia.quatedex.ui.purchase.PurchaseFragment;
import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;

import fileio.FileBytes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The types of target and payload must match what the case for kind casts them to, or run() fails
 * with a ClassCastException at that cast.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the case in run(). Kinds 0–2, 4–9 and 11–20 do work, while 3, 10, 21–28 and any
     * other value, negatives included, return without effect.
     */
    public final int kind;
    /**
     * The object a case acts on, such as a fragment, adapter, activity, view holder or TextView,
     * cast in run() according to kind.
     */
    public final Object target;
    /**
     * The case's argument, such as a database, Context, Intent, List, view holder, Typeface or
     * ConsentInformation, cast in run() according to kind.
     */
    public final Object payload;

    /**
     * Fields are stored as given with no checks, so a mismatched kind and argument pair shows up
     * only when run() casts them.
     */
    public TaskDispatcher(int n, Object o, Object o2) {
        this.kind = n;
        this.target = o;
        this.payload = o2;
    }

    /**
     * Fixes kind 25, whose case returns immediately; payload comes first in this signature, unlike
     * the general constructor.
     */
    public TaskDispatcher(List payload, ConstraintTracker target) {
        this.kind = 25;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // The fields are final, so these locals hold the same references for the whole run and
        // every case casts from them.
        Object o = this.payload;
        Object object = this.target;
        // A break anywhere below leaves the switch and, since nothing follows it, ends run() just
        // like return; the guards use it to skip their job without any effect.
        switch (this.kind) {
            default: {
                // Library code that the release build's shrinker merged into this runnable (an AppLovin ad view's web view).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                return;
            }
            case 28: {
                // Library code that the release build's shrinker merged into this runnable (an AppLovin ad view's touch).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                return;
            }
            case 27: {
                // Library code that the release build's shrinker merged into this runnable (an AppLovin fullscreen activity).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                return;
            }
            case 26: {
                // Library code that the release build's shrinker merged into this runnable (an AppLovin fullscreen activity).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                return;
            }
            case 25: {
                // Library code that the release build's shrinker merged into this runnable (WorkManager's constraint tracker).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                return;
            }
            case 24: {
                // Library code that the release build's shrinker merged into this runnable (WorkManager's work timer).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                return;
            }
            case 23: {
                // Library code that the release build's shrinker merged into this runnable (a serial executor's task hand-off).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                return;
            }
            case 22: {
                // Library code that the release build's shrinker merged into this runnable (a serial executor's task hand-off).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                return;
            }
            case 21: {
                // Library code that the release build's shrinker merged into this runnable (the back-press dispatcher's callback registration).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                /*
                androidx.activity.cOm6_2 callback = (androidx.activity.cOm6_2)o;
                int n = androidx.activity.com3_2.e;
                androidx.activity.com3_2 com3_2 = (androidx.activity.com3_2)object;
                androidx.activity.COM1_2 cOM1_2 = new androidx.activity.COM1_2(0, callback, com3_2);
                com3_2.class_.throws_(cOM1_2);
                */
                return;
            }
            case 20: {
                // The adapter reaches its host fragment only through a Reference. A null
                // reference, or one whose fragment has been collected, skips the banner so no dead
                // fragment is touched.
                WorkoutEntriesAdapter workoutEntriesAdapter = (WorkoutEntriesAdapter)object;
                Reference fragmentRef = workoutEntriesAdapter.fragmentRef;
                BaseAdFragment baseAdFragment;
                if (fragmentRef == null || (baseAdFragment = (BaseAdFragment)fragmentRef.get()) == null) break;
                // The ad manager's isAdEnabled result goes to loadBannerInto together with the
                // row's container. Cases 17, 16 and 13 repeat this with other adapters and
                // holders, and case 7 uses isAdVisible with a native ad instead.
                boolean bl = baseAdFragment.getAdManager().isAdEnabled();
                baseAdFragment.loadBannerInto(((ItemViewHolder)o).container, bl);
                return;
            }
            // The TextView target gets the Typeface payload unchanged; the payload is not checked
            // for null before setTypeface.
            case 19: {
                ((TextView)object).setTypeface((Typeface)o);
                return;
            }
            case 18: {
                SettingsViewModel settingsViewModel = (SettingsViewModel)object;
                // putDefaults on the PreferenceStore payload takes the DEFAULTS table and returns
                // an ArrayMap keyed by preference name. Each LiveData below is set from it by key
                // with a cast, so a missing key sets null and a value of another type throws
                // ClassCastException.
                Object[][] objectArray = PreferenceStore.DEFAULTS;
                ArrayMap values = ((PreferenceStore)o).putDefaults(objectArray);
                settingsViewModel.repeatInterval.setValue((Long)values.get("pref_text_reminder_repeat_interval"));
                settingsViewModel.reminderEnabled.setValue((Boolean)values.get(PreferenceStore.REMINDER_ENABLED_KEY));
                settingsViewModel.vibrateEnabled.setValue((Boolean)values.get(PreferenceStore.VIBRATE_KEY));
                settingsViewModel.notifyEnabled.setValue((Boolean)values.get(PreferenceStore.NOTIFY_KEY));
                settingsViewModel.soundEnabled.setValue((Boolean)values.get(PreferenceStore.SOUND_KEY));
                settingsViewModel.lightEnabled.setValue((Boolean)values.get(PreferenceStore.LIGHT_KEY));
                settingsViewModel.lineSeparator.setValue((String)values.get("pref_text_line_separator_value"));
                settingsViewModel.replaceEnabled.setValue((Boolean)values.get(PreferenceStore.REPLACE_KEY));
                settingsViewModel.characterReplacement.setValue((String)values.get("pref_text_character_replacement_value"));
                // Prefix and suffix are not read from the map; both are cleared to empty strings.
                settingsViewModel.prefixText.setValue("");
                settingsViewModel.suffixText.setValue("");
                return;
            }
            case 17: {
                TaskHolder taskHolder = (TaskHolder)object;
                Reference fragmentRef = taskHolder.fragmentRef;
                BaseAdFragment baseAdFragment;
                if (fragmentRef == null || (baseAdFragment = (BaseAdFragment)fragmentRef.get()) == null) break;
                boolean bl = baseAdFragment.getAdManager().isAdEnabled();
                baseAdFragment.loadBannerInto(((ContainerHolder)o).container, bl);
                return;
            }
            case 16: {
                SleepDetailsAdapter sleepDetailsAdapter = (SleepDetailsAdapter)object;
                Reference fragmentRef = sleepDetailsAdapter.fragmentRef;
                BaseAdFragment baseAdFragment;
                if (fragmentRef == null || (baseAdFragment = (BaseAdFragment)fragmentRef.get()) == null) break;
                boolean bl = baseAdFragment.getAdManager().isAdEnabled();
                baseAdFragment.loadBannerInto(((ChartContainerViewHolder)o).container, bl);
                return;
            }
            case 15: {
                ReminderEditFragment reminderEditFragment = (ReminderEditFragment)object;
                // reminderLive must hold a value here, because getId is called on it without a
                // null check.
                ReminderEntity reminderEntity = (ReminderEntity)reminderEditFragment.viewModel.reminderLive.getValue();
                long id = reminderEntity.getId();
                AppDatabase appDatabase = (AppDatabase)o;
                // An id above zero means the reminder already has a row, so DelegatingQueryTask
                // gets mode 1; an id of 0 or below gets mode 0. Both branches run through Room's
                // performBlocking as a write (not read-only) inside a transaction.
                if (id > 0L) {
                    SleepDao reminderDao = appDatabase.getAppDao();
                    DelegatingQueryTask reminderQuery = new DelegatingQueryTask(reminderDao, reminderEntity, 1);
                    androidx.room.util.DBUtil.performBlocking(reminderDao.database, false, true, reminderQuery);
                } else {
                    SleepDao reminderDao = appDatabase.getAppDao();
                    DelegatingQueryTask reminderQuery = new DelegatingQueryTask(reminderDao, reminderEntity, 0);
                    androidx.room.util.DBUtil.performBlocking(reminderDao.database, false, true, reminderQuery);
                }
                // The reminder service is started only after the write has finished. A
                // FragmentRunnable of kind 1 for the fragment is then queued on the DbExecutor
                // held in AppDatabase.databaseSettings.first.
                DeviceIntentService.startReminderService(reminderEditFragment.getContext());
                ((DbExecutor)AppDatabase.databaseSettings.first).execute(new FragmentRunnable(reminderEditFragment, 1));
                return;
            }
            case 14: {
                String string = PurchaseFragment.decodedStringOne;
                PurchaseFragment purchaseFragment = (PurchaseFragment)object;
                // The SKU query runs only while the fragment still has a view, is added and is not
                // being removed, and the BillingActivity payload has a billing client. Otherwise
                // the break ends run() without querying.
                if (purchaseFragment.getView() == null || !purchaseFragment.isAdded() || purchaseFragment.isRemoving() || ((BillingActivity)o).billingClient == null) break;
                purchaseFragment.querySkuDetails((BillingActivity)o);
                return;
            }
            case 13: {
                ChartListAdapter chartListAdapter = (ChartListAdapter)object;
                Reference fragmentRef = chartListAdapter.hostRef;
                BaseAdFragment baseAdFragment;
                if (fragmentRef == null || (baseAdFragment = (BaseAdFragment)fragmentRef.get()) == null) break;
                boolean bl = baseAdFragment.getAdManager().isAdEnabled();
                baseAdFragment.loadBannerInto(((ContainerHolder)o).container, bl);
                return;
            }
            case 12: {
                ConsentInfoUpdateListener consentInfoUpdateListener = (ConsentInfoUpdateListener)object;
                // The success listener gets both the update listener and the ConsentInformation
                // payload, while the failure listener gets only the update listener. The form
                // loads with the fragment's context, which is null once the fragment is detached.
                UserMessagingPlatform.loadConsentForm(consentInfoUpdateListener.fragment.getContext(), new ConsentFormLoadListener(consentInfoUpdateListener, (ConsentInformation)o), new ConsentFormLoadFailureListener(consentInfoUpdateListener));
                return;
            }
            case 11: {
                PrivacyConsentFragment privacyConsentFragment = (PrivacyConsentFragment)object;
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this case relies on it still being attached. The closed listener gets the
                // fragment and the ConsentInformation payload.
                UserMessagingPlatform.showPrivacyOptionsForm(privacyConsentFragment.requireActivity(), new ConsentFormClosedListener(privacyConsentFragment, (ConsentInformation)o));
                return;
            }
            case 10: {
                // Library code that the release build's shrinker merged into this runnable (Crashlytics' report queue flush).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                /*
                ServiceScheduleTask serviceScheduleTask = (ServiceScheduleTask)object;
                try {
                    JobContainer jobContainer = serviceScheduleTask.container;
                    Priority priority = Priority.HIGHEST;
                    JobSpec jobSpec = ((JobSpec)jobContainer.factory).withPriority(priority);
                    JobScheduler.getInstance().scheduler.schedule(jobSpec, 1);
                }
                catch (Exception exception) {
                }
                ((CountDownLatch)o).countDown();
                */
                return;
            }
            case 9: {
                // The notification row whose group has no entries left: its app icon shakes
                NotificationViewHolder animatedGroupHolder = (NotificationViewHolder)object;
                // Rows without a bound binding are skipped. Otherwise the animation resource is
                // loaded with the Context payload and played on the row's bottom icon.
                if (animatedGroupHolder.binding != null) {
                    Animation animation = AnimationUtils.loadAnimation((Context)o, 2130772003);
                    animatedGroupHolder.binding.iconBottom.startAnimation(animation);
                }
                return;
            }
            case 8: {
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder)object;
                // The PackageGroupItem payload supplies the group id. The holder's adapter is cast
                // to NotificationAdapter and told to refresh that group with the "INSERTED"
                // marker; case 6 does the same through the fragment's adapter.
                long groupId = ((PackageGroupItem)o).groupId;
                ((NotificationAdapter)notificationViewHolder.adapter).refreshItem(groupId, "INSERTED");
                return;
            }
            case 7: {
                NotificationAdapter notificationAdapter = (NotificationAdapter)object;
                Reference fragmentRef = notificationAdapter.fragmentRef;
                BaseAdFragment baseAdFragment;
                if (fragmentRef == null || (baseAdFragment = (BaseAdFragment)fragmentRef.get()) == null) break;
                // Same guard as the banner cases, but isAdVisible supplies the flag and
                // loadNativeAd fills the GroupViewHolder's container.
                boolean bl = baseAdFragment.getAdManager().isAdVisible();
                baseAdFragment.loadNativeAd(((GroupViewHolder)o).container, bl);
                return;
            }
            case 6: {
                ((NotificationFragment)object).adapter.refreshItem(((PackageGroupItem)o).groupId, "INSERTED");
                return;
            }
            case 5: {
                Fragment notificationFragment = (NotificationFragment)object;
                NotificationDatabase notificationDatabase = (NotificationDatabase)o;
                EntityDao notificationDao = notificationDatabase.getNotificationDao();
                // NotificationQuery(8) runs read-only without a transaction and returns a Boolean.
                // A true result makes break end run(), so the default groups are seeded only when
                // it is false.
                NotificationQuery notificationQuery = new NotificationQuery(8);
                if ((Boolean)androidx.room.util.DBUtil.performBlocking((NotificationDatabase_Impl)notificationDao.database, true, false, notificationQuery)) break;
                PackageManager packageManager = notificationFragment.getActivity().getPackageManager();
                // Builds the messaging group: a name from a string resource, alert type
                // ALERT_MESSAGE, and a fixed set of flags shared with the Messenger and WhatsApp
                // groups below. insert returns the row id, which is stored back so the package
                // rows can point at the group.
                NotificationGroupEntity notificationGroupEntity = new NotificationGroupEntity(notificationFragment.getString(2132017844), true, AlertType.ALERT_MESSAGE.name(), false, false, true, true, false, 0, 0, 0, true, true, false, false, false, 0, false, NotificationGroupEntity.GroupDisplay.AUTO, NotificationGroupEntity.GroupOrder.NORMAL, true, true, false, true, true, false, "", "", false, true, true, false, 0);
                notificationGroupEntity.setId(notificationDatabase.getNotificationDao().insert(notificationGroupEntity));
                // Telephony reports the default SMS app's package. A null or empty result adds
                // nothing here, and the checks below then run for every listed app.
                String string = Telephony.Sms.getDefaultSmsPackage(notificationFragment.getContext());
                if (string != null && !string.isEmpty()) {
                    PackageGroupItem packageGroupItem = new PackageGroupItem(notificationGroupEntity.getId(), string);
                    notificationDatabase.getNotificationDao().insertPackage(packageGroupItem);
                }
                // Each known messaging app is added only if it is not the default SMS package
                // already inserted above, and only if getPackageInfo finds it; a missing package
                // throws and the catch skips it. For example, with
                // com.google.android.apps.messaging as the default, it is inserted once above and
                // skipped in its own check.
                if (!"com.android.messaging".equals(string)) {
                    try {
                        packageManager.getPackageInfo("com.android.messaging", 0);
                        PackageGroupItem packageGroupItem = new PackageGroupItem(notificationGroupEntity.getId(), "com.android.messaging");
                        notificationDatabase.getNotificationDao().insertPackage(packageGroupItem);
                    }
                    catch (Exception exception) {
                        // not installed
                    }
                }
                if (!"com.android.mms".equals(string)) {
                    try {
                        packageManager.getPackageInfo("com.android.mms", 0);
                        PackageGroupItem packageGroupItem = new PackageGroupItem(notificationGroupEntity.getId(), "com.android.mms");
                        notificationDatabase.getNotificationDao().insertPackage(packageGroupItem);
                    }
                    catch (Exception exception) {
                        // not installed
                    }
                }
                if (!"com.google.android.apps.messaging".equals(string)) {
                    try {
                        packageManager.getPackageInfo("com.google.android.apps.messaging", 0);
                        PackageGroupItem packageGroupItem = new PackageGroupItem(notificationGroupEntity.getId(), "com.google.android.apps.messaging");
                        notificationDatabase.getNotificationDao().insertPackage(packageGroupItem);
                    }
                    catch (Exception exception) {
                        // not installed
                    }
                }
                if (!"com.samsung.android.messaging".equals(string)) {
                    try {
                        packageManager.getPackageInfo("com.samsung.android.messaging", 0);
                        PackageGroupItem packageGroupItem = new PackageGroupItem(notificationGroupEntity.getId(), "com.samsung.android.messaging");
                        notificationDatabase.getNotificationDao().insertPackage(packageGroupItem);
                    }
                    catch (Exception exception) {
                        // not installed
                    }
                }
                // At most one of Messenger and WhatsApp gets a group. WhatsApp is tried only when
                // the Messenger lookup, or one of the Messenger inserts, throws.
                try {
                    packageManager.getPackageInfo("com.facebook.orca", 0);
                    AlertType alertType = AlertType.ALERT_MESSENGER;
                    // Differs from the messaging group only in its name resource and its
                    // ALERT_MESSENGER alert type.
                    NotificationGroupEntity notificationGroupEntity2 = new NotificationGroupEntity(notificationFragment.getString(2132017843), true, alertType.name(), false, false, true, true, false, 0, 0, 0, true, true, false, false, false, 0, false, NotificationGroupEntity.GroupDisplay.AUTO, NotificationGroupEntity.GroupOrder.NORMAL, true, true, false, true, true, false, "", "", false, true, true, false, 0);
                    notificationGroupEntity2.setId(notificationDatabase.getNotificationDao().insert(notificationGroupEntity2));
                    PackageGroupItem packageGroupItem = new PackageGroupItem(notificationGroupEntity2.getId(), "com.facebook.orca");
                    notificationDatabase.getNotificationDao().insertPackage(packageGroupItem);
                }
                catch (Exception exception) {
                    // Messenger missing: fall back to WhatsApp
                    try {
                        packageManager.getPackageInfo("com.whatsapp", 0);
                        AlertType alertType = AlertType.ALERT_WHATSAPP;
                        // Built like the other seeded groups, with its own name resource and
                        // ALERT_WHATSAPP.
                        NotificationGroupEntity notificationGroupEntity3 = new NotificationGroupEntity(notificationFragment.getString(2132017845), true, alertType.name(), false, false, true, true, false, 0, 0, 0, true, true, false, false, false, 0, false, NotificationGroupEntity.GroupDisplay.AUTO, NotificationGroupEntity.GroupOrder.NORMAL, true, true, false, true, true, false, "", "", false, true, true, false, 0);
                        notificationGroupEntity3.setId(notificationDatabase.getNotificationDao().insert(notificationGroupEntity3));
                        PackageGroupItem packageGroupItem = new PackageGroupItem(notificationGroupEntity3.getId(), "com.whatsapp");
                        notificationDatabase.getNotificationDao().insertPackage(packageGroupItem);
                    }
                    catch (Exception exception2) {
                        // not installed
                    }
                }
                ((DbExecutor)NotificationDatabase.databaseSettings.first).execute(new BackgroundTask(notificationFragment, 8));
                // The BackgroundTask of kind 8 queued just above is reached whether or not
                // Messenger or WhatsApp was found, because every lookup failure is caught.
                return;
            }
            case 4: {
                NotificationEditFragment notificationEditFragment = (NotificationEditFragment)object;
                // The group LiveData must hold a value, because its id decides whether the group
                // is updated or inserted.
                NotificationGroupEntity notificationGroupEntity = (NotificationGroupEntity)notificationEditFragment.viewModel.group.getValue();
                long id = notificationGroupEntity.getId();
                NotificationDatabase notificationDatabase = (NotificationDatabase)o;
                // An existing group (id above zero) is updated. Then HealthDataQuery with the
                // group id and code 17 runs as a write inside a transaction.
                if (id > 0L) {
                    notificationDatabase.getNotificationDao().update(notificationGroupEntity);
                    EntityDao notificationDao = notificationDatabase.getNotificationDao();
                    long groupId = notificationGroupEntity.getId();
                    HealthDataQuery groupIdQuery = new HealthDataQuery(groupId, 17);
                    androidx.room.util.DBUtil.performBlocking((NotificationDatabase_Impl)notificationDao.database, false, true, groupIdQuery);
                } else {
                    // A new group is inserted, and the returned id is read back through
                    // HealthDataQuery code 19 in a read-only call. The loaded entity replaces the
                    // local one, so later getId calls use the stored id instead of the unsaved 0
                    // or negative one.
                    long groupId = notificationDatabase.getNotificationDao().insert(notificationGroupEntity);
                    EntityDao notificationDao = notificationDatabase.getNotificationDao();
                    HealthDataQuery groupIdQuery = new HealthDataQuery(groupId, 19);
                    notificationGroupEntity = (NotificationGroupEntity)androidx.room.util.DBUtil.performBlocking((NotificationDatabase_Impl)notificationDao.database, true, false, groupIdQuery);
                }
                // Every correction in the view model's list is set to the saved group's id before
                // DaoTask code 7 writes it in its own transaction. This keeps the corrections
                // pointing at the group even when the group was just created.
                if (!((List)notificationEditFragment.viewModel.notifications.getValue()).isEmpty()) {
                    for (NotificationCorrection notificationCorrection : (List<NotificationCorrection>)notificationEditFragment.viewModel.notifications.getValue()) {
                        notificationCorrection.groupId = notificationGroupEntity.getId();
                        EntityDao notificationDao = notificationDatabase.getNotificationDao();
                        DaoTask daoTask = new DaoTask(7, notificationDao, notificationCorrection);
                        androidx.room.util.DBUtil.performBlocking((NotificationDatabase_Impl)notificationDao.database, false, true, daoTask);
                    }
                }
                // A groupId of -1 in the view model selects the new-group path, where installed
                // packages for the chosen alert type are added automatically.
                if (((Long)notificationEditFragment.viewModel.groupId.getValue()).longValue() == -1L) {
                    // without the flag, packages are only added while fewer than 4 groups exist
                    if (notificationEditFragment.getAdManager().isAdEnabled() || ((Integer)androidx.room.util.DBUtil.performBlocking((NotificationDatabase_Impl)notificationDatabase.getNotificationDao().database, true, false, new NotificationQuery(7))).intValue() < 4) {
                        PackageManager packageManager = notificationEditFragment.requireActivity().getPackageManager();
                        // AlertType.valueOf throws IllegalArgumentException when the stored alert
                        // name matches no constant, which ends run() before any package is added.
                        // The config map may have no entry for the type; stringArray is then null
                        // and nothing is added.
                        AlertType alertType = AlertType.valueOf(notificationGroupEntity.getAlert());
                        String[] stringArray = (String[])((ArrayMap)ConfigHolder.CONFIG.delegate).get(alertType);
                        if (stringArray != null) {
                            for (String string : stringArray) {
                                try {
                                    // A candidate is added only if it is installed (getPackageInfo
                                    // does not throw) and PackageExistsQuery reports false. Either
                                    // failure skips just that package, so one missing app does not
                                    // stop the rest.
                                    packageManager.getPackageInfo(string, 0);
                                    EntityDao notificationDao = notificationDatabase.getNotificationDao();
                                    PackageExistsQuery packageExistsQuery = new PackageExistsQuery(string, 1);
                                    if (!(Boolean)androidx.room.util.DBUtil.performBlocking((NotificationDatabase_Impl)notificationDao.database, true, false, packageExistsQuery)) {
                                        PackageGroupItem packageGroupItem = new PackageGroupItem(notificationGroupEntity.getId(), string);
                                        notificationDatabase.getNotificationDao().insertPackage(packageGroupItem);
                                    }
                                }
                                catch (Exception exception) {
                                    // not installed
                                }
                            }
                        }
                    }
                }
                ((DbExecutor)NotificationDatabase.databaseSettings.first).execute(new EditFragmentTask(notificationEditFragment, 1));
                // EditFragmentTask kind 1 is queued for the fragment only when every write above
                // completed without throwing.
                return;
            }
            case 3: {
                // Library code that the release build's shrinker merged into this runnable (Google Datatransport's job service).
                // The library runs that task with its own runnable; the app builds no
                // TaskDispatcher of this kind.
                /*
                int n = JobInfoSchedulerService.class_;
                ((JobInfoSchedulerService)object).jobFinished((JobParameters)o, false);
                */
                return;
            }
            case 2: {
                MainFragment mainFragment = (MainFragment)object;
                // Nothing happens unless the fragment still has its binding, is added and is not
                // being removed.
                if (mainFragment.binding == null || !mainFragment.isAdded() || mainFragment.isRemoving()) break;
                int sdk = Build.VERSION.SDK_INT;
                // From API 31, both Bluetooth runtime permissions are needed; checkSelfPermission
                // returns 0 when granted. If either is missing, both are requested with request
                // code 3 and run() returns before navigating, whichever rationale branch is taken.
                if (sdk >= 31) {
                    if (ContextCompat.checkSelfPermission(mainFragment.getActivity(), "android.permission.BLUETOOTH_SCAN") != 0 || ContextCompat.checkSelfPermission(mainFragment.getActivity(), "android.permission.BLUETOOTH_CONNECT") != 0) {
                        if (!mainFragment.shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_SCAN") && !mainFragment.shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_CONNECT")) {
                            mainFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 3);
                            return;
                        }
                        mainFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 3);
                        return;
                    }
                } else if (ContextCompat.checkSelfPermission(mainFragment.getActivity(), "android.permission.ACCESS_COARSE_LOCATION") != 0 || ContextCompat.checkSelfPermission(mainFragment.getActivity(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    // Below API 31, both location permissions are needed instead. A missing one
                    // requests both with request code 2, on either SDK branch, and stops here.
                    if (sdk >= 29) {
                        mainFragment.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                        return;
                    }
                    mainFragment.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                    return;
                }
                // Reached only when the permissions are already granted; the nav controller is
                // found from the View payload.
                androidx.navigation.NavController navController = ChartUtils.findNavController((View)o);
                // When the current destination is not that destination id, a first navigate call
                // runs with a label argument. The map is created empty just above, so containsKey
                // is false and the fallback label resource is the one put in the bundle.
                if (navController.getCurrentDestination().getId() != 2131362942) {
                    HashMap<String, Object> map = new HashMap<>();
                    Bundle bundle = new Bundle();
                    if (map.containsKey("label")) {
                        bundle.putInt("label", (Integer)map.get("label"));
                    } else {
                        bundle.putInt("label", 2132017280);
                    }
                    navController.navigate(2131361880, bundle, null, null);
                }
                // showConnectionStatus runs between the two navigations. The second navigate call
                // runs whatever the current destination was, with its label built the same way.
                mainFragment.showConnectionStatus();
                HashMap<String, Object> map = new HashMap<>();
                Bundle bundle = new Bundle();
                if (map.containsKey("label")) {
                    bundle.putInt("label", (Integer)map.get("label"));
                } else {
                    bundle.putInt("label", 2132017411);
                }
                navController.navigate(2131361907, bundle, null, null);
                return;
            }
            case 1: {
                int n = MainActivity.ZERO_VALUE;
                MainActivity activity = (MainActivity)object;
                // A current device must be present and connected; otherwise break ends run() and
                // the shared content is left untouched.
                if (SharedHolder.getAppState().getDevice() == null || !SharedHolder.getAppState().isConnected()) break;
                // Below API 33, READ_EXTERNAL_STORAGE must be granted. If it is not, it is
                // requested with code 101 and run() returns, so the shared files are not read in
                // this run.
                if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 101);
                    return;
                }
                // When ActionModeUtilsKt.isReady is false or tracking is disabled in settings, a
                // snackbar is shown instead of importing. Its string resource is found by name
                // through getIdentifier and shown on the view of the nav host's first child
                // fragment. Any failure there, such as no child fragment, is logged and run()
                // still returns.
                if (!ActionModeUtilsKt.isReady() || !activity.getSettings().isTrackingEnabled()) {
                    try {
                        SnackbarFactory.makeWithId(activity.getResources().getIdentifier(AppGuardNames.getGuardName("", new byte[]{}), "string", activity.getPackageName()), ((Fragment)activity.navHostFragment.getChildFragmentManager().getFragments().get(0)).getView()).show();
                    }
                    catch (Exception exception) {
                        ((AppComponent)SharedHolder.getLogger()).logError("MainActivity", exception);
                    }
                    return;
                }
                // Every URI the intent shares is collected here before any of them is opened.
                ArrayList<Uri> arrayList = new ArrayList<>();
                Intent intent = (Intent)o;
                if (intent.getStringExtra("androidx.core.app.EXTRA_CALLING_PACKAGE") == null) {
                    intent.getStringExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE");
                }
                if ((ComponentName)intent.getParcelableExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY") == null) {
                    ComponentName callingActivity = (ComponentName)intent.getParcelableExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY");
                }
                String action = intent.getAction();
                // For SEND and SEND_MULTIPLE, the loop reads the EXTRA_STREAM list once
                // (SEND_MULTIPLE only) and counts its size, or counts 1 when only a single
                // EXTRA_STREAM is present. It stops when the index reaches that count. For
                // example, SEND with one stream gives count 1, so i = 0 adds it and i = 1 breaks;
                // SEND_MULTIPLE with three URIs adds all three.
                if ("android.intent.action.SEND".equals(action) || "android.intent.action.SEND_MULTIPLE".equals(action)) {
                    ArrayList<Uri> streams = null;
                    for (int i = 0; ; ++i) {
                        if (streams == null && "android.intent.action.SEND_MULTIPLE".equals(intent.getAction())) {
                            streams = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                        }
                        int streamCount = streams != null ? streams.size() : (intent.hasExtra("android.intent.extra.STREAM") ? 1 : 0);
                        if (i >= streamCount) break;
                        Uri uri;
                        if (streams != null) {
                            uri = streams.get(i);
                        } else {
                            if (i != 0) {
                                throw new IndexOutOfBoundsException("Stream items available: " + streamCount + " index requested: " + i);
                            }
                            uri = (Uri)intent.getParcelableExtra("android.intent.extra.STREAM");
                        }
                        arrayList.add(uri);
                    }
                } else {
                    // Any other action takes a single EXTRA_STREAM, or else parses the data
                    // string. With neither, the list stays empty and nothing is imported.
                    Uri uri = (Uri)intent.getParcelableExtra("android.intent.extra.STREAM");
                    if (uri == null && intent.getDataString() != null) {
                        uri = Uri.parse(intent.getDataString());
                    }
                    if (uri != null) {
                        arrayList.add(uri);
                    }
                }
                // These are declared outside the loop, so afterwards they hold what the last URI
                // that set them left. A content URI whose cursor has no row leaves both unchanged
                // from the URI before it.
                String fileName = null;
                String extension = null;
                for (Uri uri2 : arrayList) {
                    InputStream stream;
                    if ("content".equals(uri2.getScheme())) {
                        stream = null;
                        // Only a cursor with a first row opens the stream and reads _display_name.
                        // A failed query or open shows the error snackbar, logs, and clears the
                        // name, so this URI is skipped.
                        try (Cursor cursor = activity.getContentResolver().query(uri2, new String[]{"_display_name"}, null, null, null, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                stream = activity.getContentResolver().openInputStream(uri2);
                                fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            }
                        }
                        catch (Exception exception) {
                            SnackbarFactory.make(activity.binding.getRoot(), 2132017685, 0).show();
                            ((AppComponent)SharedHolder.getLogger()).logError("MainActivity", exception);
                            fileName = null;
                        }
                    } else if ("file".equals(uri2.getScheme())) {
                        try {
                            // File URIs take the name from the path's last segment and open the
                            // file directly; a failure clears both the name and the stream.
                            File file = new File(uri2.getPath());
                            fileName = file.getName();
                            stream = new FileInputStream(file);
                        }
                        catch (Exception exception) {
                            SnackbarFactory.make(activity.binding.getRoot(), 2132017685, 0).show();
                            ((AppComponent)SharedHolder.getLogger()).logError("MainActivity", exception);
                            fileName = null;
                            stream = null;
                        }
                    } else {
                        // Schemes other than content and file get no stream, so the import below
                        // skips them.
                        stream = null;
                    }
                    // Each URI with both a stream and a name is checked and copied. Any
                    // IllegalArgumentException or I/O error below lands in the catch, which shows
                    // the snackbar, logs, and sets extension to null; the follow-up is then not
                    // posted unless a later URI succeeds.
                    if (stream != null && fileName != null) {
                        try {
                            extension = ChartUtils.getFileExtension(fileName);
                            // Only names whose extension is "bin" or empty are accepted. For
                            // example, if getFileExtension returns "ttf", the file is rejected
                            // before any bytes are read.
                            if (!"".equals(extension) && !"bin".equals(extension)) {
                                throw new IllegalArgumentException("fileExtension: " + extension);
                            }
                            // stream.available() is passed to readFully as the size. The result
                            // must be under 12582912 bytes (12 × 1024 × 1024), so a file of
                            // exactly that size is already refused.
                            byte[] byArray = FileBytes.readFully(stream, stream.available());
                            if (byArray.length >= 12582912) {
                                throw new IllegalArgumentException("fileSize: " + byArray.length);
                            }
                            // The watch-face check runs only for "bin" files, against the
                            // connected device's support. Any result other than VALID rejects the
                            // file, with the device and file name in the message; files with no
                            // extension skip this check.
                            if (!"".equals(extension) && SharedHolder.getAppState().getDevice().getDeviceSupport().validateWatchFace(UpdateType.WATCH_FACE, byArray) != UpdateCheckResult.VALID) {
                                throw new IllegalArgumentException("invalidFirmware watchType: " + SharedHolder.getAppState().getDevice().name() + ", fileName: " + fileName);
                            }
                            // The font directory is created if it is absent. The bytes are then
                            // written under the shared name and the file is registered with
                            // FontLoader.
                            File directory = FontLoader.getFontDirectory();
                            if (!directory.exists()) {
                                directory.mkdirs();
                            }
                            // keep only the last path segment of the shared name
                            File file = new File(directory, new File(fileName).getName());
                            ChartUtils.writeFileBytes(byArray, file);
                            FontLoader.registerFont(file);
                        }
                        catch (Exception exception) {
                            MainNavigationBinding binding = activity.binding;
                            if (binding != null) {
                                View view = binding.getRoot();
                                if (view != null) {
                                    SnackbarFactory.make(view, 2132017685, 0).show();
                                }
                            }
                            ((AppComponent)SharedHolder.getLogger()).logError("MainActivity", exception);
                            extension = null;
                        }
                        finally {
                            // The stream is closed whether or not the import succeeded; a failure
                            // to close is only logged.
                            try {
                                stream.close();
                            }
                            catch (IOException iOException) {
                                ((AppComponent)SharedHolder.getLogger()).logError("MainActivity", iOException);
                            }
                        }
                    }
                }
                // The follow-up needs at least one URI, plus a name and an extension left from the
                // loop. "bin" maps to fileType 1 and an empty extension maps to 2.
                if (!arrayList.isEmpty() && fileName != null && extension != null) {
                    int fileType;
                    if ("bin".equals(extension)) {
                        fileType = 1;
                    } else if ("".equals(extension)) {
                        fileType = 2;
                    } else {
                        fileType = 0;
                    }
                    if (fileType > 0) {
                        MainNavigationBinding binding = activity.binding;
                        if (binding != null) {
                            // DeferredActionTask gets the file type, 0 and the activity, and is
                            // posted on the bottom navigation view to run 1000 ms later. Without a
                            // binding, no follow-up is posted.
                            DeferredActionTask databaseHolder = new DeferredActionTask(fileType, 0, activity);
                            binding.bottomNavigation.postDelayed(databaseHolder, 1000L);
                        }
                    }
                }
                return;
            }
            case 0: {
                // Needs a live host fragment through fragmentRef and a non-null SortedList in
                // differ; if either is missing, run() ends without adding anything.
                BatteryDetailsAdapter batteryDetailsController = (BatteryDetailsAdapter)object;
                Reference fragmentRef = batteryDetailsController.fragmentRef;
                if (fragmentRef == null || fragmentRef.get() == null) break;
                SortedList adapter = batteryDetailsController.differ;
                if (adapter == null) break;
                List list = (List)o;
                // The List payload is added in one addAll call, and then the host's adapter saves
                // the entry at its selectedPosition. The list animation plays only when the
                // payload had entries; an empty list still calls saveBatteryEntry but does not
                // animate.
                adapter.addAll(list);
                ((BatteryDetailsFragment)batteryDetailsController.fragmentRef.get()).adapter.saveBatteryEntry(((BatteryDetailsFragment)batteryDetailsController.fragmentRef.get()).adapter.selectedPosition);
                if (!list.isEmpty()) {
                    ((BatteryDetailsFragment)batteryDetailsController.fragmentRef.get()).animateIn(((BatteryDetailsFragment)batteryDetailsController.fragmentRef.get()).binding.batteryList);
                }
                return;
            }
        }
    }
}
