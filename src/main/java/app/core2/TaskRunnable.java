/*
 * Runs one of many small, unrelated jobs picked by an integer kind, each acting on the object held
 * in target. The jobs include UI updates on fragments, dialogs and snackbars, blocking Room reads
 * and inserts whose results go to LiveData, listing assets, building emoji font metadata,
 * recreating an activity, and saving values flagged in AtomicMarkableReference holders. The
 * constructor fixes both the kind and the target. run() casts target to the type that kind
 * expects, so a mismatch only fails, with ClassCastException, when run() is called. Some branches
 * block on I/O or the database while others touch views and fragment state, so the thread a given
 * kind runs on matters. Kinds 0 to 28 have their own cases and every other value falls to the
 * connectivity snapshot branch.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.lpt8_2;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.ump.UserMessagingPlatform;

import app.notification.ChipAdapter;
import app.notification.ItemListAdapter;
import viewmodel.AlarmListObserver;
import alarms.FilterViewModel;
import app.dialog2.ChoiceListSheet;
import app.dialog2.EditorBottomSheet;
import app.dialog2.IconListDialog;
import app.dialog2.IconListSheet;
import app.dialog2.MapListDialog;
import app.dialog2.OptionListAdapter;
import app.dialog2.WatchFaceListDialog;
import app.ui.binding.MainPagerBinding;
import app.call.chart.CallChartFragment;
import app.chart.util.ChartUtils;
import chart.data.ChartBloodOxygenData;
import chart.data.ChartBloodPressureData;
import chart.data.ChartItem;
import chart.data.ChartLabel;
import app.chart.ChartAdapter;
import app.ui2.ClickDispatcher;
import app.ui2.DispatchObserver;
import app.ui2.ReorderCallback;
import app.ui2.TaskRunner2;
import emoji.EmojiCompatLoader;
import emojicallback.LoadCallback;
import app.snackbar.touch.AdSessionConfig;
import androidx.emoji2.text.MetadataRepo;
import fileio.DrawableResolver;
import fonts.FontRequestResult;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ActivityStatsInvoker;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.DaoDispatchTask;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.model.WatchFaceModel;
import hu.selronia.quatedex.ui.BottomSheetMenuMoreDialogFragment;
import hu.selronia.quatedex.ui.alarm.AlarmFragment;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDetailsFragment;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDetailsFragment;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;
import hu.selronia.quatedex.ui.call.CallMainFragment;
import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceSettingDialogFragment;
// Used only by the Firebase chain of kind 5, kept in a comment below.
/* import hu.selronia.quatedex.ui.watch_face.WatchFaceFailureListener; */
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel2;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel4;
import keystore.EntryTable;
import keystore.KeyValueStore;
import mainui.ConsentFormCallback;
import app.ads.ConsentUpdateListener;
import app.ads.MenuCallbackSpec;
import network.ConnectivityMonitor;
import app.weather.ui.PageChangeDispatcher;
import app.db.query.QueryDispatcher;
import recreate.ForceRecreateHelper;
import recreate.RecreateCallbacks;
// Used only by the Firebase chain of kind 5, kept in a comment below.
/* import taskloader.LoaderHolder; */
// Used only by the Firebase chain of kind 5, kept in a comment below.
/* import taskloader.SuccessContinuation; */
import trace.SectionTracer;
import typeface.TypefaceFactory;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run(): values 0 to 28 each pick a case, and any other value reaches the
     * default connectivity branch.
     */
    public final int type;
    /**
     * The object the chosen case works on; its runtime type must match that case's cast, e.g. kind
     * 11 needs a FilterViewModel and kind 7 an EmojiCompatLoader.
     */
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Writes a pending value at most once per mark. Under the reference's own monitor it reads the
     * value and clears the mark if one is set, then persists outside the lock. E.g. state ("abc",
     * marked) becomes ("abc", unmarked) and "abc" is passed to persistReference with cmp.extends_;
     * a second call finds no mark and writes nothing.
     */
    private void notifyReferenceChanged() {
        lpt8_2 cmp = (lpt8_2) this.target;
        String reference = null;
        boolean attributeChanged = false;

        // Locking the reference object itself makes the isMarked, getReference and set sequence
        // one step for all code that locks the same object, so two concurrent runs cannot both
        // take the mark.
        synchronized ((AtomicMarkableReference) cmp.while_) {
            if (((AtomicMarkableReference) cmp.while_).isMarked()) {
                reference = (String) ((AtomicMarkableReference) cmp.while_).getReference();
                ((AtomicMarkableReference) cmp.while_).set(reference, false);
                attributeChanged = true;
            }
        }

        // The store call runs after the lock is released, so persistence never holds the monitor.
        // Only a value whose mark was taken above is written.
        if (attributeChanged) {
            ((KeyValueStore) cmp.throws_).persistReference((String) cmp.extends_, reference);
        }
    }

    /**
     * Fetches the font, builds a Typeface and a memory-mapped font buffer, and creates a
     * MetadataRepo from both. The outcome goes to loader.initCallback, and notifyLoaded is called
     * on both the success and the failure path.
     */
    private void buildEmojiMetadata() {
        EmojiCompatLoader loader = (EmojiCompatLoader) this.target;
        MetadataRepo rtn = null;

        // With no callback registered there is nothing to report to, so the fetch is skipped. The
        // check uses loader.lock, the same lock held later when the callback is read.
        synchronized (loader.lock) {
            if (loader.initCallback == null) {
                return;
            }
        }

        try {
            FontRequestResult fontResult = loader.fetchFonts();
            int resultCode = fontResult.statusCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any status other than 0 aborts; the exception is caught below and turned into an
            // onFailure call rather than escaping the task.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            try {
                // Android Trace sections must be ended in reverse order on the same thread, so
                // each begin here has an endSection in a finally that runs even if the enclosed
                // step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontRequestResult[] results = new FontRequestResult[]{fontResult};
                SectionTracer.beginSection("TypefaceCompat.createFromFontInfo");
                final Typeface typeface;
                try {
                    typeface = TypefaceFactory.instance
                            .createFromFontInfo(context, results, 0);
                } finally {
                    Trace.endSection();
                }
                // MetadataRepo.create needs both the typeface and the mapped file, so a null from
                // either becomes an exception and takes the failure path.
                MappedByteBuffer buffer = DrawableResolver.openFile(loader.context, fontResult.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    rtn = MetadataRepo.create(typeface, buffer);
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read and invoked while holding loader.lock, so code that changes
            // initCallback under the same lock cannot interleave between the null check and the
            // call.
            synchronized (loader.lock) {
                LoadCallback onloaded = loader.initCallback;
                if (onloaded != null) {
                    onloaded.onSuccess(rtn);
                }
            }
            loader.notifyLoaded();
        } catch (Throwable t) {
            synchronized (loader.lock) {
                LoadCallback onloaded = loader.initCallback;
                if (onloaded != null) {
                    onloaded.onFailure(t);
                }
            }
            loader.notifyLoaded();
        }
    }
    @Override
    public final void run() {
        // Each case returns right after its work, so no case falls through into the next.
        switch (type) {
            case 0:
                // Sends a firmware-init write for the device enum carried by the task, with the
                // static payload as both data arguments. Any exception is logged under the device
                // name and not rethrown.
                final CharacteristicTask task = (CharacteristicTask) this.target;
                final Enum device = task.device;

                try {
                    MiBandSupport.getInstance().writeCharacteristic(WatchCommand.FIRMWARE_INIT, ((WatchConstants)device), CharacteristicTask.payload, CharacteristicTask.payload);
                } catch (Exception ex) {
                    ((AppComponent)SharedHolder.getComponent()).logError(((WatchConstants) device).name() + ".onCharacteristicChanged()", ex);
                }
                return;
            case 1:
                BottomSheetWatchFaceSettingDialogFragment fragment = (BottomSheetWatchFaceSettingDialogFragment) this.target;
                // Builds the language picker data. Index 0 holds the fixed default entry and
                // indexes 1..n hold the sorted system locales, so both arrays are one longer than
                // the locale list. With 3 locales the arrays have 4 slots and locales[2] lands at
                // index 3.
                Locale[] locales = Locale.getAvailableLocales();

                // The sort key comes from FunctionSelector(29); the labels and values below keep
                // that order, so they stay index-aligned.
                Arrays.sort(locales, Comparator.comparing(new app.ble.util.FunctionSelector(29)));

                String[] localeLabels = new String[locales.length + 1];
                String[] localeValues = new String[locales.length + 1];

                localeValues[0] = "DEFAULT"; //DEFAULT language
                localeLabels[0] = fragment.getString(R.string.settings_default); //DEFAULT language display name

                for (int i = 0; i < locales.length; i++) {
                    Locale locale = locales[i];
                    // Values are BCP 47 tags from toLanguageTag, while labels are display names in
                    // the current default locale.
                    localeValues[i + 1] = locale.toLanguageTag();
                    localeLabels[i + 1] = locale.getDisplayName();
                }

                // dialog készítés
                if (fragment.binding != null) {
                    // getParentFragmentManager throws when the fragment is not attached, so the
                    // dialog is built only while the fragment has a view, is added and is not
                    // being removed.
                    if (fragment.getView() != null && fragment.isAdded() && !fragment.isRemoving()) {
                        // The view model's current locale value is passed as the last argument,
                        // next to the labels and values built above.
                        app.dialog2.EditorBottomSheet dialog = app.dialog2.IconListDialog.newInstance(
                                fragment,
                                2,
                                fragment.binding.languageTitle.getText().toString(),
                                null,
                                localeLabels,
                                localeValues,
                                (String)fragment.viewModel.tbwfLocale.getValue()
                        );

                        dialog.setTitleImage(R.drawable.ic_translate);
                        dialog.showSafely(fragment.getParentFragmentManager());
                    }
                }

                return;
            case 2:
                final WatchFaceViewModel2 watchFaceViewModel = (WatchFaceViewModel2) this.target;
                ArrayList<Map.Entry<String, Object>> watchFaces = new ArrayList<>();
                try {
                    AssetManager assets = SharedHolder.getContext().getAssets();
                    // Each asset under watch_face becomes an entry keyed by its relative path with
                    // a null value, e.g. "face1.bin" becomes "watch_face/face1.bin".
                    String[] assetNames = assets.list("watch_face");
                    for (String assetName : assetNames) {
                        watchFaces.add(new AbstractMap.SimpleEntry<String, Object>("watch_face" + File.separator + assetName, null));
                    }
                } catch (IOException e) {
                    ((AppComponent) SharedHolder.getComponent()).logError("WatchFaceEditNewViewModel.refreshWatchFaces()", e);
                }
                // The list is posted even after an IOException, so observers then get whatever
                // entries were gathered, possibly none. postValue works from any thread.
                watchFaceViewModel.lifecycleRegistry.postValue(watchFaces);
                return;
            case 3:
                final WatchFaceViewModel4 editViewModel = (WatchFaceViewModel4) this.target;
                // The model is loaded on the thread running this task and handed to the LiveData
                // with postValue.
                WatchFaceModel model = editViewModel.loadWatchFaceModel();
                editViewModel.watchFaceModel.postValue(model);
                return;
            case 4:
                ((CarouselLayoutManager) this.target).notifyItemSizeChanged();
                return;
            case 5:
                // A Firebase task chain that R8 merged here; nothing in the app makes its holder.
                /*
                final LoaderHolder dispatch = (LoaderHolder) this.target;
                Task result = dispatch.source.source.load().onSuccessTask(dispatch.source.successExecutor, new SuccessContinuation(dispatch.source));
                // The listener is on the task returned by onSuccessTask, so it sees failures of
                // both the load and the continuation.
                result.addOnFailureListener(dispatch.executor, new WatchFaceFailureListener(dispatch, 4));
                */

                return;
            case 6:
                // Does nothing if the activity is already finishing. API 28 and up call recreate()
                // directly. Older versions try a reflective relaunch through members cached in
                // ForceRecreateHelper and fall back to recreate() when a member is missing, a
                // looked-up value is null, or anything throws.
                final Activity activity = (Activity) this.target;

                if (!activity.isFinishing()) {
                    final int currentApiVersion = android.os.Build.VERSION.SDK_INT;
                    if (currentApiVersion >= Build.VERSION_CODES.P) {
                        activity.recreate();
                        return;
                    }
                    final Class<?> activityThreadClass = ForceRecreateHelper.activityThreadClass;
                    // On API 26 and 27 the reflective path also needs the relaunch method; on
                    // other pre-28 versions one of the two relaunch fields is enough.
                    final boolean oreo = (currentApiVersion == Build.VERSION_CODES.O || currentApiVersion == Build.VERSION_CODES.O_MR1);
                    final Method relaunch = ForceRecreateHelper.relaunchMethod;
                    if ((!oreo || relaunch != null)
                            && (ForceRecreateHelper.relaunchFieldA != null || ForceRecreateHelper.relaunchFieldB != null)) {
                        try {
                            final Object token = ForceRecreateHelper.tokenField.get(activity);
                            if (token != null) {
                                final Object thread = ForceRecreateHelper.instanceField.get(activity);
                                if (thread != null) {
                                    final Application application = activity.getApplication();
                                    // The lifecycle callbacks are registered before the relaunch
                                    // so they are in place when the activity is recreated.
                                    final RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    final Handler handler = ForceRecreateHelper.handler;

                                    try {
                                        // Posted to the cached handler, so this task runs later on
                                        // that handler's thread, not before the relaunch call
                                        // below.
                                        handler.post(new TaskRunner2(callbacks, false, token, 19));
                                        final boolean oreo2 = (currentApiVersion == 26 || currentApiVersion == Build.VERSION_CODES.O_MR1);
                                        if (oreo2) {
                                            relaunch.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Posted in finally, so the task carrying the application
                                        // and the callbacks is queued whether the relaunch returns
                                        // or throws.
                                        handler.post(new TaskRunner2(application, false, callbacks, 20));
                                    }
                                    // Returning here keeps the plain recreate() below from running
                                    // again after the reflective attempt.
                                    return;
                                }
                            }
                        } catch (Throwable t) {
                            // the reflective relaunch failed; a plain recreate follows
                        }
                    }

                    // Reached when a required reflective member is missing, the token or thread is
                    // null, or the reflective attempt threw.
                    activity.recreate();
                }

                return;
            case 7:
                // The helper reports its own failures through the loader's callback, so this case
                // never throws.
                buildEmojiMetadata();
                return;
            case 8:
                final MenuCallbackSpec created = (MenuCallbackSpec) this.target;

                // Switches the snackbar's custom view to its error state. The progress bar and
                // icon are hidden, the problem layout, message and retry button are shown, and
                // every menu item is made visible. Nothing happens if the snackbar or its custom
                // view is absent.
                if (created.getSnackbar() != null && created.getSnackbar().getCustomView() != null) {
                    ((LinearProgressIndicator) created.getSnackbar().getCustomView().findViewById(R.id.snackbar_progress)).setVisibility(View.GONE);
                    ((ImageView) created.getSnackbar().getCustomView().findViewById(R.id.snackbar_msg_iv)).setVisibility(View.GONE);
                    created.getSnackbar().getCustomView().findViewById(R.id.problem_layout).setVisibility(View.VISIBLE);
                    created.getSnackbar().getCustomView().findViewById(R.id.msg_tv).setVisibility(View.VISIBLE);
                    created.getSnackbar().getCustomView().findViewById(R.id.retry_button).setVisibility(View.VISIBLE);
                    for (int i = 0; i < created.getSnackbar().getMenu().size(); i++) {
                        created.getSnackbar().getMenu().getItem(i).setVisible(true);
                    }
                    if (created.getCallback() != null) {
                        // The refresh callback runs only after the views have been switched.
                        created.getCallback().onRefresh("REFRESH_TITLE", true);
                    }
                }
                return;
            case 9:
                final ConsentUpdateListener fr = (ConsentUpdateListener) this.target;
                // The UMP SDK loads the consent form and shows it only when consent is required;
                // ConsentFormCallback receives the result and holds this listener.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(fr.activity, new ConsentFormCallback(fr));
                return;
            case 10:
                final BottomSheetMenuMoreDialogFragment menuMoreFr = (BottomSheetMenuMoreDialogFragment) this.target;

                // findNavController throws outside a navigation host, so the menu is rebuilt only
                // while the navigation view exists and the fragment is added and not being
                // removed.
                if (menuMoreFr.navigationView != null && menuMoreFr.isAdded() && !menuMoreFr.isRemoving()) {
                    menuMoreFr.navigationView.getMenu().removeGroup(R.id.group);
                    menuMoreFr.navigationView.getMenu().setGroupVisible(R.id.settingsGroup, true);
                    // The static helper is applied to the whole menu before
                    // checkCurrentDestination runs, so the destination check is applied last.
                    BottomSheetMenuMoreDialogFragment.uncheckMenuItems(menuMoreFr.navigationView.getMenu());
                    menuMoreFr.checkCurrentDestination(NavHostFragment.findNavController(menuMoreFr));
                }

                return;
            case 11:
                FilterViewModel vm = (FilterViewModel) this.target;
                // Reads one alarm row for the selected id through a blocking Room call and posts
                // it to vm.alarm.
                SleepDao alarmDao = ((AppComponent)
                                                SharedHolder.getComponent()
                ).getDatabaseComponent()
                        .sleepDao();
                // Unboxing throws NullPointerException when selectedId holds null.
                long alarmId = (Long) vm.selectedId.getValue();
                // performBlocking holds the calling thread until the query returns.
                AlarmEntity alarm = (AlarmEntity) androidx.room.util.DBUtil.performBlocking(alarmDao.database, true, false, new HealthDataQuery(alarmId, 6));

                // postValue delivers the row to observers on the main thread, including a null
                // result.
                vm.alarm.postValue(alarm);

                return;
            case 12:
                AlarmFragment frmgr = (AlarmFragment) this.target;
                // All five conditions must hold: the fragment has a view, is added, is not being
                // removed, has its binding and has not saved its state.
                if (frmgr.getView() != null && frmgr.isAdded() && !frmgr.isRemoving() && frmgr.binding != null && !frmgr.isStateSaved()) {
                    frmgr.viewModel.loadAlarms();

                    // The observer is added only when the LiveData has none, so repeated runs do
                    // not stack duplicate observers.
                    if (!frmgr.viewModel.alarms.hasObservers()) {
                        frmgr.viewModel.alarms.observe(frmgr.getViewLifecycleOwner(), new AlarmListObserver(frmgr, 0));
                    }
                }
                return;
            case 13:
                final ChartAdapter adapter2 = (ChartAdapter) this.target;
                // The fragment is reached through a Reference that may already be cleared, in
                // which case this case ends without work.
                final Reference<BloodOxygenDetailsFragment> fm2 = adapter2.fragmentRef;
                final BloodOxygenDetailsFragment oxygenFragment = fm2.get();
                if (oxygenFragment == null) {
                    return;
                }
                Context context = oxygenFragment.getContext();
                // Builds the oxygen series from the fragment's daily period model, with the
                // adapter's settings cast to ChartLabel.
                ChartBloodOxygenData datax = ChartUtils.buildStepSeries(oxygenFragment.dailyPeriodModel, (ChartLabel) adapter2.chartSettings);

                // The reference is read again before posting; if it has been cleared by then, the
                // built series is dropped and nothing is posted.
                if (fm2.get() != null) {
                    datax.showAverage = true;
                    oxygenFragment.periodLiveData.postValue(datax);
                }

                return;
            case 14:
                final SleepDao dao2 = ((AppComponent)
                                                 SharedHolder.getComponent()
                ).getDatabaseComponent()
                        .sleepDao();
                final BloodOxygenEntity item = (BloodOxygenEntity) this.target;
                // Runs the insert as a blocking Room call; the returned Integer is not used beyond
                // the check below.
                Integer inserted = (Integer) androidx.room.util.DBUtil.performBlocking(dao2.database, false, true, new ActivityStatsInvoker(dao2, item, 1));
                // getClass() throws NullPointerException when the call returned null, so a null
                // result fails this task.
                inserted.getClass();

                return;
            case 15:
                final ChartAdapter adapter1 = (ChartAdapter) this.target;
                // Same flow as kind 13 for the blood-pressure fragment: return if the reference is
                // cleared, build the series with settings cast to ChartItem, re-check, then post.
                final Reference<BloodPressureDetailsFragment> fm1 = adapter1.fragmentRef;
                final BloodPressureDetailsFragment pressureFragment = fm1.get();
                if (pressureFragment == null) {
                    return;
                }
                Context context1 = pressureFragment.getContext();
                ChartBloodPressureData data1 = ChartUtils.buildDailyPeriodSeries(pressureFragment.dailyPeriodModel, (ChartItem) adapter1.chartSettings);

                if (fm1.get() != null) {
                    data1.showAverage = true;
                    pressureFragment.periodLiveData.postValue(data1);
                }

                return;
            case 16:
                final SleepDao dao1 = ((AppComponent)
                                                 SharedHolder.getComponent()
                ).getDatabaseComponent()
                        .sleepDao();
                final BloodPressureEntity item1 = (BloodPressureEntity) this.target;
                // Same blocking insert as kind 14, here for a blood-pressure entity through
                // DaoDispatchTask, with the same null check after it.
                Integer inserted1 = (Integer) androidx.room.util.DBUtil.performBlocking(dao1.database, false, true, new DaoDispatchTask(dao1, item1, 1));
                inserted1.getClass();

                return;
            case 17:
                final ChoiceListSheet batterySettingsDialog = (ChoiceListSheet) this.target;
                // Scrolls so the adapter's selected item comes into view; nothing happens until
                // both the RecyclerView and its adapter exist.
                final RecyclerView recyclerView3 = batterySettingsDialog.recyclerView;
                if (recyclerView3 != null) {
                    final ChipAdapter optionListAdapter = batterySettingsDialog.adapter;
                    if (optionListAdapter != null) {
                        recyclerView3.smoothScrollToPosition(optionListAdapter.selectedPosition);
                    }
                }
                return;
            case 18:
                // Hides the sheet by moving its behavior to STATE_HIDDEN; a sheet without a
                // behavior is left as it is.
                final BottomSheetBehavior<?> behavior = ((EditorBottomSheet) this.target).behavior;
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                return;
            case 19:
                // Same scroll-to-selection pattern as kind 17, reading selectedIndex from an
                // ItemListAdapter.
                final IconListSheet moonPhaseDialog = (IconListSheet) this.target;
                final RecyclerView recyclerView2 = moonPhaseDialog.recyclerView;
                if (recyclerView2 != null) {
                    final ItemListAdapter optionListAdapter2 = moonPhaseDialog.adapter;
                    if (optionListAdapter2 != null) {
                        recyclerView2.smoothScrollToPosition(optionListAdapter2.selectedIndex);
                    }
                }
                return;
            case 20:
                // Same pattern, reading selectedIndex from an OptionListAdapter.
                final WatchFaceListDialog watchFaceListDialog = (WatchFaceListDialog) this.target;
                final RecyclerView recyclerView1 = watchFaceListDialog.recyclerView;
                if (recyclerView1 != null) {
                    final OptionListAdapter optionListAdapter1 = watchFaceListDialog.adapter;
                    if (optionListAdapter1 != null) {
                        recyclerView1.smoothScrollToPosition(optionListAdapter1.selectedIndex);
                    }
                }
                return;
            case 21:
                // Same pattern for IconListDialog, also through OptionListAdapter.selectedIndex.
                final IconListDialog choiceListDialog = (IconListDialog) this.target;
                final RecyclerView recyclerView = choiceListDialog.recyclerView;
                if (recyclerView != null) {
                    final OptionListAdapter optionListAdapter = choiceListDialog.adapter;
                    if (optionListAdapter != null) {
                        recyclerView.smoothScrollToPosition(optionListAdapter.selectedIndex);
                    }
                }
                return;
            case 22:
                // Same pattern for MapListDialog, reading selectedPosition from a ChartAdapter.
                final MapListDialog choiceListDialog2 = (MapListDialog) this.target;
                final RecyclerView recyclerView4 = choiceListDialog2.recyclerView;
                if (recyclerView4 != null) {
                    final ChartAdapter optionListAdapter = choiceListDialog2.adapter;
                    if (optionListAdapter != null) {
                        recyclerView4.smoothScrollToPosition(optionListAdapter.selectedPosition);
                    }
                }
                return;
            case 23:
                CallContactsEditFragment cmpDispatch5 = (CallContactsEditFragment) ((ReorderCallback) this.target).owner;
                // Sets a new ArrayList with the same elements, so observers receive a different
                // list object than before. setValue must run on the main thread, and a null
                // current value makes the ArrayList constructor throw.
                cmpDispatch5.viewModel.state.setValue(new ArrayList<>((Collection) cmpDispatch5.viewModel.state.getValue()));
                return;
            case 24:
                // Requests the READ_CONTACTS runtime permission through the launcher returned by
                // getMModifyAPKId; the result goes to the callback that launcher was registered
                // with.
                CallContactsEditFragment cmpDispatch6 = (CallContactsEditFragment) ((ClickDispatcher)this.target).target;
                ((androidx.activity.result.ActivityResultLauncher) cmpDispatch6.getMModifyAPKId()).launch(android.Manifest.permission.READ_CONTACTS);
                return;
            case 25:
                final CallChartFragment cmpDispatch7 = (CallChartFragment) this.target;
                if (cmpDispatch7.binding != null && cmpDispatch7.isAdded() && !cmpDispatch7.isRemoving()) {
                    // The LiveData is created once and kept on the view model. It comes from
                    // Room's invalidation tracker for the hh_contact table, so QueryDispatcher(7)
                    // is rerun whenever that table changes.
                    if (cmpDispatch7.viewModel.database == null) {
                        cmpDispatch7.viewModel.database = ((AppComponent)
                                        SharedHolder.getComponent()
                        ).getDatabaseComponent()
                                .sleepDao()
                                .database
                                .getInvalidationTracker()
                                .createLiveData(new String[]{"hh_contact"}, false, new QueryDispatcher(7));
                    }
                    // An observer tied to the view lifecycle is added only when none exists, so
                    // repeated runs do not stack observers.
                    if (!cmpDispatch7.viewModel.database.hasObservers()) {
                        cmpDispatch7.viewModel.database.observe(cmpDispatch7.getViewLifecycleOwner(), new DispatchObserver(cmpDispatch7, 24));
                    }
                }
                return;
            case 26:
                final CallMainFragment settingsFragment5 = (CallMainFragment) this.target;
                // Refreshes only while the fragment still has its binding, is added and is not
                // being removed.
                if (settingsFragment5.binding != null && settingsFragment5.isAdded() && !settingsFragment5.isRemoving()) {
                    settingsFragment5.viewModel.refresh();
                }
                return;
            case 27:
                final MainPagerBinding binding = ((CallMainFragment) ((PageChangeDispatcher)this.target).target).binding;
                // The floating button is shown only when the binding and its fab are both present.
                if (binding != null && binding.fab != null) {
                    binding.fab.show();
                }
                return;

            case 28:
                notifyReferenceChanged();
                return;

            default:
                // Every kind not listed above lands here with a ConnectivityMonitor target. It
                // clears holder, takes a snapshot of the marked EntryTable and clears the mark
                // under the monitor's lock, then saves the snapshot outside the lock.
                final ConnectivityMonitor instance1 = (ConnectivityMonitor) this.target;
                ((AtomicReference) instance1.holder).set(null);
                Map snapshot1 = null;

                // Locking the monitor makes reading the mark, taking the snapshot and clearing the
                // mark one step for code that locks the same object. The same table stays in the
                // reference; only its mark is cleared.
                synchronized (instance1) {
                    if (((AtomicMarkableReference) instance1.state).isMarked()) {
                        snapshot1 = ((EntryTable) ((AtomicMarkableReference) instance1.state).getReference()).snapshot();
                        ((AtomicMarkableReference) instance1.state).set((EntryTable) ((AtomicMarkableReference) instance1.state).getReference(), false);
                    }
                }

                // When no mark was taken, nothing is saved and no I/O happens. Otherwise the
                // snapshot goes to saveMap with callback.extends_ and the monitor's connected
                // flag.
                if (snapshot1 != null) {
                    lpt8_2 callback = (lpt8_2) instance1.networkCallback;
                    ((KeyValueStore) callback.throws_).saveMap((String) callback.extends_, snapshot1, instance1.connected);
                }
        }
    }
}
