package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.room.util.DBUtil;
import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.l2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.google.android.ump.FormError;

import app.billing2.PurchaseResultHandler;
import app.billing2.StartupCheckRunnable;
import app.billing2.ViewAnimRunnable;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;
import com.google.android.material.snackbar.Snackbar;
import app.notification.ClickActionListener;
import app.notification.NotificationDiffCallback;
import app.notification.NotificationViewHolder;
import app.notification.TaskRunnable;
import app.snackbar.touch.AdSessionConfig;
import app.sleep.ui.SleepDetailsAdapter;
import app.sleep.ui.SleepWeekChartFragment;
import app.ui.BackgroundTask;
import app.ui3.TimeUtils;
import app.workout.chart.WorkoutEntriesAdapter;
import app.workout.chart.WorkoutListFragment;

import executor.DbExecutor;
import sorting.PurchaseComparator;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BatteryEntity;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.NotificationCallback;
import hu.selronia.quatedex.db.EntityDao;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationDatabase_Impl;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.ui.main.BatteryDetailsFragment;
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment;
import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * One Runnable that carries several unrelated deferred tasks, chosen by kind. The four Object
 * fields are untyped slots, and what each one holds depends entirely on kind. Every case casts
 * them back, so a caller that fills the slots in the wrong order fails with ClassCastException
 * only when the task runs.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object primary;
    public final Object quaternary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Always builds kind 5. The lists do not go into the slots in argument order: savedItems goes
     * to quaternary, extraItems to secondary and removedItems to tertiary.
     */
    public TaskRunner(AppDatabase appDatabase, List savedItems, List extraItems, ArrayList removedItems) {
        this.kind = 5;
        this.primary = appDatabase;
        this.quaternary = savedItems;
        this.secondary = extraItems;
        this.tertiary = removedItems;
    }

    /**
     * Generic form: the arguments fill primary, secondary, tertiary and quaternary in order, and
     * kind picks the case in run().
     */
    public TaskRunner(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.quaternary = fourth;
    }

    /**
     * Always builds kind 7. The schedulers list goes to quaternary.
     */
    public TaskRunner(List schedulers, WorkGenerationalId workGenerationalId, Configuration configuration, WorkDatabase workDatabase) {
        this.kind = 7;
        this.quaternary = schedulers;
        this.primary = workGenerationalId;
        this.secondary = configuration;
        this.tertiary = workDatabase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The fragment is held through a Reference. If the fragment or its binding is
                // already gone, the chart update is silently dropped.
                BatteryDetailsAdapter batteryDetailsAdapter = (BatteryDetailsAdapter) this.primary;
                Reference reference = batteryDetailsAdapter.fragmentRef;
                if (reference != null && reference.get() != null && ((BatteryDetailsFragment) batteryDetailsAdapter.fragmentRef.get()).binding != null && ((BatteryDetailsFragment) batteryDetailsAdapter.fragmentRef.get()).binding.detailsChart != null) {
                    ((BatteryDetailsFragment) batteryDetailsAdapter.fragmentRef.get()).binding.chartsView.setData((BatteryEntity) this.secondary, (BatteryEntity) this.tertiary, (List) this.quaternary);
                    ((BatteryDetailsFragment) batteryDetailsAdapter.fragmentRef.get()).binding.detailsChart.setData((BatteryEntity) this.secondary, (BatteryEntity) this.tertiary, (List) this.quaternary);
                    ((BatteryDetailsFragment) batteryDetailsAdapter.fragmentRef.get()).binding.periodText.setText(TimeUtils.formatDateRange(524307, ((BatteryEntity) this.secondary).time, ((BatteryEntity) this.tertiary).time));
                    return;
                }
                return;
            case 1:
                NotificationEditFragment notificationEditFragment = (NotificationEditFragment) this.primary;
                notificationEditFragment.getClass();
                NotificationDatabase notificationDatabase = (NotificationDatabase) this.secondary;
                EntityDao notificationDao = notificationDatabase.getNotificationDao();
                long groupId = ((Long) notificationEditFragment.viewModel.groupId.getValue()).longValue();
                notificationDao.getClass();
                HealthDataQuery groupQuery = new HealthDataQuery(groupId, 19);
                // read-only query, outside a transaction
                NotificationGroupEntity loadedGroup = (NotificationGroupEntity) DBUtil.performBlocking((NotificationDatabase_Impl) notificationDao.database, true, false, groupQuery);
                List groupEntries = notificationDatabase.getNotificationDao().getByGroupId((Long) notificationEditFragment.viewModel.groupId.getValue());
                ((DbExecutor) NotificationDatabase.databaseSettings.first).execute(new TaskRunnable(notificationEditFragment, (NotificationGroupEntity) this.tertiary, loadedGroup, (List) this.quaternary, groupEntries, 0));
                return;
            case 2:
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) this.primary;
                // Read the previous entries from the view tag before the tag is replaced below, so
                // the diff compares the old list with the new one.
                List previousEntries = (List) notificationViewHolder.binding.chipGroup.getTag();
                previousEntries.isEmpty();
                EntityDao groupDao = ((AppComponent) SharedHolder.getInstance()).getNotificationDatabase().getNotificationDao();
                NotificationGroupEntity group = (NotificationGroupEntity) this.secondary;
                List currentEntries = groupDao.loadByTime(group.getId());
                notificationViewHolder.binding.chipGroup.setTag(currentEntries);
                boolean noEntries = currentEntries.isEmpty();
                Context itemContext = (Context) this.quaternary;
                // An empty group schedules TaskDispatcher kind 9 (the icon's shake) after the platform's medium animation
                // time, on the executor's handler.
                if (noEntries) {
                    DbExecutor dbExecutor = (DbExecutor) NotificationDatabase.databaseSettings.first;
                    TaskDispatcher deferredAction = new TaskDispatcher(9, notificationViewHolder, itemContext);
                    long delay = itemContext.getResources().getInteger(android.R.integer.config_mediumAnimTime);
                    ((Handler) dbExecutor.handler).postDelayed(deferredAction, delay);
                }
                androidx.recyclerview.widget.DiffUtil.DiffResult diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(new NotificationDiffCallback(previousEntries, currentEntries));
                AdSessionConfig adSessionConfig = new AdSessionConfig();
                adSessionConfig.holder = notificationViewHolder;
                adSessionConfig.viewHolder = notificationViewHolder;
                adSessionConfig.items = currentEntries;
                adSessionConfig.context = itemContext;
                adSessionConfig.group = group;
                diffResult.dispatchUpdatesTo(adSessionConfig);
                return;
            case 3:
                PurchaseResultHandler purchaseResultHandler = (PurchaseResultHandler) this.primary;
                purchaseResultHandler.getClass();
                PurchaseFragment purchaseFragment = (PurchaseFragment) this.secondary;
                // 8 is View.GONE and 0 is View.VISIBLE. Both status views are hidden first, so
                // only the branch taken below decides what stays visible.
                purchaseFragment.binding.progressView.setVisibility(8);
                purchaseFragment.binding.errorView.setVisibility(8);
                int responseCode = ((com.android.billingclient.api.BillingResult) this.tertiary).getResponseCode();
                int position = 0;
                // A nonzero response code ends here with the error view shown. Code 12 also
                // schedules a BackgroundTask 1200 ms later. The product list is only read on code
                // 0.
                if (responseCode != 0) {
                    if (responseCode == 12) {
                        purchaseFragment.binding.errorView.setVisibility(0);
                        ((PurchaseFragment) purchaseResultHandler.fragmentRef.get()).getView().postDelayed(new BackgroundTask(purchaseResultHandler, 12), 1200L);
                        return;
                    }
                    purchaseFragment.binding.errorView.setVisibility(0);
                    return;
                }
                ArrayList productList = (ArrayList) this.quaternary;
                if (purchaseFragment.getView() != null && purchaseFragment.isAdded() && !purchaseFragment.isRemoving() && purchaseFragment.binding != null) {
                    ((AppComponent) SharedHolder.getInstance()).mainHandler.post(new StartupCheckRunnable(purchaseFragment, 2));
                }
                purchaseFragment.binding.adFreeSwitch.setVisibility(0);
                ConcurrentHashMap concurrentHashMap = purchaseFragment.productCache;
                // If any cached product passes FilterPredicate(4), the switch is forced on and
                // disabled, so the user cannot turn it off.
                if (((java.util.Collection) concurrentHashMap.values()).stream().filter(new FilterPredicate(4)).count() > 0) {
                    purchaseFragment.binding.adFreeSwitch.setChecked(true);
                    purchaseFragment.binding.adFreeSwitch.setEnabled(false);
                } else {
                    purchaseFragment.binding.adFreeSwitch.setChecked(false);
                    purchaseFragment.binding.adFreeSwitch.setEnabled(true);
                }
                // Lists of two or fewer products and longer lists use different comparators, so
                // their display order can differ.
                boolean fewProducts = productList.size() <= 2;
                if (fewProducts) {
                    Collections.sort(productList, new PurchaseComparator(2));
                } else {
                    Collections.sort(productList, new PurchaseComparator(3));
                }
                int size = productList.size();
                int matchingCount = 0;
                int selectedIndex = -1;
                // find the position of an owned product to scroll to
                while (true) {
                    // Result in position. With two or fewer products, it is the last matching
                    // owned product (matches at 0 and 1 give 1). With three or more, it is the
                    // first one (matches at 1 and 2 give 1). If nothing matches, it is -1. In the
                    // second case the break also stops matchingCount from counting the products
                    // that follow.
                    if (position < size) {
                        com.android.billingclient.api.ProductDetails product = (com.android.billingclient.api.ProductDetails) productList.get(position);
                        if (product.getProductType().equals(PurchaseFragment.decodedStringTwo)) {
                            matchingCount++;
                            if (((Boolean) ((java.util.Map) concurrentHashMap).getOrDefault(product.getProductId(), Boolean.FALSE)).booleanValue()) {
                                if (!fewProducts) {
                                    if (selectedIndex == -1) {
                                        break;
                                    }
                                } else {
                                    selectedIndex = position;
                                }
                            }
                        }
                        position++;
                    } else {
                        position = selectedIndex;
                        break;
                    }
                }
                // The scroll target is passed with the list, so it is applied once the adapter has
                // taken the new list.
                purchaseFragment.productAdapter.submitList(productList, new ViewAnimRunnable(purchaseResultHandler, purchaseFragment, position, 0));
                purchaseFragment.getPreferences().setInt(PreferenceStore.PURCHASE_COUNT_KEY, matchingCount);
                return;
            case 4:
                SleepDetailsAdapter sleepDetailsAdapter = (SleepDetailsAdapter) this.primary;
                Snackbar sleepMessageBar = SnackbarFactory.make(((SleepWeekChartFragment) sleepDetailsAdapter.fragmentRef.get()).getView(), R.string.task_delete_success_message, 0);
                // The undo action gets the database, the deleted entity and the list, so the
                // deleted sleep entry can be restored.
                sleepMessageBar.setAction(R.string.msg_undo, new ClickActionListener((AppDatabase) this.secondary, (SleepEntity) this.tertiary, (List) this.quaternary, 3));
                sleepMessageBar.show();
                return;
            case 5:
                AppDatabase appDatabase = (AppDatabase) this.primary;
                SleepDao appDao = appDatabase.getAppDao();
                appDao.getClass();
                NotificationCallback notificationCallback = new NotificationCallback(appDao, (List) this.quaternary, 8);
                // write inside a transaction
                DBUtil.performBlocking(appDao.database, false, true, notificationCallback);
                List extraItems = (List) this.secondary;
                if (extraItems != null) {
                    SleepDao extraDao = appDatabase.getAppDao();
                    extraDao.getClass();
                    NotificationCallback extraCallback = new NotificationCallback(extraDao, extraItems, 3);
                    DBUtil.performBlocking(extraDao.database, false, true, extraCallback);
                    appDatabase.getAppDao().deleteAll((ArrayList) this.tertiary);
                }
                return;
            case 6:
                WorkoutEntriesAdapter workoutEntriesAdapter = (WorkoutEntriesAdapter) this.primary;
                Snackbar workoutMessageBar = SnackbarFactory.make(((WorkoutListFragment) workoutEntriesAdapter.fragmentRef.get()).getView(), R.string.task_delete_success_message, 0);
                workoutMessageBar.setAction(R.string.msg_undo, new ClickActionListener((AppDatabase) this.secondary, (WorkoutEntity) this.tertiary, (List) this.quaternary, 5));
                workoutMessageBar.show();
                return;
            case 7:
                // Library code that the release build's shrinker merged into this runner (WorkManager's scheduler hand-off).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                return;
            case 8:
                // Library code that the release build's shrinker merged into this runner (an AppLovin ad view presenter).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                a1_2 adPresenter = (a1_2) this.primary;
                com.applovin.impl.adview.a_2 adViewController = (a_2) this.secondary;
                Activity activity = (Activity) this.tertiary;
                String adText = (String) this.quaternary;
                a1_2.default__2(adPresenter, adViewController, activity, adText);
                */
                return;
            case 9:
                // Library code that the release build's shrinker merged into this runner (an AppLovin fullscreen ad).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                h2_2 fullscreenAd = (h2_2) this.primary;
                ViewGroup viewGroup = (ViewGroup) this.secondary;
                h2_2.super_(fullscreenAd, (Activity) this.tertiary, (AppLovinFullscreenAdViewObserver) this.quaternary, viewGroup);
                */
                return;
            case 10:
                // Library code that the release build's shrinker merged into this runner (an AppLovin network request callback).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                i_2 requestOwner = (i_2) this.primary;
                i_2.b_2 requestCallback = (i_2.b_2) this.secondary;
                String firstText = (String) this.tertiary;
                String secondText = (String) this.quaternary;
                i_2.throws_(requestOwner, requestCallback, firstText, secondText);
                */
                return;
            case 11:
                // Library code that the release build's shrinker merged into this runner (an AppLovin ad view display error).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                AppLovinAdViewEventListener appLovinAdViewEventListener = (AppLovinAdViewEventListener) this.primary;
                AppLovinAd appLovinAd = (AppLovinAd) this.secondary;
                AppLovinAdView appLovinAdView = (AppLovinAdView) this.tertiary;
                AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode = (AppLovinAdViewDisplayErrorCode) this.quaternary;
                l2.volatile_(appLovinAdViewEventListener, appLovinAd, appLovinAdView, appLovinAdViewDisplayErrorCode);
                */
                return;
            case 12:
                // Library code that the release build's shrinker merged into this runner (an AppLovin MAX fullscreen ad).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                return;
            case 13:
                // Library code that the release build's shrinker merged into this runner (an AppLovin MAX fullscreen ad).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                return;
            case 14:
                // Library code that the release build's shrinker merged into this runner (AppLovin's consent flow).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                final com.applovin.impl.privacy.cmp.a_2 consentManager = (com.applovin.impl.privacy.cmp.a_2) this.primary;
                final FormError formError = (FormError) this.secondary;
                com.applovin.impl.privacy.cmp.a_2.while_((g0_2) this.tertiary, (com.applovin.impl.privacy.cmp.a_2.a_3) this.quaternary, consentManager, formError);
                */
                return;
            case 15:
                // Library code that the release build's shrinker merged into this runner (AppLovin's event service).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                EventServiceImpl eventServiceImpl = (EventServiceImpl) this.primary;
                EventServiceImpl.default__2(eventServiceImpl, (String) this.secondary, (Map) this.tertiary, (Map) this.quaternary);
                */
                return;
            case 16:
                // Library code that the release build's shrinker merged into this runner (AppLovin's SDK cache).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                c_2 sdkCache = (c_2) this.primary;
                c_2.default__2(sdkCache, (File) this.secondary, (c_2.c_3) this.tertiary, (c_2.a_2) this.quaternary);
                */
                return;
            case 17:
                // Library code that the release build's shrinker merged into this runner (AppLovin's image loading).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                // In this case the slot order differs from the call order: primary holds the
                // String and secondary holds the k_2.
                k_2 sdkCore = (k_2) this.secondary;
                String imageSource = (String) this.primary;
                Uri uri = (Uri) this.quaternary;
                ImageView imageView = (ImageView) this.tertiary;
                ImageViewUtils.finally_(imageSource, sdkCore, imageView, uri);
                */
                return;
            case 18:
                // Library code that the release build's shrinker merged into this runner (AppLovin's data collector).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                z1_2 dataHandler = (z1_2) this.primary;
                String dataName = (String) this.secondary;
                JSONObject jsonObject = (JSONObject) this.quaternary;
                y1_2 dataEntry = (y1_2) this.tertiary;
                z1_2.throws_(dataHandler, dataName, dataEntry, jsonObject);
                */
                return;
            case 19:
                // Library code that the release build's shrinker merged into this runner (Google Datatransport's event scheduling).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                JobSpec jobSpec = (JobSpec) this.secondary;
                String backendName = jobSpec.backendName;
                JobCallback jobCallback = (JobCallback) this.tertiary;
                EventPayload eventPayload = (EventPayload) this.quaternary;
                JobScheduler jobScheduler = (JobScheduler) this.primary;
                jobScheduler.getClass();
                Logger logger = JobScheduler.logger;
                try {
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException and nothing is enqueued.
                    Backend backend = jobScheduler.backendRegistry.getBackend(backendName);
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", backendName);
                        logger.warning(format);
                        jobCallback.onResult(new IllegalArgumentException(format));
                    } else {
                        BackendImpl backendImpl = (BackendImpl) backend;
                        EventPayload createPayload = backendImpl.createPayload(eventPayload);
                        JobQueue jobQueue = (JobQueue) jobScheduler.jobStore;
                        EventRunnable eventRunnable = new EventRunnable(jobScheduler, jobSpec, createPayload, 11);
                        jobQueue.enqueue(eventRunnable);
                        // The callback receives null only after the job has been enqueued. Any
                        // exception on the way is logged and passed to the callback instead.
                        jobCallback.onResult(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    jobCallback.onResult(e);
                }
                */
                return;
            default:
                // Library code that the release build's shrinker merged into this runner (Crashlytics' user metadata writes).
                // The library runs that task with its own runnable; the app builds no
                // TaskRunner of this kind.
                /*
                lpt8_2 source = (lpt8_2) this.primary;
                String storeKey = (String) this.secondary;
                // All three writes use the same key. The string is written only when the reference
                // is non-null, and the map and list only when they are non-empty, so empty input
                // leaves earlier stored values in place.
                if (((String) ((AtomicMarkableReference) source.while_).getReference()) != null) {
                    ((ValueStore) source.throws_).putString(storeKey, (String) ((AtomicMarkableReference) source.while_).getReference());
                }
                if (!((Map) this.tertiary).isEmpty()) {
                    ValueStore valueStore = (ValueStore) source.throws_;
                    valueStore.putMap(storeKey, (Map) this.tertiary, false);
                }
                if (!((List) this.quaternary).isEmpty()) {
                    ValueStore listStore = (ValueStore) source.throws_;
                    listStore.putList(storeKey, (List) this.quaternary);
                    return;
                }
                */
                return;
        }
    }
}
