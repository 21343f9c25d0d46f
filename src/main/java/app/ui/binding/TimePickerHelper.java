/*
 * One class plays several unrelated roles, and each role reads the untyped target field as the
 * object it needs, such as a Material time picker, a content provider client, a billing activity,
 * an extended floating action button, a rewarded ad callback, a data binding layout or a crash
 * holder. Constructors set kind and target together. onChange is the only method that switches on
 * kind; most other instance methods just cast target, so calling a method on an instance built for
 * another role fails. The static time picker methods work as a set. showTimePicker stores the
 * request code, id, title and position in the picker's arguments and attaches a lifecycle
 * observer. reattachListener attaches that observer again after recreation, and sendResult reads
 * the arguments back to report to the target fragment.
 */
package app.ui.binding;

import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.ads.AdActivity;
import app.ads.BillingActivity;
import app.ads.RewardedAdDialogFragment;
import app.ads.RewardedLoadCallback;
import app.analytics.AppMeasurementManager;
import app.analytics.EventHook;
import app.core2.SharedHolder;
import app.dialog3.TimePickerLifecycleObserver;
import app.ui3.TimeUtils;
import callback.BundleCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import crash.CrashHolder;
import crash.CrashSession;
import edit.ChangeWatcherFactory;
import edit.EditTextWatcher;
import alarms.FilterViewModel;
import flags.FlagViewModel;
import app.ui2.DetailsViewModel;
import app.weather.ui.WeatherSettingsViewModel;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.ui.watch_face.WatchFaceCallback;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel;
import listener.ResultListener;
import app.workout.chart.WorkoutSettingsViewModel;
import sizing.ButtonSize;
import settings.Settings;
import com.android.billingclient.api.QueryPurchasesParams;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.badge.ExecutorCloser;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;

public final class TimePickerHelper implements androidx.databinding.InverseBindingListener, ButtonSize, OnUserEarnedRewardListener,
        ResultListener, BundleCallback, SuccessContinuation {
    /**
     * Chooses the onChange case. Values above 6, like the fixed ones other constructors store,
     * fall to its default case.
     */
    public final int kind;
    /**
     * Its real type follows from the constructor used, and each role casts it to the type it
     * expects.
     */
    public Object target;

    /**
     * Leaves target null; showTimePicker sets it afterwards.
     */
    public TimePickerHelper(int kind) {
        this.kind = kind;
    }

    public static void showTimePicker(androidx.fragment.app.FragmentManager fragmentManager, Fragment fragment, int requestCode,
            String title, long timeMillis, boolean bottomPosition) {
        // If a picker is already shown under this tag, the call does nothing, so repeated taps
        // don't stack pickers.
        if (fragmentManager.findFragmentByTag("Com4") != null) {
            return;
        }
        TimePickerHelper helper = new TimePickerHelper(22);
        // A negative time means none was given, so the current hour of day (field 11) and minute
        // (field 12) are used instead.
        if (timeMillis < 0L) {
            Calendar calendar = Calendar.getInstance();
            timeMillis = TimeUtils.toMillis(calendar.get(11), calendar.get(12));
        }
        // Splits the milliseconds into hour and minute: 27,000,000 ms gives hour 7 and minute
        // (27,000,000 − 25,200,000) / 60,000 = 30.
        int hour = (int) (timeMillis / 3600000L);
        int minute = (int) ((timeMillis - 3600000 * hour) / 60000L);
        // An hour of 24 or more wraps to 0, so 90,000,000 ms (hour 25) opens at 0; minutes above
        // 59 are held at 59.
        int clampedHour = hour >= 24 ? 0 : hour;
        int clampedMinute = minute > 59 ? 59 : minute;
        // 1 selects the picker's 24-hour clock and 0 the 12-hour clock, following the device
        // setting; input mode 0 is the clock dial.
        int is24HourFormat = DateFormat.is24HourFormat(fragment.getContext()) ? 1 : 0;
        Fragment picker = new com.google.android.material.timepicker.MaterialTimePicker.Builder().setInputMode(0)
                .setTimeFormat(is24HourFormat).setHour(clampedHour).setMinute(clampedMinute).setTitleText(title).build();
        helper.target = picker;
        // build() just stored this bundle, so the app's own keys go into the same bundle as
        // the picker's time model.
        Bundle arguments = picker.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // sendResult reads the request code and id back under these same keys, so the key names
        // must stay in step.
        arguments.putInt("com.example.watchapp.action.REQUEST_CODE", requestCode);
        arguments.putSerializable("com.example.watchapp.extra.ARGUMENT_TIME_PICKER_ID", null);
        arguments.putString("com.example.watchapp.extra.ARGUMENT_TIME_PICKER_TITLE", title);
        arguments.putBoolean("com.example.watchapp.extra.ARGUMENT_TIME_PICKER_BOTTOM_POSITION", bottomPosition);
        ((com.google.android.material.timepicker.MaterialTimePicker) helper.target).setArguments(arguments);
        ((com.google.android.material.timepicker.MaterialTimePicker) helper.target).setTargetFragment(fragment, requestCode);
        ((com.google.android.material.timepicker.MaterialTimePicker) helper.target).getLifecycle()
                .addObserver(new TimePickerLifecycleObserver((com.google.android.material.timepicker.MaterialTimePicker) helper.target));
        ((com.google.android.material.timepicker.MaterialTimePicker) helper.target).show(fragmentManager, "Com4");
    }

    public static void reattachListener(Bundle savedInstanceState, androidx.fragment.app.FragmentManager fragmentManager) {
        // Only a restored state can hold a picker from before recreation. That new fragment
        // instance has no observer, so one is added again.
        if (savedInstanceState != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("Com4");
            if (fragment != null && fragment instanceof com.google.android.material.timepicker.MaterialTimePicker) {
                fragment.getLifecycle().addObserver(
                        new TimePickerLifecycleObserver((com.google.android.material.timepicker.MaterialTimePicker) fragment));
            }
        }
    }

    public static void sendResult(com.google.android.material.timepicker.MaterialTimePicker picker) {
        Intent intent = new Intent();
        intent.putExtra("com.example.watchapp.extra.RESULT_TIME_PICKER_ID",
                picker.getArguments().getSerializable("com.example.watchapp.extra.ARGUMENT_TIME_PICKER_ID"));
        Fragment targetFragment = picker.getTargetFragment();
        if (targetFragment != null) {
            // Delivers result code 0 with the stored request code; nothing is sent when no target
            // fragment is set.
            targetFragment.onActivityResult(picker.getArguments().getInt("com.example.watchapp.action.REQUEST_CODE"), 0,
                    intent);
        }
    }

    @Override
    public void close() {
        try {
            // target holds the client from the (Context, Uri) constructor and is null when no
            // provider matched the uri.
            ContentProviderClient client = (ContentProviderClient) this.target;
            if (client != null) {
                // The checks run in order, so an AutoCloseable client is closed and the method
                // returns before release is reached.
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable) client).close();
                    return;
                }
                if (client instanceof ExecutorService) {
                    ExecutorCloser.closeExecutor((ExecutorService) client);
                    return;
                }
                client.release();
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is thrown again as it is, without wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) {
            return null;
        }
        try {
            // The selection string is fixed, and the caller's selectionArgs fill its single
            // placeholder; sort order and cancellation signal are null.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * The last check time is reset before the result is inspected, so it is cleared even when the
     * billing result is not 0. The purchase query runs only when the client exists and isReady()
     * is true.
     */
    public void handlePurchase(com.android.billingclient.api.BillingResult billingResult) {
        BillingActivity.lastCheckTime = 0L;
        // 0 is the billing client's OK response code.
        if (billingResult.getResponseCode() == 0) {
            BillingActivity activity = (BillingActivity) this.target;
            com.android.billingclient.api.BillingClient billingClient = activity.billingClient;
            if (billingClient != null && billingClient.isReady()) {
                com.android.billingclient.api.BillingClient client = activity.billingClient;
                QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
                builder.setProductType(BillingActivity.purchaseType);
                // Queries purchases of the stored product type asynchronously, with a callback
                // that holds this helper.
                client.queryPurchasesAsync(builder.build(), new WatchFaceCallback(this, 7));
            }
        }
    }

    @Override
    public int getHeight() {
        // Uses the measured height, so it is 0 until the button has been measured.
        return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public int getPaddingEnd() {
        return extendedPadding((ExtendedFloatingActionButton) target, "extendedPaddingEnd");
    }

    @Override
    public int getPaddingStart() {
        return extendedPadding((ExtendedFloatingActionButton) target, "extendedPaddingStart");
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        // Swaps the current paddings for the extended ones: a width of 200 with paddings 16 and 16
        // and extended paddings 20 and 24 gives 200 − 32 + 44 = 212.
        return button.getMeasuredWidth() - button.getPaddingStart() - button.getPaddingEnd() + extendedPadding(button, "extendedPaddingStart") + extendedPadding(button, "extendedPaddingEnd");
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        RewardedAdDialogFragment fragment = ((RewardedLoadCallback) target).fragment;
        // The fragment's ad reference is cleared as soon as the reward is earned, before the
        // amount is stored.
        fragment.rewardedAd = null;
        int amount = item.getAmount();
        String type = item.getType();
        AdActivity activity = (AdActivity) fragment.getActivity();
        (activity != null ? activity.getSettings() : null).setInt("pref_" + type, amount);
        fragment.dismiss();
    }

    /**
     * Forwards the bundle as the parameters of one fixed event name under a fixed origin; target
     * must be the measurement manager.
     */
    @Override
    public void onBundle(Bundle bundle) {
        ((AppMeasurementManager) (EventHook) target).logFilteredEvent("clx", "_ae", bundle);
    }

    // Pushes the changed view state of the bound layout into its view model.
    @Override
    public void onChange() {
        // Each case reads one view's current state and writes it into a view model field. A
        // missing view model or LiveData means the change is dropped.
        switch (kind) {
            case 0:
                {
                    SettingsBinding3 binding = (SettingsBinding3) this.target;
                    // Slider values are floats and are stored in the LiveData as Float.
                    float value = binding.qualitySlider.getValue();
                    WatchFaceViewModel viewModel = binding.viewModelRef;
                    if (viewModel != null) {
                        androidx.lifecycle.LiveData sliderValue = viewModel.tbwfQuality;
                        if (sliderValue != null) {
                            ((androidx.lifecycle.MutableLiveData) sliderValue).setValue(value);
                        }
                    }
                    return;
                }
            case 1:
                {
                    WatchFaceStyleBinding binding = (WatchFaceStyleBinding) this.target;
                    int checkedButtonId = binding.firstToggleGroup.getCheckedButtonId();
                    WeatherSettingsViewModel viewModel = binding.mViewModel;
                    if (viewModel != null) {
                        androidx.lifecycle.LiveData checkedButtonIdData = viewModel.providerIconLiveData;
                        if (checkedButtonIdData != null) {
                            ((androidx.lifecycle.MutableLiveData) checkedButtonIdData).setValue(checkedButtonId);
                        }
                    }
                    return;
                }
            case 2:
                {
                    // SliderSettingsBinding2's callback takes this path: the toggle group's
                    // checked id goes into selectedOption, the same LiveData that binding observes
                    // in slot 0.
                    RangeSettingsBinding binding = (SliderSettingsBinding2) this.target;
                    int checkedButtonId = binding.toggleGroup.getCheckedButtonId();
                    WorkoutSettingsViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        androidx.lifecycle.LiveData checkedButtonIdData = viewModel.selectedOption;
                        if (checkedButtonIdData != null) {
                            ((androidx.lifecycle.MutableLiveData) checkedButtonIdData).setValue(checkedButtonId);
                        }
                    }
                    return;
                }
            case 3:
                {
                    FilterSheetBinding binding = (SettingsBinding) this.target;
                    boolean checked = binding.reminderSwitch.isChecked();
                    FilterViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        androidx.lifecycle.LiveData alarm = viewModel.alarm;
                        if (alarm != null) {
                            // Unlike the other cases, this one changes the alarm entity already
                            // held in the LiveData rather than setting a new value; a null entity
                            // is skipped.
                            AlarmEntity entity = (AlarmEntity) alarm.getValue();
                            if (entity != null) {
                                entity.setEnabled(checked);
                            }
                        }
                    }
                    return;
                }
            case 4:
                {
                    DetailCardBinding binding = (DetailCardBinding) this.target;
                    // The input field's text is read as a String and stored in units.
                    String text = TextViewBindingAdapter.getTextString(binding.inputField);
                    app.ui2.SettingsViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        androidx.lifecycle.LiveData textData = viewModel.units;
                        if (textData != null) {
                            ((androidx.lifecycle.MutableLiveData) textData).setValue(text);
                        }
                    }
                    return;
                }
            case 5:
                {
                    SettingsItemBindingImpl binding = (SettingsItemBindingImpl) this.target;
                    boolean checked = binding.toggleSwitch.isChecked();
                    app.weather.ui.SettingsViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        androidx.lifecycle.LiveData checkedData = viewModel.autoLocation;
                        if (checkedData != null) {
                            ((androidx.lifecycle.MutableLiveData) checkedData).setValue(checked);
                        }
                    }
                    return;
                }
            case 6:
                {
                    PulseToggleBinding binding = (PulseToggleBinding) this.target;
                    boolean checked = binding.secondaryButton.isChecked();
                    DetailsViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        androidx.lifecycle.LiveData state = viewModel.secondToggle;
                        if (state != null) {
                            ((androidx.lifecycle.MutableLiveData) state).setValue(checked);
                        }
                    }
                    return;
                }
            default:
                {
                    // Any kind other than 0 to 6 lands here and needs a FlagToggleBinding target;
                    // the flag goes through setFlag instead of a LiveData.
                    FlagToggleBinding binding = (FlagToggleBinding) this.target;
                    boolean checked = binding.toggleView.isChecked();
                    FlagViewModel viewModel = binding.viewModel;
                    if (viewModel != null) {
                        viewModel.setFlag(checked);
                    }
                    return;
                }
        }
    }

    @Override
    public Task then(Object o) {
        // Without settings, no reports are sent and the task completes with a null result.
        if ((Settings) o == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        CrashSession session = ((CrashHolder) target).session;
        // Both tasks start here, and sending runs on the session's worker executor; whenAll's task
        // completes once both do and fails if either fails.
        return Tasks.whenAll(CrashSession.processPendingReports(session),
                session.reportSender.sendReports(session.workers.executor, null));
    }

    /**
     * kind selects the case in onChange, and target must be the binding that case casts to.
     */
    public TimePickerHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TimePickerHelper(EditText editText) {
        this.kind = 9;
        SharedHolder holder = new SharedHolder();
        holder.first = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        holder.second = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked: the unlocked test skips the lock once the shared factory exists, and the
        // second test under the lock stops two threads from both creating it.
        if (ChangeWatcherFactory.factory == null) {
            Object lock;
            lock = ChangeWatcherFactory.lock;
            synchronized (lock) {
                if (ChangeWatcherFactory.factory == null) {
                    ChangeWatcherFactory newFactory = new ChangeWatcherFactory();
                    try {
                        // The class is looked up without being initialized. If the lookup fails,
                        // the error is swallowed and the factory is still published.
                        ChangeWatcherFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher",
                                false, ChangeWatcherFactory.class.getClassLoader());
                    } catch (Throwable ignored) {}
                    ChangeWatcherFactory.factory = newFactory;
                }
            }
        }
        // Every EditText set up this way shares the one factory.
        editText.setEditableFactory(ChangeWatcherFactory.factory);
        // target keeps the EditText and its watcher together in one holder.
        target = holder;
    }

    public TimePickerHelper(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 8;
        if (Build.VERSION.SDK_INT >= 25) {
            // target wraps the content uri, description and link uri in one
            // InputContentInfoCompat.
            target = new InputContentInfoCompat(contentUri, description, linkUri);
        } else {
            target = new InputContentInfoCompat(contentUri, description, linkUri);
        }
    }

    public TimePickerHelper(CrashHolder holder, String name) {
        kind = 21;
        // The crash holder becomes target, and then() reads its session.
        this.target = holder;
    }

    public TimePickerHelper(Context context, Uri uri) {
        kind = 12;
        // An unstable client is acquired, so a provider crash does not bring down this process. It
        // is null when no provider serves the uri, and close() releases it.
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    // The button's extended-state paddings: this size role is the button's own, merged here, and
    // reads the state the button keeps for it.
    private static int extendedPadding(ExtendedFloatingActionButton button, String name) {
        try {
            // The field is looked up on ExtendedFloatingActionButton itself, so a renamed or
            // absent field surfaces as IllegalStateException at the call.
            java.lang.reflect.Field field = ExtendedFloatingActionButton.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(button);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // No instance of this class holds a file: the merged interface's channel role is not served.
    @Override
    public java.nio.channels.FileChannel throws_() {
        throw new UnsupportedOperationException();
    }
}
