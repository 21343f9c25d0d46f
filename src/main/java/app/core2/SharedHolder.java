package app.core2;

import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ui4.TaskBridge;
// CardView's own delegate (library code merged in by R8, see setInsets); the app builds none
/*
import card.CardViewApi;
*/
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import config.ConfigContainer;
import config.RemoteConfigSource;
// Library class that only the merged Crashlytics code below uses:
/*
import crash.CrashSessionManager;
*/
import emoji.EmojiInfo;
import emoji.EmojiInfoSpan;
import emoji.EmojiSpanCallback;
import emoji.SpannableWrapper;
import executor.DbExecutor;
import queue.ItemQueue;
// Library classes that only the merged Crashlytics listener below uses:
/*
import listener.AnalyticsEventListener;
import receiver.ClxEventReceiver;
*/
import result.ResultEvent;
import app.rollout.RolloutAssignmentBase;
import app.rollout.RolloutBuilder;
import app.rollout.RolloutsState;
// Used only by the library lambda in deliverResult below, which stays out:
/*
import runner.ResultRunnable;
*/
import sizing.ButtonSize;
import storage.CacheCleaner;
import storage.CacheDirs;
import app.ui.binding.TimePickerHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two untyped slots whose meaning depends on the constructor and the methods called. Each
 * method casts first and second to what it expects, so callers must pair a constructor with
 * matching methods.
 */
public final class SharedHolder implements ItemQueue,
        EmojiSpanCallback,
        ButtonSize,
        SuccessContinuation {
    public static SharedHolder instance;
    /** The app state (watch connection, device) and the error log, under the names the health screens read; set with instance. */
    public static AppStateStore watchManager;
    public static core.ErrorReporter errorReporter;
    public Object first;
    public Object second;
    /** The background executor (second) of a database's holder, under the names its callers read. */
    public Object executor;
    public Object executorService;
    /** The main-thread executor (first), under the name the result hand-overs read. */
    public Object dbExecutor;
    public Object diskExecutor;
    /** The background executor (second) under the names the edit screens save by (they run it as an ExecutorService). */
    public Object diskIO;
    public Object diskIo;
    /** A database holder's executors under the names the screens read: the main-thread one (first), the background ones (second). */
    public Object mainThread;
    public Object databaseExecutor;
    public Object writeExecutor;
    public static boolean isMainThread(){
        return Looper.getMainLooper().isCurrentThread();
    }
    public static AppStateStore getAppStateStore(){
        var instance = SharedHolder.instance;
        return instance != null ? (AppStateStore) instance.second : null;
    }
    public static Logger2 getLogger(){
        var instance = SharedHolder.instance;
        return instance != null ? (AppComponent) instance.first : null;
    }
    public static AppComponent getAppComponent(){
        var instance = SharedHolder.instance;
        return instance != null ? (AppComponent) instance.first : null;
    }

    // The application object that the process made at start (app.core2.AppComponent, the base of the app's
    // Application); the code reaches it through any of these names.
    public static AppComponent getInstance() {
        return AppComponent.instance;
    }
    public static AppComponent getComponent() {
        return AppComponent.instance;
    }
    public static AppComponent requireInstance() {
        return AppComponent.instance;
    }
    public static AppComponent get() {
        return AppComponent.instance;
    }
    public static AppComponent getFirst() {
        return AppComponent.instance;
    }
    public static AppComponent getServices() {
        return AppComponent.instance;
    }
    public static AppComponent getTracker() {
        return AppComponent.instance;
    }
    public static AppComponent getErrorLogger() {
        return AppComponent.instance;
    }
    public static AppComponent getAppInstance() {
        return AppComponent.instance;
    }
    public static AppComponent getFirstComponent() {
        return AppComponent.instance;
    }
    public static AppComponent getFirstAsComponent() {
        return AppComponent.instance;
    }
    public static AppComponent getAppContainer() {
        return AppComponent.instance;
    }
    public static AppComponent getApplication() {
        return AppComponent.instance;
    }
    public static AppComponent getApplicationInstance() {
        return AppComponent.instance;
    }
    public static AppComponent component() {
        return AppComponent.instance;
    }
    public static AppComponent getApp() {
        return AppComponent.instance;
    }
    /** The application object, which answers a failed integrity check (onCheckFailed ends the process). */
    public static AppComponent getIntegrityHandler() {
        return AppComponent.instance;
    }
    /** The application object, which answers what the paired watch offers (getFeatures). */
    public static AppComponent getConfig() {
        return AppComponent.instance;
    }
    /** The stored settings of the app's user and device (the purchase event names the device by them). */
    public static PreferenceStore getProfile() {
        return AppComponent.getPreferences();
    }

    /** Null until the Application has been created: AdActivity ends the task when there is none. */
    public static AppComponent getActiveComponent() {
        return AppComponent.instance;
    }
    public static AppComponent getComponentOrNull() {
        return AppComponent.instance;
    }
    public static AppComponent getFirstOrNull() {
        return AppComponent.instance;
    }
    public static AppComponent getAppOrNull() {
        return AppComponent.instance;
    }
    // The app state that the Application keeps in second (connection times, device, pulse settings), under
    // the names that the code reaches it by.
    public static AppStateStore getAppState() {
        return getAppStateStore();
    }
    public static AppStateStore getSettings() {
        return getAppStateStore();
    }
    public static AppStateStore getFeatureFlags() {
        return getAppStateStore();
    }
    public static AppStateStore getSession() {
        return getAppStateStore();
    }
    public static AppStateStore getWatch() {
        return getAppStateStore();
    }
    public static AppStateStore getCurrent() {
        return getAppStateStore();
    }
    public static AppStateStore getSecond() {
        return getAppStateStore();
    }
    public static AppStateStore getBandManager() {
        return getAppStateStore();
    }
    public static AppStateStore getBandService() {
        return getAppStateStore();
    }
    public static AppStateStore getDeviceManager() {
        return getAppStateStore();
    }
    // The application object, under the names that the code reaches it by.
    public static AppStateStore manager() {
        return getAppStateStore();
    }
    public static AppComponent services() {
        return AppComponent.instance;
    }
    public static AppComponent getDevice() {
        return AppComponent.instance;
    }
    public static AppComponent getWatchProvider() {
        return AppComponent.instance;
    }
    public static AppComponent getDeviceComponent() {
        return AppComponent.instance;
    }
    public static AppComponent getSecondComponent() {
        return AppComponent.instance;
    }
    public static AppComponent getCurrentComponent() {
        return AppComponent.instance;
    }
    public static AppComponent getLegacyComponent() {
        return AppComponent.instance;
    }
    public static AppComponent getFirstAsComponentOrNull() {
        return AppComponent.instance;
    }
    public static AppComponent getFirstAsCom3OrNull() {
        return AppComponent.instance;
    }
    public static android.content.Context getContext() {
        return AppComponent.instance;
    }
    public static android.content.Context getAppContext() {
        return AppComponent.instance;
    }
    public static android.content.Context appContext() {
        return AppComponent.instance;
    }
    /**
     * Keeps the raw insets, then pads by insets plus content padding. For example, s=8 with
     * contentPadding.left=4 gives a left padding of 12.
     */
    public void setInsets(int s, int e, int t, int b){
        // Library code (CardView's shadow padding on its own delegate, merged in by R8); only the
        // card helpers that R8 merged with it call this, and the app builds no such delegate
        /*
        var t1 = (CardViewApi)second;
        t1.insets.set(s, e, t, b);
        var t2 = t1.contentPadding;
        CardViewApi.updatePadding(t1, s + t2.left, e + t2.top, t + t2.right, b + t2.bottom);
        */
    }
    @Override
    public void clear(){
        // Each pass removes one element. The loop ends once poll finds nothing or the queue is
        // empty after a removal.
        while (poll() != null && !isEmpty()){
            // Consume.
        }
    }
    /**
     * First holds the session id and second the directory holder. An existing marker file is left
     * as is, and an IOException is logged, not thrown.
     */
    public void createMarkerFile() {
        String sessionId = (String) this.first;
        try {
            CacheDirs crashlyticsReportPersistence = (CacheDirs) this.second;
            File sessionFile = new File((File) crashlyticsReportPersistence.directory, sessionId);
            sessionFile.createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(sessionId), e);
        }
    }
    /** The button's own size fields (the extended state it keeps), which the library holds privately. */
    private static int buttonField(ExtendedFloatingActionButton button, String name) {
        try {
            java.lang.reflect.Field field = ExtendedFloatingActionButton.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(button);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    public ExecutorService getExecutor(){
        return (ExecutorService) second;
    }
    /** The background executor that database reads run on. */
    public ExecutorService getDiskIo(){
        return (ExecutorService) second;
    }
    /** getDiskIo under the name the watch link's callback stores the battery level by. */
    public ExecutorService diskIO(){
        return getDiskIo();
    }
    /**
     * Builds one assignment per rollout entry. Any malformed entry aborts the whole parse with a
     * client exception, so no partial state is returned.
     */
    public RolloutsState parseRollouts(ConfigContainer container)
            throws FirebaseRemoteConfigClientException {
        JSONArray rollouts = container.rollouts;
        long templateVersion = container.templateVersion;
        HashSet rolloutAssignments = new HashSet<>();

        int i = 0;
        while (i < rollouts.length()) {
            try {
                JSONObject rollout = rollouts.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedParameters = rollout.getJSONArray("affectedParameterKeys");
                if (affectedParameters.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedParameters));
                }
                // Only the first affected key is used; an empty key array yields "".
                String key = affectedParameters.optString(0, "");
                // The value comes from the active configs, then from the defaults in second, then
                // falls back to "".
                ConfigContainer activeConfigs = ((RemoteConfigSource) this.first).getPayload();
                String defaultParameterValue = null;
                String affectedParameterValue;
                if (activeConfigs != null) {
                    try {
                        affectedParameterValue = activeConfigs.values.getString(key);
                    } catch (JSONException e) {
                        affectedParameterValue = null;
                    }
                } else {
                    affectedParameterValue = null;
                }
                if (affectedParameterValue == null) {
                    // Fall back to the default configs, then to an empty value.
                    ConfigContainer defaultConfigs = ((RemoteConfigSource) this.second).getPayload();
                    if (defaultConfigs != null) {
                        try {
                            defaultParameterValue = defaultConfigs.values.getString(key);
                        } catch (JSONException e) {}
                    }
                    if (defaultParameterValue != null) {
                        affectedParameterValue = defaultParameterValue;
                    } else {
                        affectedParameterValue = "";
                    }
                }
                int defaultValue = RolloutAssignmentBase.VERSION;
                RolloutBuilder builder = new RolloutBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                String variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (key == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = key;
                builder.parameterValue = affectedParameterValue;
                builder.templateVersion = templateVersion;
                builder.initBits |= 1;
                // Advances only after a successful build; a JSONException leaves the loop by
                // throwing.
                rolloutAssignments.add(builder.build());
                i++;
            } catch (JSONException e) {
                throw new FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new RolloutsState(rolloutAssignments);
    }
    @Override
    public int getHeight() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.second;
        int originalHeight = buttonField(button, "originalHeight");
        View target = (ExtendedFloatingActionButton) ((TimePickerHelper) this.first).target;
        if (originalHeight == -1) {
            if (!(button.getParent() instanceof View)) {
                return target.getMeasuredHeight();
            } else {
                View parent = (View) button.getParent();
                ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
                // A wrap-content parent cannot size the button, so the measured height is used.
                if (parentParams != null && parentParams.height == -2) {
                    return target.getMeasuredHeight();
                } else {
                    int verticalPadding = parent.getPaddingBottom() + parent.getPaddingTop();
                    int verticalMargin;
                    if (!(button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                        verticalMargin = 0;
                    } else {
                        verticalMargin = 0;
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                        if (marginParams != null) {
                            verticalMargin = marginParams.topMargin + marginParams.bottomMargin;
                        }
                    }
                    return parent.getHeight() - verticalMargin - verticalPadding;
                }
            }
        } else {
            // Zero and -2 (wrap content) also fall back to the measured height.
            return originalHeight != 0 && originalHeight != -2 ? originalHeight : target.getMeasuredHeight();
        }
    }
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        int height;
        // The width always matches the parent, and a stored height of 0 becomes wrap content (-2).
        return new ViewGroup.LayoutParams(-1, (height = buttonField((ExtendedFloatingActionButton) this.second, "originalHeight")) == 0 ? -2 : height);
    }
    @Override
    public int getPaddingEnd() {
        return buttonField((ExtendedFloatingActionButton) this.second, "extendedPaddingEnd");
    }
    @Override
    public int getPaddingStart() {
        return buttonField((ExtendedFloatingActionButton) this.second, "extendedPaddingStart");
    }
    @Override
    public Object getResult() {
        // Stays null until addSpan has placed at least one span.
        return (SpannableWrapper) this.first;
    }
    @Override
    public int getWidth() {
        View button = (ExtendedFloatingActionButton) this.second;
        TimePickerHelper helper = (TimePickerHelper) this.first;
        if (button.getParent() instanceof View) {
            var parent = (View) button.getParent();
            ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
            if (parentParams == null || parentParams.width != -2) {
                int paddingLeft = parent.getPaddingLeft();
                int paddingRight = parent.getPaddingRight();
                int horizontalMargin;
                if (!(button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    horizontalMargin = 0;
                } else {
                    horizontalMargin = 0;
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                    if (marginParams != null) {
                        horizontalMargin = marginParams.leftMargin + marginParams.rightMargin;
                    }
                }
                return parent.getWidth() - horizontalMargin - (paddingRight + paddingLeft);
            }
        }
        return helper.getWidth();
    }
    @Override
    public boolean isEmpty() {
        return (io.reactivex.rxjava3.internal.queue.Com1_2) ((AtomicReference) this.second).get() ==
                (io.reactivex.rxjava3.internal.queue.Com1_2) ((AtomicReference) this.first).get();
    }
    @Override
    public boolean offer(Object v) {
        // Null is refused because poll returns null to mean "no element".
        if (v == null) {
            throw new NullPointerException("Null is not a valid element");
        } else {
            io.reactivex.rxjava3.internal.queue.Com1_2 node = new io.reactivex.rxjava3.internal.queue.Com1_2(v);
            // Swapping the last node first and linking the old one afterwards leaves a short
            // window in which the new node is not yet reachable. poll waits out that window.
            io.reactivex.rxjava3.internal.queue.Com1_2 prevNode = (io.reactivex.rxjava3.internal.queue.Com1_2) ((AtomicReference) this.first).getAndSet(node);
            prevNode.lazySet(node);
            return true;
        }
    }
    // Library code merged in by R8 (Crashlytics' analytics listener; the app never calls it),
    // kept as is:
    /*
    public void logAnalyticsEvent(int id, Bundle bundle) {
        // Events without a "name" are dropped, and a missing params bundle becomes empty.
        Locale locale = Locale.US;
        bundle.toString();
        String name = bundle.getString("name");
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            AnalyticsEventListener listener;
            // Events whose params "_o" is "clx" go to the receiver in first, all others to the
            // bridge in second. A null listener drops the event.
            if ("clx".equals(params.getString("_o"))) {
                listener = (ClxEventReceiver) this.first;
            } else {
                listener = (TaskBridge) this.second;
            }
            if (listener != null) {
                listener.onEvent(name, params);
            }
        }
    }
    */
    @Override
    public Object poll() {
        AtomicReference head = (AtomicReference) this.second;
        AtomicReference current = (io.reactivex.rxjava3.internal.queue.Com1_2) head.get();
        io.reactivex.rxjava3.internal.queue.Com1_2 next = (io.reactivex.rxjava3.internal.queue.Com1_2) current.get();
        if (next != null) {
            Object value = next.throws_();
            head.lazySet(next);
            return value;
        }
        // When next is null and the last node is unchanged, the queue is empty and null is
        // returned.
        if (current != (io.reactivex.rxjava3.internal.queue.Com1_2) ((AtomicReference) this.first).get()) {
            // A producer has swapped the node in but not linked it yet; wait for the link.
            io.reactivex.rxjava3.internal.queue.Com1_2 linked;
            do {
                linked = (io.reactivex.rxjava3.internal.queue.Com1_2) current.get();
            } while (linked == null);
            Object value = linked.throws_();
            head.lazySet(linked);
            return value;
        }
        return null;
    }
    public void deliverResult(ResultEvent event) {
        // Library code merged in by R8 (androidx.core's font-request callback: typeface retrieved or
        // request failed, posted on the handler), its lambdas not in the build; kept as is:
        /*
        int status = event.status;
        DbExecutor executor = (DbExecutor) this.second;
        TimePickerHelper helper = (TimePickerHelper) this.first;
        // Status 0 delivers the value; any other status is passed on. Both run on the executor in
        // second.
        if (status == 0) {
            executor.execute(new ResultRunnable(helper, false, event.value, 22));
            return;
        }
        executor.execute(new androidx.viewpager2.widget.cOM2_2(status, 6, helper));
        */
    }
    @Override
    public Task then(Object taskResult) {
        // Library code merged in by R8 (Crashlytics' report cleanup after its send check), kept as is:
        /*
        // A null result would throw on unboxing.
        var hasErrorsToSend = (Boolean) taskResult;
        var crashlyticsWorkers = (CrashSessionManager) this.second;
        // With nothing to send, session files and the three cache directories are cleared and
        // completion is signalled. Only then is an already-finished task returned.
        if (!hasErrorsToSend) {
            for (File file : (List<File>) CacheDirs.asList(((File) crashlyticsWorkers.sessionDirs.directory).listFiles(CrashSessionManager.ContextFilter))) {
                file.delete();
            }
            CacheDirs cacheDirs = ((CacheCleaner) crashlyticsWorkers.cacheHolder.cleaner).cacheDirs;
            CacheCleaner.clean(CacheDirs.asList(((File) cacheDirs.imagesDir).listFiles()));
            CacheCleaner.clean(CacheDirs.asList(((File) cacheDirs.thumbsDir).listFiles()));
            CacheCleaner.clean(CacheDirs.asList(((File) cacheDirs.tempDir).listFiles()));
            crashlyticsWorkers.completion.trySetResult(null);
            return Tasks.forResult(null);
        } else {
            var dataCollectionToken = crashlyticsWorkers.token;
            if (!hasErrorsToSend) {
                throw new IllegalStateException("An invalid data collection token was used.");
            } else {
                // Releases the pending token before chaining onto the task in first.
                dataCollectionToken.pending.trySetResult(null);
                return ((Task) this.first).onSuccessTask(
                        crashlyticsWorkers.executorHolder.executor, new TaskBridge(this, 28));
            }
        }
        */
        return null;
    }
    @Override
    public boolean addSpan(CharSequence text, int start, int end,
                           EmojiInfo spanHolder) {
        // Entries with bit 0b100 set get no span, and processing still continues.
        if ((spanHolder.flags & 0b100) > 0) {
            return true;
        }
        // The text is wrapped only on the first span, and text that is already Spannable is
        // reused.
        if (this.first == null) {
            this.first = new SpannableWrapper(
                    text instanceof Spannable ? (Spannable) text :
                            new SpannableString(text));
        }
        EmojiInfoSpan spanHelper = new EmojiInfoSpan(spanHolder);
        ((SpannableWrapper) this.first).setSpan(spanHelper, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /** The app state (device, connection) under the names the settings pages and the pairing task read. */
    public static AppStateStore second() {
        return getAppStateStore();
    }
    public static AppStateStore session() {
        return getAppStateStore();
    }
    /** The application object, which logs the analytics events and errors. */
    public static AppComponent tracker() {
        return AppComponent.instance;
    }
    /** Loads the connected device's model if it isn't yet (the touch settings page reads it). */
    public WatchConstants refresh() {
        return getAppStateStore().getDevice();
    }

    public SharedHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public SharedHolder(){
    }
    /**
     * First posts to the main looper and second runs tasks on one background thread at normal
     * priority (5). For example, the name "db" gives the first thread "pool-hh-app-executor-0-db".
     */
    public SharedHolder(String name) {
        ThreadFactory threadFactory = new ThreadFactoryBuilder()
                .setNameFormat("pool-hh-app-executor-%d-".concat(name))
                .setPriority(5)
                .build();
        DbExecutor mainExecutor = new DbExecutor();
        mainExecutor.handler = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper());
        this.first = mainExecutor;
        this.second = Executors.newSingleThreadExecutor(threadFactory);
        this.executor = this.second;
        this.dbExecutor = this.first;
        this.diskExecutor = this.first;
        this.diskIO = this.second;
        this.diskIo = this.second;
        this.executorService = this.second;
        this.mainThread = this.first;
        this.databaseExecutor = this.second;
        this.writeExecutor = this.second;

    }
    /**
     * 14 creates two counters. Any other value creates an empty queue whose two references share
     * one stub node, so isEmpty is true and poll returns null.
     */
    public SharedHolder(int ignoreCount) {
        switch (ignoreCount) {
            case 14:
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();

                break;
            default:
                AtomicReference head = new AtomicReference<>();
                first = head;
                AtomicReference tail = new AtomicReference<>();
                second = tail;
                io.reactivex.rxjava3.internal.queue.Com1_2 stub = new io.reactivex.rxjava3.internal.queue.Com1_2();

                tail.lazySet(stub);
                io.reactivex.rxjava3.internal.queue.Com1_2 andSet = (io.reactivex.rxjava3.internal.queue.Com1_2) head.getAndSet(stub);
                break;
        }
    }

    /**
     * The argument order is the reverse of the two-argument constructor: second comes before
     * first.
     */
    public SharedHolder(boolean logEvent, Object second, Object first) {
        this.second = second;
        this.first = first;
    }

}
