package app.ui2;

import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.LPt6;
import androidx.appcompat.widget.Toolbar;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.WatchConstants;
// Kind 10's library types (the ad SDK's view-visibility walker, merged in by R8), kept with it below
/*
import app.keyset.TaggedHolder;
import app.overlay.WeatherLocationCache;
*/
// Library class that only the merged Glide code below uses:
/*
import app.refs.TrackedReference;
*/
import app.settings.PreferenceChangeHandler;
import app.snackbar.touch.AdSessionConfig;
import app.ui3.DispatchHolder;
import app.viewpager.FragmentPagerAdapterBase;
/*
import app.visibility.BaseTask;
import app.visibility.ClearCacheTask;
*/
// Library class that only the merged constructor below uses:
/*
import app.web.WebViewHolder;
*/

import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.ui.main.BatteryDetailsFragment;
import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment;
import hu.selronia.quatedex.ui.main.MainFragment;
import hu.selronia.quatedex.ui.pulse.PulseDetailsFragment;
import hu.selronia.quatedex.ui.sleep.SleepDetailsFragment;
import hu.selronia.quatedex.ui.step.StepDetailsFragment;
import hu.selronia.quatedex.ui.weather.WeatherMainFragment;
import hu.selronia.quatedex.ui.workout.WorkoutDetailsFragment;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;

/**
 * Runs one of several jobs chosen by action. Each action casts target to the type that job
 * expects, so pairing a code with the wrong target throws ClassCastException when the job runs.
 */
public final class TaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    /**
     * Keeps only the holder's WebView, so the holder itself is not retained by a posted job.
     */
    // The constructor that comment describes is library code (a web view's deferred destroy,
    // kind 9), kept as is:
    /*
    public TaskRunnable(WebViewHolder holder) {
        this.action = 9;
        this.target = holder.webView;
    }
    */

    public TaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * watchConstants is not stored. Action 29 has no case of its own and runs the default branch,
     * which starts media playback.
     */
    public TaskRunnable(PreferenceStore preferenceStore, WatchConstants watchConstants) {
        this.action = 29;
        this.target = preferenceStore;
    }

    @Override
    public final void run() {
        // Only case 26 uses i, as a 0/1 flag.
        int i = 0;
        switch (this.action) {
            case 0:
                BatteryDetailsFragment batteryDetailsFragment = (BatteryDetailsFragment) this.target;
                // Centres the chart in its scroller. Example: content 3000 px wide in a 1000 px
                // viewport scrolls to x = 1500 − 500 = 1000.
                batteryDetailsFragment.binding.chartScroll.scrollTo((batteryDetailsFragment.binding.chartScroll.getChildAt(0).getWidth() / 2) - (batteryDetailsFragment.binding.chartScroll.getWidth() / 2), 0);
                break;
            case 1:
                MainDiscoverBottomSheetFragment mainDiscoverBottomSheetFragment = (MainDiscoverBottomSheetFragment) this.target;
                // Polls every 2 s and re-posts itself only while the fragment is added, not being
                // removed, and still has both a handler and an adapter. Clearing either field ends
                // the loop.
                if (mainDiscoverBottomSheetFragment.timeoutHandler != null && mainDiscoverBottomSheetFragment.deviceAdapter != null && mainDiscoverBottomSheetFragment.isAdded() && !mainDiscoverBottomSheetFragment.isRemoving()) {
                    mainDiscoverBottomSheetFragment.deviceAdapter.notifyDataSetChanged();
                    mainDiscoverBottomSheetFragment.deviceList.invalidate();
                    mainDiscoverBottomSheetFragment.timeoutHandler.postDelayed(this, 2000L);
                }
                break;
            case 2:
                MainFragment mainFragment = (MainFragment) this.target;
                // Repeats every 5 s until the handler or binding is null. A null viewModel only
                // skips the update and does not stop the loop.
                if (mainFragment.handler != null && mainFragment.binding != null) {
                    DeviceLookup deviceLookup = mainFragment.viewModel;
                    if (deviceLookup != null) {
                        deviceLookup.update(mainFragment.getCurrentState());
                    }
                    mainFragment.handler.postDelayed(this, 5000L);
                }
                break;
            case 3:
                PulseDetailsFragment pulseDetailsFragment = (PulseDetailsFragment) this.target;
                pulseDetailsFragment.binding.chartScroll.scrollTo((pulseDetailsFragment.binding.chartScroll.getChildAt(0).getWidth() / 2) - (pulseDetailsFragment.binding.chartScroll.getWidth() / 2), 0);
                break;
            case 4:
                try {
                    AndroidNotificationListenerService.sendThemeUpdateBroadcast(SharedHolder.getContext().getApplicationContext());
                    Intent launchIntentForPackage = SharedHolder.getContext().getPackageManager().getLaunchIntentForPackage(SharedHolder.getContext().getPackageName());
                    // 32768 is FLAG_ACTIVITY_CLEAR_TASK and 268435456 is FLAG_ACTIVITY_NEW_TASK.
                    // Together they restart the app's task from its launch activity. A null launch
                    // intent fails here and ends in the catch, which reports it.
                    launchIntentForPackage.addFlags(32768);
                    launchIntentForPackage.addFlags(268435456);
                    ((PreferenceChangeHandler) this.target).fragment.startActivity(launchIntentForPackage);
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getApp()).reportError("pref_screen_language", e);
                }
                break;
            case 5:
                SleepDetailsFragment sleepDetailsFragment = (SleepDetailsFragment) this.target;
                sleepDetailsFragment.binding.chartScroll.scrollTo((sleepDetailsFragment.binding.chartScroll.getChildAt(0).getWidth() / 2) - (sleepDetailsFragment.binding.chartScroll.getWidth() / 2), 0);
                break;
            case 6:
                StepDetailsFragment stepDetailsFragment = (StepDetailsFragment) this.target;
                stepDetailsFragment.binding.chartScroll.scrollTo((stepDetailsFragment.binding.chartScroll.getChildAt(0).getWidth() / 2) - (stepDetailsFragment.binding.chartScroll.getWidth() / 2), 0);
                break;
            case 7:
                WeatherMainFragment weatherMainFragment = (WeatherMainFragment) this.target;
                // Stops platform location updates before asking the fused provider for the last
                // known location. The second step is skipped while a request is pending or the
                // fragment has no context.
                if (weatherMainFragment.locationManager != null && weatherMainFragment.locationListener != null && weatherMainFragment.isAdded()) {
                    weatherMainFragment.locationManager.removeUpdates(weatherMainFragment.locationListener);
                }
                if (!weatherMainFragment.locationPending && weatherMainFragment.getContext() != null) {
                    LocationServices.getFusedLocationProviderClient(((AppComponent) SharedHolder.getApp()).context).getLastLocation().addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener) new CallbackAdapter(this, 14));
                }
                break;
            case 8:
                WorkoutDetailsFragment workoutDetailsFragment = (WorkoutDetailsFragment) this.target;
                workoutDetailsFragment.binding.chartScroll.scrollTo((workoutDetailsFragment.binding.chartScroll.getChildAt(0).getWidth() / 2) - (workoutDetailsFragment.binding.chartScroll.getWidth() / 2), 0);
                break;
            // WebView.destroy must run on the thread the WebView was created on, which is why this
            // is posted rather than called directly.
            case 9:
                ((WebView) this.target).destroy();
                break;
            case 10:
                // Library code (the ad SDK's view-visibility walker: its cache-clear task queued), merged in by R8; the app builds no kind 10
                /*
                DispatchHolder dispatchHolder = ((WeatherLocationCache) this.target).dispatchHolder;
                ClearCacheTask clearCacheTask = new ClearCacheTask(dispatchHolder);
                TaggedHolder taggedHolder = (TaggedHolder) dispatchHolder.secondary;
                // Queues the cache-clear task. The queue is started only when tertiary holds no
                // task; otherwise the new task waits in the deque.
                clearCacheTask.fileHandle = taggedHolder;
                ArrayDeque deque = (ArrayDeque) taggedHolder.secondary;
                deque.add(clearCacheTask);
                if (((BaseTask) taggedHolder.tertiary) == null) {
                    taggedHolder.runNextTask();
                }
                */
                break;
            case 11:
                FragmentPagerAdapterBase fragmentPagerAdapterBase = (FragmentPagerAdapterBase) this.target;
                // The flag is cleared before applying, so a request made during applyUpdate sets
                // it again and is not lost.
                fragmentPagerAdapterBase.updatePending = false;
                fragmentPagerAdapterBase.applyUpdate();
                break;
            case 12:
                // Library code that the release build's shrinker merged into this runnable
                // (AppCompat's toolbar action bar menu invalidator). The library runs it with its
                // own runnable; the app builds no TaskRunnable of this kind.
                /*
                androidx.appcompat.app.cOM5 actionBar = (androidx.appcompat.app.cOM5) this.target;
                androidx.appcompat.app.com4_2 windowCallback = actionBar.extends_;
                Menu menu = actionBar.u();
                PanelMenu panelMenu = menu instanceof PanelMenu ? (PanelMenu) menu : null;
                // Item-change dispatch is paused while the menu is rebuilt and is restored in
                // finally, even if a callback throws. Panel 0 is the options panel. If either
                // callback returns false, the menu is left empty.
                if (panelMenu != null) {
                    panelMenu.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (panelMenu != null) {
                        panelMenu.startDispatchingItemsChanged();
                    }
                }
                */
                break;
            case 13:
                // Library code that the release build's shrinker merged into this runnable (an
                // AppCompat widget's drawable-state update). The library runs it with its own
                // runnable; the app builds no TaskRunnable of this kind.
                /*
                androidx.appcompat.widget.Lpt1 lpt1 = (androidx.appcompat.widget.Lpt1) this.target;
                lpt1.case_ = null;
                lpt1.drawableStateChanged();
                */
                break;
            case 14:
                // Library code that the release build's shrinker merged into this runnable (the
                // Toolbar's own runnable). The library runs it with its own runnable; the app
                // builds no TaskRunnable of this kind.
                break;
            case 15:
                // Library code that the release build's shrinker merged into this runnable (core's
                // AutoScrollHelper scroll animation). The library runs it with its own runnable;
                // the app builds no TaskRunnable of this kind.
                /*
                androidx.core.widget.coM1_2 autoScroller = (androidx.core.widget.coM1_2) this.target;
                // Runs only while this_ is set. On the first frame after else_ was set, the
                // timestamps are seeded, with while_ = -1 meaning no stop time yet.
                if (autoScroller.this_) {
                    if (autoScroller.else_) {
                        autoScroller.else_ = false;
                        long jCurrentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        androidx.core.widget.Com1_2 startScroller = autoScroller.class_;
                        startScroller.super_ = jCurrentAnimationTimeMillis;
                        startScroller.while_ = -1L;
                        startScroller.throw_ = jCurrentAnimationTimeMillis;
                        startScroller.import_ = 0.5f;
                    }
                    androidx.core.widget.Com1_2 checkScroller = autoScroller.class_;
                    // Stops once the stop time plus package_ has passed, or once super_() returns
                    // false.
                    if (checkScroller.while_ > 0 && AnimationUtils.currentAnimationTimeMillis() > checkScroller.while_ + checkScroller.package_ || !autoScroller.super_()) {
                        autoScroller.this_ = false;
                    } else {
                        View view = autoScroller.final_;
                        // Sends a single ACTION_CANCEL (3) so the view drops the touch sequence it
                        // was tracking before scrolling starts.
                        if (autoScroller.goto_) {
                            autoScroller.goto_ = false;
                            long jUptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent motionEventObtain = MotionEvent.obtain(jUptimeMillis, jUptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(motionEventObtain);
                            motionEventObtain.recycle();
                        }
                        androidx.core.widget.Com1_2 deltaScroller = autoScroller.class_;
                        // throw_ stays 0 until the seeding step above has run.
                        if (deltaScroller.throw_ == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long jCurrentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = deltaScroller.throws_(jCurrentAnimationTimeMillis2);
                        long elapsed = jCurrentAnimationTimeMillis2 - deltaScroller.throw_;
                        deltaScroller.throw_ = jCurrentAnimationTimeMillis2;
                        // Speed factor is 4v(1−v), which peaks at 1.0 for v = 0.5. Example: v =
                        // 0.5, 16 ms elapsed and finally_ = 2 gives a scroll of 32 px.
                        int i2 = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * deltaScroller.finally_);
                        autoScroller.b.scrollListBy(i2);
                        WeakHashMap weakHashMap = androidx.core.view.cOM6_2.throws_;
                        // Re-posts itself for the next animation frame until one of the stop
                        // conditions above clears this_.
                        view.postOnAnimation(this);
                    }
                }
                */
                break;
            case 16:
                // Library code that the release build's shrinker merged into this runnable (data
                // binding's rebind runnable). The library runs it with its own runnable; the app
                // builds no TaskRunnable of this kind.
                /*
                // Clears const_ so a new run can be scheduled, then drains the shared reference
                // queue a before touching the view.
                synchronized (this) {
                    ((androidx.databinding.com3_2) this.target).const_ = false;
                }
                while (true) {
                    Reference referencePoll = androidx.databinding.com3_2.a.poll();
                    if (referencePoll == null) {
                        break;
                    } else if (referencePoll instanceof androidx.databinding.COm3_2) {
                        ((androidx.databinding.COm3_2) referencePoll).throws_();
                    }
                }
                // When the root is detached, the listener is removed before being added so it is
                // never registered twice. The work then waits for attachment.
                if (!((androidx.databinding.com3_2) this.target).native_.isAttachedToWindow()) {
                    View view2 = ((androidx.databinding.com3_2) this.target).native_;
                    androidx.databinding.CoM2_2 attachListener = androidx.databinding.com3_2.b;
                    view2.removeOnAttachStateChangeListener(attachListener);
                    ((androidx.databinding.com3_2) this.target).native_.addOnAttachStateChangeListener(attachListener);
                } else {
                    ((androidx.databinding.com3_2) this.target).finally_();
                }
                */
                break;
            case 17:
                // Library code that the release build's shrinker merged into this runnable
                // (LiveData's postValue runnable). The library runs it with its own runnable; the
                // app builds no TaskRunnable of this kind.
                break;
            case 18:
                // Library code that the release build's shrinker merged into this runnable (a
                // Preference fragment's runnable). The library runs it with its own runnable; the
                // app builds no TaskRunnable of this kind.
                break;
            case 19:
                // Library code that the release build's shrinker merged into this runnable (a
                // Preference list's focus request). The library runs it with its own runnable; the
                // app builds no TaskRunnable of this kind.
                /*
                ViewGroup viewGroup = ((androidx.preference.CoM3_2) this.target).final_;
                // Reports the group itself as an available focusable view.
                viewGroup.focusableViewAvailable(viewGroup);
                */
                break;
            case 20:
                // Library code that the release build's shrinker merged into this runnable (a
                // Preference fragment's runnable). The library runs it with its own runnable; the
                // app builds no TaskRunnable of this kind.
                break;
            case 21:
                // Library code that the release build's shrinker merged into this runnable
                // (ViewPager's end-of-scroll runnable). The library runs it with its own runnable;
                // the app builds no TaskRunnable of this kind.
                /*
                androidx.viewpager.widget.COm2_2 viewPager = (RollingBCView) this.target;
                // 0 is the idle scroll state; it is set before populate() lays out the pages.
                viewPager.setScrollState(0);
                viewPager.populate();
                */
                break;
            case 22:
                // Library code merged in by R8 (Glide's active-resource reference cleanup), kept as is:
                /*
                AdSessionConfig adSessionConfig = (AdSessionConfig) this.target;
                // This case never returns. It blocks on the reference queue forever, so it must
                // run on a thread of its own.
                while (true) {
                    try {
                        Reference reference = (Reference) ((ReferenceQueue) adSessionConfig.referenceQueue).remove();
                        adSessionConfig.release((TrackedReference) reference);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                */
                break;
            case 23:
                // Library code that the release build's shrinker merged into this runnable (the
                // Pangle SDK's video buffering poll). The library runs it with its own runnable;
                // the app builds no TaskRunnable of this kind.
                /*
                final EO eo = (EO) this.target;
                if (BufferingTracker.getListener(eo) != null) {
                    long position = eo.cl();
                    // Long.MIN_VALUE means no position has been recorded yet. 701/702 are the
                    // MediaPlayer buffering start/end info codes.
                    if (position > 0 && eo.vCE() && BufferingTracker.getLastPosition(eo) != Long.MIN_VALUE) {
                        try {
                            if (BufferingTracker.getLastPosition(eo) == position) {
                                // Stall time grows by one interval per tick while the position
                                // stays unchanged. Buffering start is reported once that time
                                // reaches 400 ms. Example: with a 200 ms interval this happens on
                                // the third unchanged tick.
                                if (!BufferingTracker.isBuffering(eo) && BufferingTracker.getBufferingTime(eo) >= 400) {
                                    BufferingTracker.notifyInfo(eo, 701, 800);
                                    BufferingTracker.setBuffering(eo, true);
                                }
                                BufferingTracker.setBufferingTime(eo, BufferingTracker.getBufferingTime(eo) + BufferingTracker.getInterval(eo));
                            } else {
                                // Movement ends a stall. Its time is added to the total, the end
                                // code is reported, and the count is bumped. The stall counters
                                // reset on every moving tick.
                                if (BufferingTracker.isBuffering(eo)) {
                                    BufferingTracker.setTotalBufferingTime(eo, BufferingTracker.getTotalBufferingTime(eo) + BufferingTracker.getBufferingTime(eo));
                                    BufferingTracker.notifyInfo(eo, 702, 800);
                                    BufferingTracker.getTotalBufferingTime(eo);
                                    BufferingTracker.incrementBufferingCount(eo);
                                }
                                BufferingTracker.setBufferingTime(eo, 0L);
                                BufferingTracker.setBuffering(eo, false);
                            }
                        } catch (Throwable th) {
                            th.getMessage();
                        }
                    }
                    // Progress is reported only when the position changed and zPa() is positive.
                    if (eo.zPa() > 0) {
                        if (BufferingTracker.getLastPosition(eo) != position) {
                            BufferingTracker.notifyProgress(eo, position, eo.zPa());
                        }
                        BufferingTracker.setLastPosition(eo, position);
                    }
                    // Polls again while MY() is false. Once it is true, progress is reported as
                    // zPa() of zPa() and polling stops.
                    if (!eo.MY()) {
                        if (BufferingTracker.getHandler(eo) != null) {
                            BufferingTracker.getHandler(eo).postDelayed(this, BufferingTracker.getInterval(eo));
                        }
                    } else {
                        BufferingTracker.notifyProgress(eo, eo.zPa(), eo.zPa());
                    }
                }
                */
                break;
            case 24:
                // Library code that the release build's shrinker merged into this runnable (Play
                // Billing's service-connection timeout). The library runs it with its own runnable;
                // the app builds no TaskRunnable of this kind.
                /*
                com.android.billingclient.api.Com3_2 billingTask = (com.android.billingclient.api.Com3_2) this.target;
                com.android.billingclient.api.coM1_2 billingClient = billingTask.const_;
                billingClient.interface_(0);
                com.android.billingclient.api.cOM1_2 billingResult = com.android.billingclient.api.COm4.continue_;
                billingClient.const_(24, 6, billingResult);
                billingTask.throws_(billingResult);
                */
                break;
            case 25:
                // Library code that the release build's shrinker merged into this runnable (Glide's
                // request target clear). The library runs it with its own runnable; the app builds
                // no TaskRunnable of this kind.
                /*
                com.bumptech.glide.coM2 glideTarget = (com.bumptech.glide.coM2) this.target;
                glideTarget.final_.private_(glideTarget);
                */
                break;
            case 26:
                // Library code that the release build's shrinker merged into this runnable
                // (BottomSheetBehavior's settling runnable). The library runs it with its own
                // runnable; the app builds no TaskRunnable of this kind.
                /*
                com.google.android.material.bottomsheet.coM1_2 settlingTracker = (com.google.android.material.bottomsheet.coM1_2) this.target;
                settlingTracker.extends_ = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.super_;
                DragHelper dragHelper = bottomSheetBehavior.z_3;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    i = 1;
                }
                // While the drag helper is still settling, throws_ is called again with the same
                // target.
                if (i != 0) {
                    settlingTracker.throws_(settlingTracker.default__2);
                } else if (bottomSheetBehavior.y == 2) {
                    bottomSheetBehavior.b(settlingTracker.default__2);
                }
                */
                break;
            case 27:
                // Library code that the release build's shrinker merged into this runnable
                // (TextInputLayout's end icon click). The library runs it with its own runnable;
                // the app builds no TaskRunnable of this kind.
                /*
                View view3 = ((TextInputLayout) this.target).final_.static_;
                // jumpDrawablesToCurrentState skips the pressed-state animation the programmatic
                // click would otherwise show.
                view3.performClick();
                view3.jumpDrawablesToCurrentState();
                */
                break;
            case 28:
                // Library code that the release build's shrinker merged into this runnable
                // (Firebase Performance's app start trace). The library runs it with its own
                // runnable; the app builds no TaskRunnable of this kind.
                /*
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.for_ == null) {
                    appStartTrace.c = true;
                }
                */
                break;
            default:
                // 126 is KEYCODE_MEDIA_PLAY. Transport controls are used when a controller is
                // available; otherwise the key is sent directly.
                LPt6 musicState = DeviceIntentService.getMusicState(SharedHolder.getContext(), (PreferenceStore) this.target);
                if (musicState.throws_) {
                    MediaController.TransportControls transportControls = (MediaController.TransportControls) musicState.finally_;
                    if (transportControls != null) {
                        transportControls.play();
                    } else {
                        DeviceIntentService.sendMediaKey(SharedHolder.getContext(), musicState, 126);
                    }
                } else {
                    AudioManager audioManager = (AudioManager) SharedHolder.getContext().getSystemService("audio");
                    long jUptimeMillis2 = SystemClock.uptimeMillis();
                    // The fallback sends a key-down (0) and then a key-up (1), with the down event
                    // 1 ms earlier, as a full key press.
                    long downTime = jUptimeMillis2 - 1;
                    audioManager.dispatchMediaKeyEvent(new KeyEvent(downTime, downTime, 0, 126, 0));
                    audioManager.dispatchMediaKeyEvent(new KeyEvent(jUptimeMillis2, jUptimeMillis2, 1, 126, 0));
                }
                DeviceIntentService.throttleAndPost();
                break;
        }
    }
}
