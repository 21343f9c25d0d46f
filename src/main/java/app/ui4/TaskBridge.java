package app.ui4;

import app.ads.BillingActivity;
import ads.CachedNativeAd;
import ads.RewardHandler;

import alarm.AlarmViewModel;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LpT2;
import androidx.core.view.com8_2;
import androidx.lifecycle.COM5_2;

import bindings.AlarmNameBinding;
import bindings.AlarmNameBindingImpl;
import bindings.ChartToggleBinding;
import bindings.ChartToggleBindingImpl;
import bindings.CheckSettingBinding;
import bindings.CheckSettingBindingImpl;
import bindings.OptionCheckBinding;
import bindings.OptionCheckBindingImpl;
import bindings.RecordNameBinding;
import bindings.RecordNameBindingImpl;
import bindings.SliderSettingBinding;
import bindings.SliderSettingBindingImpl;
import bindings.SwitchSettingBinding;
import bindings.SwitchSettingBindingImpl;
import bindings.TextInputBinding;
import bindings.TextInputBindingImpl;
import bindings.ThemeToggleBinding;
import bindings.ThemeToggleBindingImpl;
import bindings.ToggleSettingBinding;
import bindings.ToggleSettingBindingImpl;
import bindings.WatchFaceStyleBinding;
import bindings.WatchFaceStyleBindingImpl;
import bindings.WatchFaceTextBinding;
import bindings.WatchFaceTextBindingImpl;

import callback.EventCallback;

import app.chart.util.ChartUtils;

import chartsettings.ChartSettingsViewModel;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.cOm2_2;

import compat.LegacyImpl;

import compat24.Api24Impl;

import core.ControllerHolder;
import core.PurchaseState;

import crashreport.BreadcrumbWriteTask;
import crashreport.CrashController;
import crashreport.CrashReporterHolder;
import crashreport.ResultPayload;
import crashreport.TaskAwaiter;
import crashreport.UncaughtExceptionTask;

import hover.MenuHoverCallback;

import hu.selronia.quatedex.db.Alarm;
import hu.selronia.quatedex.db.NamedRecord;
import hu.selronia.quatedex.ui.blood_oxygen.BottomSheetBloodOxygenSettingDialogFragment;
import hu.selronia.quatedex.ui.watch_face.CallbackDispatcher;
import hu.selronia.quatedex.ui.watch_face.WatchFaceStyleViewModel;
import hu.selronia.quatedex.ui.watch_face.WatchFaceTextViewModel;

import java.util.Objects;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.ShownMenu;

import org.json.JSONException;
import org.json.JSONObject;

import params.AppSettings;
import params.QueryParamsBuilder;
import params.SettingsProvider;

import records.RecordViewModel;

import settings.CheckSettingViewModel;
import settings.OptionCheckViewModel;
import settings.SliderSettingViewModel;
import settings.SwitchSettingViewModel;

import text.TextViewHelper;

import theme.ThemeViewModel;

import toggle.ToggleSettingViewModel;

/**
 * One class stands in for many callbacks. `type` picks the role, and `target` holds the object
 * that role casts to. Calling a method that belongs to a different role fails with
 * ClassCastException.
 */
public class TaskBridge implements ChipDelegate, androidx.databinding.COM1_2, LpT2, MenuHoverCallback, org.chromium.net.COm1_2, OnSuccessListener, OnFailureListener,
        OnCanceledListener, OnUserEarnedRewardListener,
        result.ResultListener, cOm2_2, EventCallback, listener.ResultListener, SuccessContinuation {
    public final int type;
    public Object target;
    /**
     * The boolean is not stored, and target stays null until it is assigned, for example by
     * registerHandler.
     */
    public TaskBridge(int type, boolean input) {
        this.type = type;
    }
    /**
     * Produces {"name": name, "parameters": {...}}. For example, bundle {a=1} with name "x" gives
     * {"name":"x","parameters":{"a":1}}. An empty bundle gives an empty parameters object.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject eventJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        for (String key : bundle.keySet()) {
            paramsJson.put(key, bundle.get(key));
        }
        eventJson.put("name", name);
        eventJson.put("parameters", paramsJson);
        return eventJson.toString();
    }
    public TaskBridge(Object input1, int type) {
        this.type = type;
        this.target = input1;
    }
    public TaskBridge(TextView view) {
        // Type 15 wraps the view so this instance can act through TextViewHelper.
        this.type = 15;
        this.target = new TextViewHelper(view);
    }
    public TaskBridge(int type) {
        this.type = type;
        // Type 22 holds the ad cache used by poll and size. Type 19 holds a latch of count 1 that
        // the task callbacks release. Any other type picks an implementation by SDK level, with 24
        // and up getting Api24Impl.
        switch (type)
        {
            case 22:
                ConcurrentLinkedQueue<CachedNativeAd> queue;
                queue = new ConcurrentLinkedQueue<CachedNativeAd>();
                this.target = queue;
                break;
            case 19:
                CountDownLatch latch = new CountDownLatch(1);
                this.target = latch;
                break;
            default:
                if (Build.VERSION.SDK_INT >= 24) {
                    target = new Api24Impl();
                } else {
                    target = new LegacyImpl();
                }
        }
    }
    public TaskBridge(Context input1, Uri uri) {
        // Type 17. The resolver returns null when no provider matches the uri, and both close and
        // query check for that.
        this.type = 17;
        ContentResolver resolver = input1.getContentResolver();
        this.target = resolver.acquireUnstableContentProviderClient(uri);
    }

    /**
     * Does nothing when no client was acquired.
     */
    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    /**
     * The slider value is truncated and used as an index into an int array resource, so it must
     * stay within that array's bounds.
     */
    @Override
    public String continue_(float value) {
        BottomSheetBloodOxygenSettingDialogFragment localFragment = (BottomSheetBloodOxygenSettingDialogFragment) target;
        int v = localFragment.getResources().getIntArray(2130903041)[(int) value];
        // Below 60 the first plural string gets v as both count and argument. Otherwise the other
        // string gets the whole quotient: v=90 gives 1, and the remainder is dropped.
        if (v < 60) {
            return localFragment.getResources().getQuantityString(2131886082, v, v);
        } else {
            return localFragment.getResources().getQuantityString(2131886081, v / 60, v / 60);
        }

    }

    /**
     * Passes queryArgs as the argument for the "query = ?" selection. Returns null when there is
     * no client or the remote call fails, so callers must handle null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] queryArgs) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", queryArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Replaces target, which onEvent then reads as the payload.
     */
    @Override
    public void registerHandler(ResultPayload payload) {
        this.target = payload;
    }


    /**
     * target is a weak reference to the activity; once the activity is collected, the result is
     * ignored.
     */
    public void onBillingResult(com.android.billingclient.api.cOM1_2 billingResult) {
        WeakReference weakReference = (WeakReference) this.target;
        if (weakReference == null || weakReference.get() == null) {
            return;
        }
        BillingActivity billingActivity = (BillingActivity) ((WeakReference) this.target).get();

        PurchaseState purchaseState = billingActivity.getPurchaseState();

        // Only a result code of 0, with a client that passes extends_() and a known purchase
        // state, starts the purchase query. Every other path resets lastCheckTime to 0.
        if (billingResult.throws_ == 0) {
            com.android.billingclient.api.coM1_2 billingClient = billingActivity.billingClient;
            if (billingClient != null && billingClient.extends_() && purchaseState != null) {
                com.android.billingclient.api.coM1_2 client = billingActivity.billingClient;
                QueryParamsBuilder paramsBuilder = new QueryParamsBuilder();
                paramsBuilder.productType = BillingActivity.purchaseTypeU;
                client.throw_(paramsBuilder.build(), new CallbackDispatcher(billingActivity, 8));
                return;
            }
        }
        BillingActivity.lastCheckTime = 0L;
    }
    /**
     * Width and height both use the collapsed size, so the reported box is square.
     */
    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) target;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(extendedFloatingActionButton.getCollapsedSize(), extendedFloatingActionButton.getCollapsedSize());
        return layoutParams;
    }

    /**
     * Start and end padding both use the collapsed padding.
     */
    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }
    /**
     * Synchronized so a caller cannot take an ad while another caller is discarding expired ones.
     */
    public synchronized NativeAd poll() {
        CachedNativeAd adItem = ((ConcurrentLinkedQueue<CachedNativeAd>) this.target).poll();
        // Drop cached ads that are older than 45 minutes
        while (adItem != null) {
            // 45 * 60 * 1000 = 2,700,000 ms. An entry at exactly its expiry time is still kept,
            // because the test is strict.
            long expirationTime = adItem.loadTime + 45 * 60 * 1000L;
            if (expirationTime < System.currentTimeMillis()) {
                // Expired ads are destroyed before being dropped, not just removed from the queue.
                adItem.nativeAd.destroy();
                adItem = ((ConcurrentLinkedQueue<CachedNativeAd>) this.target).poll();
                continue;
            } else {
                // Stops at the first fresh entry, so entries behind it are not checked here.
                break;
            }
        }
        // Null when the queue is empty or every polled entry had expired.
        return adItem != null ? adItem.nativeAd : null;
    }

    @Override
    public void onHoverEnter(MenuModel state, MenuEntry config) {
        CascadingPopup behavior = (CascadingPopup) this.target;
        // A null token removes every pending callback, including one queued for another menu.
        behavior.handler.removeCallbacksAndMessages(null);
        List<ShownMenu> views = behavior.shownMenus;
        int index = -1;
        for (int i = 0; i < views.size(); i++) {
            if (state == views.get(i).menu) {
                index = i;
                break;
            }
        }
        // A menu that is not shown exits here, with the handler already cleared.
        if (index == -1) {
            return;
        }
        ShownMenu nextView = null;
        // The hovered menu's successor, or null when it is the last one shown.
        if ((index + 1) < views.size()) {
            nextView = views.get(index + 1);

        }
        com8_2 callback = new com8_2(this, nextView, config, state);
        // postAtTime measures time against uptimeMillis, so the delay is added to that clock: 200
        // ms from now.
        long delayMillis = SystemClock.uptimeMillis() + (long) 200;
        // Uses the menu as the token so onHoverExit can cancel just this callback.
        behavior.handler.postAtTime(callback, state, delayMillis);
    }



    /**
     * Success, failure and cancel each count down the latch, so a waiter is released however the
     * task ends.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }


    @Override
    public void onEvent(String input1, Bundle input21) {
        // Without a registered payload, events are dropped.
        ResultPayload payload = (ResultPayload) this.target;
        if (payload != null) {
            try {

                String breadcrumbName = TaskBridge.bundleToJson(input21, input1);
                // The breadcrumb is "$A$:" followed by the event JSON, timed relative to the
                // reporter's start time.
                String breadcrumbString = "$A$:" + breadcrumbName;
                CrashReporterHolder localCrashReporterHolder = payload.reporter;
                long times = System.currentTimeMillis() - localCrashReporterHolder.startTime;
                BreadcrumbWriteTask task = new BreadcrumbWriteTask(localCrashReporterHolder, times, breadcrumbString, 0);
                // Written on the reporter's worker, not on the calling thread.
                localCrashReporterHolder.workers.worker.execute(task);
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }



    @Override
    public void onFailure(Exception paramException) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onSuccess(Object paramT) {
        ((CountDownLatch) this.target).countDown();

    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        RewardHandler activity = (RewardHandler) this.target;
        // The rewarded ad is cleared before anything else runs.
        activity.adManager.rewardedAd = null;
        int rewardAmount = item.getAmount();
        String type = item.getType();
        // For example, type "coins" with amount 5 stores pref_coins = 5.
        String configName = "pref_" + type;
        activity.adManager.getPreferences().putInt(configName, rewardAmount);
        activity.adManager.onRewardEarned(item);
    }

    public synchronized void size() {
        ((ConcurrentLinkedQueue<CachedNativeAd>) this.target).size();
    }

    /**
     * Copies the widget's current value into its view model, with the binding chosen by type.
     * Missing view models or live data are skipped. The default branch covers every type not
     * listed and assumes an OptionCheckBinding.
     */
    @Override
    public void super_() {
        String title = "";
        switch (type){
            case 1:
                {
                    TextInputBinding reductionBinding = (TextInputBindingImpl) target;
                    ChartUtils.textOf(reductionBinding.input);
                }
                break;
            case 2:
                SwitchSettingBinding binding = (SwitchSettingBindingImpl) target;
                boolean flag = binding.settingSwitch.isChecked();
                SwitchSettingViewModel model = binding.viewModel;
                if (model != null) {
                    COM5_2 hide = model.switchState;
                    if (hide != null) {
                        hide.strictfp_(flag);
                    }
                }
                break;
            case 3:
                ToggleSettingBinding binding2 = (ToggleSettingBindingImpl) target;
                int id = binding2.toggleGroup.getCheckedButtonId();
                ToggleSettingViewModel model2 = binding2.viewModel;
                if (model2 != null) {
                    COM5_2 updateLiveData = model2.selectedOption;
                    if (updateLiveData != null) {
                        updateLiveData.strictfp_(id);
                    }
                }
                break;

            case 4:
                ThemeToggleBinding binding3 = (ThemeToggleBindingImpl) target;
                int id2 = binding3.toggleGroup.getCheckedButtonId();

                ThemeViewModel model3 = binding3.viewModel;
                if (model3 != null) {
                    COM5_2 themeLiveData = model3.themeOption;
                    if (themeLiveData != null) {
                        themeLiveData.strictfp_(id2);
                    }


                }


                break;
            case 5:
                ChartToggleBinding binding4 = (ChartToggleBindingImpl) target;
                int id3 = binding4.toggleGroup.getCheckedButtonId();
                ChartSettingsViewModel model4 = binding4.viewModel;
                if (model4 != null) {
                    COM5_2 themeLiveData = model4.chartOption;
                    if (themeLiveData != null) {
                        themeLiveData.strictfp_(id3);
                    }

                }
                break;
            case 6:

                WatchFaceStyleBinding binding5 = (WatchFaceStyleBindingImpl) target;
                int id4 = binding5.toggleGroup.getCheckedButtonId();
                WatchFaceStyleViewModel model5 = binding5.viewModel;
                if (model5 != null) {
                    COM5_2 themeLiveData = model5.styleOption;
                    if (themeLiveData != null) {
                        themeLiveData.strictfp_(id4);
                    }
                }
                break;


            case 7:
                AlarmNameBinding alarmBinding = (AlarmNameBindingImpl) this.target;

                title = ChartUtils.textOf(alarmBinding.nameInput);
                AlarmViewModel alarmViewModel = alarmBinding.viewModel;
                if (alarmViewModel != null) {

                    COM5_2 alarmLiveData = alarmViewModel.alarm;
                    if (alarmLiveData != null) {
                        // Sets the name on the alarm the live data currently holds, without
                        // posting a new value.
                        Alarm alarm = (Alarm) alarmLiveData.finally_();
                        if (alarm != null) {
                            alarm.setName(title);
                        }
                    }

                }
                break;
            case 8:
                SliderSettingBinding binding6 = (SliderSettingBindingImpl) target;
                float value = binding6.slider.getValue();
                SliderSettingViewModel model6 = binding6.viewModel;
                if (model6 != null) {
                    COM5_2 updateLiveData = model6.sliderValue;
                    if (updateLiveData != null) {
                        updateLiveData.strictfp_(value);
                    }


                }
                break;
            case 9:
                RecordNameBinding binding7 = (RecordNameBindingImpl) target;
                title = ChartUtils.textOf(binding7.nameInput);
                RecordViewModel model7 = binding7.viewModel;
                if (model7 != null) {
                    COM5_2 Wifi = model7.record;
                    if (Wifi != null) {
                    // Sets the name on the record the live data currently holds, without posting a
                    // new value.
                    NamedRecord record = (NamedRecord) Wifi.finally_();
                    if (record != null) {
                        record.setName(title);
                    }
                    }
                }
                break;

            case 11:
                WatchFaceTextBinding binding9 = (WatchFaceTextBindingImpl) target;
                title = ChartUtils.textOf(binding9.textInput);
                WatchFaceTextViewModel model8 = binding9.viewModel;
                if (model8 != null) {
                    COM5_2 model8MutableLiveData = model8.text;
                    if (model8MutableLiveData != null) {
                        model8MutableLiveData.strictfp_(title);
                    }
                }
                break;
            case 12:
                CheckSettingBinding binding11 = (CheckSettingBindingImpl) target;
                boolean checked = binding11.checkView.this_;
                CheckSettingViewModel model9 = binding11.viewModel;
                if (model9 != null) {
                    COM5_2 layoutLiveData = model9.checkState;
                    if (layoutLiveData != null) {
                        layoutLiveData.strictfp_(checked);
                    }
                }
                break;
            default:
                OptionCheckBinding binding13 = (OptionCheckBindingImpl) target;
                boolean checked3 = binding13.checkView.this_;
                OptionCheckViewModel model11 = binding13.viewModel;
                if (model11 != null) {
                    COM5_2 firstTimeLiveData = model11.optionState;
                    if (firstTimeLiveData != null) {
                        firstTimeLiveData.strictfp_(checked3);
                    }
                }
                break;
        }

    }

    @Override
    public Task then(Object settings) {
        // Null settings finish the task with a null result and send nothing.
        if ((AppSettings) settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult((Object) null);
        } else {

            ControllerHolder holder = (ControllerHolder) this.target;
            // The controller must pass checkState before its cached reports are sent on its
            // worker.
            CrashController.checkState((CrashController) holder.controller);
            CrashController controller = (CrashController) holder.controller;
            controller.reportManager.sendReports(null, controller.workers.worker);
            controller.unsentReportsTask.trySetResult(null);
            return Tasks.forResult(null);
        }
    }

    /**
     * Removes only callbacks tokened with this menu, which is the delayed one posted by
     * onHoverEnter.
     */
    @Override
    public void onHoverExit(MenuModel state, MenuEntry config) {
        CascadingPopup behavior = (CascadingPopup) this.target;
        // Remove any callbacks that were posted for this menu.
        behavior.handler.removeCallbacksAndMessages(state);
    }


    @Override
    public FileChannel throws_() throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.target;

        // A stat size of -1 means the descriptor is not a regular file. It is closed before
        // throwing so it does not leak.
        if (descriptor.getStatSize() == -1L) {
            descriptor.close();
            throw new IllegalArgumentException("Not a file: " + descriptor);
        } else {
            // From here the stream owns the descriptor, and closing the channel closes it.
            return (new ParcelFileDescriptor.AutoCloseInputStream(descriptor)).getChannel();
        }
    }
    /**
     * Holding the controller's lock means concurrent crashes are handled one at a time. Each one
     * blocks until its task on the worker finishes.
     */
    public void onUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable throwable) {
        CrashController controller = (CrashController) this.target;
            synchronized (controller) {
                Objects.toString(throwable);
                thread.getName();
                long timestamp = System.currentTimeMillis();
                Task task = controller.workers.worker.submit(new UncaughtExceptionTask(controller, timestamp, throwable, thread, settingsProvider));

                try {
                    TaskAwaiter.await(task);
                } catch (TimeoutException e) {
                    Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable) null);
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
                }

            }
    }


}
