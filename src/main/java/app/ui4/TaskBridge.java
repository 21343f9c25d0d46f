/*
 * Adapts many unrelated callback interfaces through one class, where each instance carries an
 * integer type and one untyped target object that every method casts to the kind it needs. The
 * constructors fill target: an ad queue, a latch, a frame-metrics aggregator, a content provider
 * client, a text view helper, or any object passed in, and registerBreadcrumbHandler can replace
 * it later. Each callback only works on an instance whose target matches its cast; otherwise it
 * throws ClassCastException. The roles cover task-completion signalling, crash-report breadcrumbs
 * and report sending, billing setup, collapsed floating-button sizing, delayed submenu opening on
 * hover, two-way binding writes, a slider label, a content provider query and a file channel.
 */
package app.ui4;

import app.ads.BillingActivity;
import ads.CachedNativeAd;
import app.ads.RewardedAdCallback;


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
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.app.FrameMetricsAggregator;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.slider.LabelFormatter;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;


import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsBinding3;
import app.ui.binding.CardButtonBindingImpl;
import app.ui.binding.CardButtonsBinding;
import app.ui.binding.FilterPanelBinding;
import app.ui.binding.NotificationSettingsBinding;
import app.ui.binding.SearchPagerBinding;
import app.ui.binding.SettingsFormBinding;
import app.ui.binding.SliderFormBinding;
import app.ui.binding.ToggleButtonsBindingImpl;
import app.ui.binding.WatchFacePagerBinding;
import app.bloodoxygen.BloodOxygenSettingsViewModel;
import app.call.chart.ContactSortViewModel;
import app.chart.PulseSettingsViewModel;
import app.notification.NotificationEditViewModel;
import alarms.FilterViewModel;
import app.ui2.DetailsViewModel;
import app.ui2.NotificationSettingsViewModel;
import app.ui2.SettingItem;
import app.ui2.SettingsViewModel;
import bindings.TextInputBinding;


import app.chart.util.ChartUtils;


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



import core.ControllerHolder;

import crashreport.CrashController;
import crashreport.TaskAwaiter;
import crashreport.UncaughtExceptionTask;


import hu.selronia.quatedex.ui.blood_oxygen.BottomSheetBloodOxygenSettingDialogFragment;
import hu.selronia.quatedex.ui.watch_face.CallbackDispatcher;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel4;

import java.util.Objects;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import menu.CascadingPopup;
import menu.ShownMenu;

import org.json.JSONException;
import org.json.JSONObject;




import text.TextViewHelper;



/**
 * Holds no state besides type and target, so callers must pair every interface they use with an
 * instance built around the matching target; methods meant for other targets are never safe to
 * call on it.
 */
public class TaskBridge implements ChipDelegate, InverseBindingListener, MenuItemHoverListener, org.chromium.net.COm1_2, OnSuccessListener, OnFailureListener,
        OnCanceledListener, OnUserEarnedRewardListener,
        BreadcrumbSource, LabelFormatter, AnalyticsEventReceiver, listener.ResultListener, SuccessContinuation,
        BillingClientStateListener, textevents.TextChangedListener {
    /**
     * Fixed at construction; it selects what the int-only constructor builds and which branch
     * onChange and onTextChanged take.
     */
    public final int type;
    /**
     * Public and writable, and shared by every method, so whatever is stored here decides which
     * methods can run without a cast failure.
     */
    public Object target;
    /**
     * The boolean is not stored, and target stays null until it is assigned, for example by
     * registerBreadcrumbHandler.
     */
    public TaskBridge(int type, boolean input) {
        this.type = type;
    }
    /**
     * Builds {"name": name, "parameters": {...}} with each bundle entry copied as is; for example,
     * a bundle holding "a" to 1 with name "ev" gives {"name":"ev","parameters":{"a":1}}.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject eventJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        for (String key : bundle.keySet()) {
            // JSONObject.put drops a key whose value is null and throws JSONException on a
            // non-finite double, which propagates to the caller.
            paramsJson.put(key, bundle.get(key));
        }
        eventJson.put("name", name);
        eventJson.put("parameters", paramsJson);
        return eventJson.toString();
    }
    /**
     * Stores any object as target; the caller is responsible for choosing a type and object that
     * match the methods it will invoke.
     */
    public TaskBridge(Object input1, int type) {
        this.type = type;
        this.target = input1;
    }
    /**
     * Wraps the view in a TextViewHelper under type 15.
     */
    public TaskBridge(TextView view) {
        this.type = 15;
        this.target = new TextViewHelper(view);
    }
    public TaskBridge(int type) {
        this.type = type;
        // Type 22 holds the ad cache used by poll and size. Type 19 holds a latch of count 1 that
        // the task callbacks release. Any other type collects frame metrics.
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
                // Frame metrics of an activity; the aggregator picks its implementation by SDK
                // level itself.
                target = new FrameMetricsAggregator();
        }
    }
    /**
     * Type 17; an unstable client survives the provider process dying, and the call yields null
     * when no provider serves the uri, which query and close both check for.
     */
    public TaskBridge(Context input1, Uri uri) {
        this.type = 17;
        ContentResolver resolver = input1.getContentResolver();
        this.target = resolver.acquireUnstableContentProviderClient(uri);
    }

    @Override
    public void close() {
        // Null when no provider was found at construction, in which case nothing is released.
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public String getFormattedValue(float value) {
        // Target must be the blood-oxygen settings sheet, whose resources supply both the value
        // table and the plural strings.
        BottomSheetBloodOxygenSettingDialogFragment localFragment = (BottomSheetBloodOxygenSettingDialogFragment) target;
        // The slider position, truncated to int, indexes the int array resource; a position
        // outside the array throws ArrayIndexOutOfBoundsException.
        int v = localFragment.getResources().getIntArray(2130903041)[(int) value];
        // Values under 60 use one plural string with the value itself; 60 and above use another
        // with the value divided by 60 in integer division, so 90 gives 1 and 150 gives 2.
        if (v < 60) {
            return localFragment.getResources().getQuantityString(2131886082, v, v);
        } else {
            return localFragment.getResources().getQuantityString(2131886081, v / 60, v / 60);
        }

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] queryArgs) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) {
            return null;
        }
        try {
            // The selection binds queryArgs to the "query = ?" placeholder, with no sort order and
            // no cancellation signal.
            return client.query(uri, projection, "query = ?", queryArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler payload) {
        // Overwrites whatever target held; until this runs on an instance with a null target,
        // onEvent drops every event.
        this.target = payload;
    }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Target must be a weak reference to the billing activity; if the activity has been
        // collected, the method returns without touching lastCheckTime.
        WeakReference weakReference = (WeakReference) this.target;
        if (weakReference == null || weakReference.get() == null) {
            return;
        }
        BillingActivity billingActivity = (BillingActivity) ((WeakReference) this.target).get();

        // A null settings object sends the call to the reset path below, even when setup
        // succeeded.
        Object purchaseState = billingActivity.getSettings();

        // Only a result code of 0, with a client that passes isReady() and a known purchase
        // state, starts the purchase query. Every other path resets lastCheckTime to 0.
        if (billingResult.getResponseCode() == 0) {
            BillingClient billingClient = billingActivity.billingClient;
            if (billingClient != null && billingClient.isReady() && purchaseState != null) {
                BillingClient client = billingActivity.billingClient;
                QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
                paramsBuilder.setProductType(BillingActivity.purchaseTypeU);
                // The purchase query runs asynchronously, and its result goes to a
                // CallbackDispatcher of kind 8 bound to the activity.
                client.queryPurchasesAsync(paramsBuilder.build(), new CallbackDispatcher(billingActivity, 8));
                return;
            }
        }
        // Static, so the reset applies to every BillingActivity rather than to this one instance.
        BillingActivity.lastCheckTime = 0L;
    }

    /** A lost connection is set up again at the next purchase check. */
    @Override
    public void onBillingServiceDisconnected() {
    }
    @Override
    public int getHeight() {
        // Height and width both report the collapsed size, keeping the collapsed button square.
        return collapsedSize((ExtendedFloatingActionButton) this.target);
    }

    /** The collapsed button is a square: the icon plus the smaller side padding on both sides. */
    static int collapsedSize(ExtendedFloatingActionButton button) {
        // Example: paddings of 16 and 12 with a 24 icon give 12 * 2 + 24 = 48.
        return Math.min(button.getPaddingStart(), button.getPaddingEnd()) * 2 + button.getIconSize();
    }

    static int collapsedPadding(ExtendedFloatingActionButton button) {
        // Subtracting the icon again leaves the smaller padding: (48 - 24) / 2 = 12; the integer
        // division drops any odd remainder.
        return (collapsedSize(button) - button.getIconSize()) / 2;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) target;
        // Both dimensions are computed separately but from the same button, so they are equal.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(collapsedSize(extendedFloatingActionButton), collapsedSize(extendedFloatingActionButton));
        return layoutParams;
    }

    @Override
    public int getPaddingEnd() {
        // Start and end padding are the same value, so the icon sits centred in the collapsed
        // square.
        return collapsedPadding((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public int getPaddingStart() {
        return collapsedPadding((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public int getWidth() {
        return collapsedSize((ExtendedFloatingActionButton) this.target);
    }
    /**
     * Synchronized on this instance, so two callers cannot both take the same ad while expired
     * entries are being drained.
     */
    public synchronized NativeAd poll() {
        CachedNativeAd adItem = ((ConcurrentLinkedQueue<CachedNativeAd>) this.target).poll();
        // Drop cached ads that are older than 45 minutes
        while (adItem != null) {
            // 45 * 60 * 1000 = 2,700,000 ms; an ad loaded 50 minutes ago expired 5 minutes ago and
            // is discarded, while one loaded 30 minutes ago is returned.
            long expirationTime = adItem.loadTime + 45 * 60 * 1000L;
            if (expirationTime < System.currentTimeMillis()) {
                // Expired ads are destroyed before being dropped so their resources are released,
                // and the loop keeps polling until it finds a fresh ad or the queue is empty.
                adItem.nativeAd.destroy();
                adItem = ((ConcurrentLinkedQueue<CachedNativeAd>) this.target).poll();
                continue;
            } else {
                break;
            }
        }
        // The returned ad has already left the queue, so the caller owns it; an empty queue yields
        // null.
        return adItem != null ? adItem.nativeAd : null;
    }

    @Override
    public void onItemHoverEnter(MenuBuilder state, MenuItem config) {
        CascadingPopup behavior = (CascadingPopup) this.target;
        // A null token removes every pending callback and message, so hovering any item cancels a
        // previously scheduled submenu open, including one for another menu.
        behavior.handler.removeCallbacksAndMessages(null);
        List<ShownMenu> views = behavior.shownMenus;
        int index = -1;
        for (int i = 0; i < views.size(); i++) {
            if (state == views.get(i).menu) {
                index = i;
                break;
            }
        }
        // A menu that is not among the shown menus schedules nothing.
        if (index == -1) {
            return;
        }
        ShownMenu nextView = null;
        // The menu shown right after the hovered one, if any, is the one the delayed callback
        // closes.
        if ((index + 1) < views.size()) {
            nextView = views.get(index + 1);

        }
        // Copied into an effectively final local so the lambda can capture it.
        ShownMenu following = nextView;
        // Closes the menu shown after the hovered one, then opens the hovered item's submenu.
        Runnable callback = () -> {
            if (following != null) {
                following.menu.close(false);
            }
            if (config.isEnabled() && config.hasSubMenu()) {
                state.performItemAction(config, 4);
            }
        };
        // postAtTime measures against the uptime clock, so the callback fires 200 ms after the
        // hover began unless it is cancelled first.
        long delayMillis = SystemClock.uptimeMillis() + (long) 200;
        // Uses the menu as the token so onItemHoverExit can cancel just this callback.
        behavior.handler.postAtTime(callback, state, delayMillis);
    }



    /**
     * Cancel, failure and success all count down the type-19 latch, so a thread waiting on it is
     * released whatever the task outcome; with a count of 1, only the first call has an effect.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }


    @Override
    public void onEvent(String input1, Bundle input21) {
        // Null until registerBreadcrumbHandler runs; events arriving earlier are dropped silently.
        BreadcrumbHandler payload = (BreadcrumbHandler) this.target;
        if (payload != null) {
            try {

                String breadcrumbName = TaskBridge.bundleToJson(input21, input1);
                // The breadcrumb is "$A$:" followed by the event JSON; the handler writes it to the
                // session log on its own worker.
                String breadcrumbString = "$A$:" + breadcrumbName;
                payload.handleBreadcrumb(breadcrumbString);
            } catch (JSONException e) {
                // On a serialization failure, the breadcrumb is dropped and only a warning is
                // logged; the event is not retried.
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
        // Target must be the rewarded-ad callback, whose fragment receives the reward.
        RewardedAdCallback activity = (RewardedAdCallback) this.target;
        // Clears the fragment's rewarded ad so the one that has just paid out is not shown again.
        activity.fragment.rewardedAd = null;
        int rewardAmount = item.getAmount();
        String type = item.getType();
        // The preference key is "pref_" plus the reward type; a reward of type "coins" with amount
        // 5 stores 5 under "pref_coins", before onRewarded is called.
        String configName = "pref_" + type;
        activity.fragment.getAdManager().setInt(configName, rewardAmount);
        activity.fragment.onRewarded(item);
    }

    /**
     * Shares the instance lock with poll, so it cannot run while poll is draining expired ads.
     */
    public synchronized void size() {
        ((ConcurrentLinkedQueue<CachedNativeAd>) this.target).size();
    }

    /**
     * Kind 10, the text settings' line separator input: a text that differs from the one the screen
     * holds is stored (the inverse listener then copies it into the screen's value).
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (type == 10 && target instanceof textsettings.ListenerHolder) {
            String current = ((textsettings.ListenerHolder) target).fifthInputText.getValue();
            // A null current value skips the write, and so does text equal to the current value;
            // if the screen holds "," and the input becomes ";", the new text is stored.
            if (current != null && !current.equals(s.toString())) {
                app.core2.AppComponent.getPreferences().setString("pref_text_line_separator_value", s.toString());
            }
        }
    }

    /** The pool's size() under the name AdActivity calls it by (the count is not used). */
    public void requestRefill() {
        size();
    }

    /**
     * Copies the widget's current value into its view model, with the binding chosen by type.
     * Missing view models or live data are skipped. The default branch covers every type not
     * listed and assumes a CardButtonBindingImpl.
     */
    @Override
    public void onChange() {
        // Stays empty except in the text cases 7, 9 and 11, which overwrite it with the field's
        // text.
        String title = "";
        switch (type){
            case 1:
                {
                    TextInputBinding reductionBinding = (TextInputBinding) target;
                    ChartUtils.INSTANCE.getTextString(reductionBinding.input);
                }
                break;
            case 2: {
                // The battery alert switch of the battery notification settings.
                SettingsFormBinding binding = (SettingsFormBinding) target;
                boolean flag = binding.secondSwitch.isChecked();
                NotificationSettingsViewModel model = binding.viewModel;
                if (model != null) {
                    MutableLiveData hide = model.alertEnabled;
                    if (hide != null) {
                        hide.setValue(flag);
                    }
                }
                break;
            }
            case 3: {
                SliderFormBinding binding2 = (SliderFormBinding) target;
                // MaterialButtonToggleGroup returns View.NO_ID, -1, when no button is checked, and
                // that -1 is written through unchanged; cases 4 to 6 behave the same way.
                int id = binding2.toggleGroup.getCheckedButtonId();
                BloodOxygenSettingsViewModel model2 = binding2.viewModel;
                if (model2 != null) {
                    MutableLiveData updateLiveData = model2.modeLabel;
                    if (updateLiveData != null) {
                        updateLiveData.setValue(id);
                    }
                }
                break;
            }
            case 4: {
                ToggleButtonsBindingImpl binding3 = (ToggleButtonsBindingImpl) target;
                int id2 = binding3.toggleGroup.getCheckedButtonId();
                ContactSortViewModel model3 = binding3.viewModel;
                if (model3 != null) {
                    MutableLiveData themeLiveData = model3.sortLabel;
                    if (themeLiveData != null) {
                        themeLiveData.setValue(id2);
                    }
                }
                break;
            }
            case 5: {
                FilterPanelBinding binding4 = (FilterPanelBinding) target;
                int id3 = binding4.mirrorGroup.getCheckedButtonId();
                PulseSettingsViewModel model4 = binding4.viewModel;
                if (model4 != null) {
                    MutableLiveData themeLiveData = model4.enabledLabel;
                    if (themeLiveData != null) {
                        themeLiveData.setValue(id3);
                    }
                }
                break;
            }
            case 6: {
                // The watch-face settings sheet's upload-method buttons.
                SettingsBinding3 binding5 = (SettingsBinding3) target;
                int id4 = binding5.toggleGroup.getCheckedButtonId();
                WatchFaceViewModel model5 = binding5.viewModelRef;
                if (model5 != null) {
                    MutableLiveData themeLiveData = model5.uploadMethodId;
                    if (themeLiveData != null) {
                        themeLiveData.setValue(id4);
                    }
                }
                break;
            }
            case 7: {
                // The alarm editor's name field.
                SettingsBinding alarmBinding = (SettingsBinding) this.target;
                title = ChartUtils.INSTANCE.getTextString(alarmBinding.searchInput);
                FilterViewModel alarmViewModel = alarmBinding.viewModel;
                if (alarmViewModel != null) {
                    MutableLiveData alarmLiveData = alarmViewModel.alarm;
                    if (alarmLiveData != null) {
                        // Sets the name on the entry the live data currently holds, without
                        // posting a new value.
                        AlarmEntity alarm = (AlarmEntity) alarmLiveData.getValue();
                        if (alarm != null) {
                            alarm.setName(title);
                        }
                    }
                }
                break;
            }
            case 8: {
                NotificationSettingsBinding binding6 = (NotificationSettingsBinding) target;
                // The slider's float is stored as is, with no rounding to the slider's step.
                float value = binding6.volumeSlider.getValue();
                SettingsViewModel model6 = binding6.reminderModel;
                if (model6 != null) {
                    MutableLiveData updateLiveData = model6.fetchSyncInterval;
                    if (updateLiveData != null) {
                        updateLiveData.setValue(value);
                    }
                }
                break;
            }
            case 9: {
                SearchPagerBinding binding7 = (SearchPagerBinding) target;
                title = ChartUtils.INSTANCE.getTextString(binding7.searchField);
                NotificationEditViewModel model7 = binding7.viewModel;
                if (model7 != null) {
                    MutableLiveData Wifi = model7.group;
                    if (Wifi != null) {
                        // Sets the name on the group the live data currently holds, without
                        // posting a new value.
                        NotificationGroupEntity record = (NotificationGroupEntity) Wifi.getValue();
                        if (record != null) {
                            record.setName(title);
                        }
                    }
                }
                break;
            }
            case 11: {
                WatchFacePagerBinding binding9 = (WatchFacePagerBinding) target;
                // Unlike cases 7 and 9, this posts the text itself as a new live data value, so
                // observers are notified.
                title = ChartUtils.INSTANCE.getTextString(binding9.searchField);
                WatchFaceViewModel4 model8 = binding9.viewModel;
                if (model8 != null) {
                    MutableLiveData model8MutableLiveData = model8.searchQuery;
                    if (model8MutableLiveData != null) {
                        model8MutableLiveData.setValue(title);
                    }
                }
                break;
            }
            case 12: {
                CardButtonsBinding binding11 = (CardButtonsBinding) target;
                boolean checked = binding11.primaryButton.isChecked();
                DetailsViewModel model9 = binding11.viewModel;
                if (model9 != null) {
                    MutableLiveData layoutLiveData = model9.firstToggle;
                    if (layoutLiveData != null) {
                        layoutLiveData.setValue(checked);
                    }
                }
                break;
            }
            default: {
                // The card buttons of the main-screen card list.
                CardButtonBindingImpl binding13 = (CardButtonBindingImpl) target;
                boolean checked3 = binding13.actionButton.isChecked();
                SettingItem model11 = binding13.item;
                if (model11 != null) {
                    MutableLiveData firstTimeLiveData = model11.visible;
                    if (firstTimeLiveData != null) {
                        firstTimeLiveData.setValue(checked3);
                    }
                }
                break;
            }
        }

    }

    @Override
    public Task then(Object settings) {
        if ((Settings) settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult((Object) null);
        } else {

            ControllerHolder holder = (ControllerHolder) this.target;
            // The state check runs before the controller is used to send reports.
            CrashController.checkState((CrashController) holder.controller);
            CrashController controller = (CrashController) holder.controller;
            // Reports are handed to the common worker first, and only then is unsentReportsTask
            // completed with null.
            controller.reportManager.sendReports(controller.workers.common);
            controller.unsentReportsTask.trySetResult(null);
            return Tasks.forResult(null);
        }
    }

    /**
     * Removes only callbacks tokened with this menu, which is the delayed one posted by
     * onItemHoverEnter.
     */
    @Override
    public void onItemHoverExit(MenuBuilder state, MenuItem config) {
        CascadingPopup behavior = (CascadingPopup) this.target;
        // Remove any callbacks that were posted for this menu.
        behavior.handler.removeCallbacksAndMessages(state);
    }


    @Override
    public FileChannel throws_() throws IOException {
        // Target must be a ParcelFileDescriptor, which the returned channel then owns.
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.target;

        // getStatSize returns -1 when the descriptor is not a regular file such as a pipe or
        // socket; the descriptor is closed before the exception so it is not left open.
        if (descriptor.getStatSize() == -1L) {
            descriptor.close();
            throw new IllegalArgumentException("Not a file: " + descriptor);
        } else {
            // The auto-close stream closes the descriptor when it is closed, and closing the
            // channel closes that stream.
            return (new ParcelFileDescriptor.AutoCloseInputStream(descriptor)).getChannel();
        }
    }
    public void onUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable throwable) {
        // Target must be the crash controller; locking on it lets only one thread handle an
        // uncaught exception at a time, while others wait.
        CrashController controller = (CrashController) this.target;
            synchronized (controller) {
                Objects.toString(throwable);
                thread.getName();
                // The time is taken before submitting, so the report records when handling began
                // rather than when the worker picks the task up.
                long timestamp = System.currentTimeMillis();
                Task task = controller.workers.common.submitTask(new UncaughtExceptionTask(controller, timestamp, throwable, thread, settingsProvider));

                try {
                    // Blocks the crashing thread until the task finishes; a timeout and any other
                    // failure are both logged, and neither is rethrown.
                    TaskAwaiter.await(task);
                } catch (TimeoutException e) {
                    Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", (Throwable) null);
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
                }

            }
    }


}
