/*
 * Replays an entrance animation for one card of the main screen each time the observed value
 * changes. onChanged picks a branch from kind, and each branch first checks that the fragment
 * still has a view, is added, is not being removed and has the bindings it will touch. The
 * animating branches then shrink and hide the card's views and build ObjectAnimators that grow
 * them back to full size and opacity. They queue those animators in the fragment's
 * pendingAnimators and, where numbers are shown, add a listener carrying the target values to the
 * fragment's shared valueAnimator. startPendingAnimations is called only after a change's
 * animators are queued, and the chart and weather branches hold the fragment's monitor while they
 * do this.
 */
package app.ui2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;


import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.tasks.CompleteListener;
import app.ui3.ProgressBinder;
import app.ui3.TimeUtils;

import chart.data.ChartPulseData;
import chart.data.ChartStepData;
import chart.data.ChartStyle;
import chart.data.ChartWorkoutData;
import chart.data.ChartSummary;
import chart.data.SleepChartData;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import adapters.DrawableResolver;

import hu.selronia.quatedex.UIBroadcastReceiver;
import hu.selronia.quatedex.ui.main.MainFragment;
import hu.selronia.quatedex.ui.pulse.PulseDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.sleep.SleepDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.step.StepDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;

import java.util.List;

/**
 * Observes the main screen's data and animates the matching card when its value changes.
 * The {@code kind} selects which card is updated.
 */
public final class ChartUpdateObserver implements Observer<Object> {
    /**
     * Selects the card this observer updates: 0 the weather views, 1 the trackers ring and texts,
     * 2 the battery icon and text, 3 the connect and disconnect buttons, 4 the step chart, 5 the
     * pulse chart, 6 the workout chart, and any other value the sleep chart. Being final, it ties
     * one instance to one card, and the value passed to onChanged must have the type that card's
     * branch casts to.
     */
    public final int kind;
    /**
     * Fragment whose bindings, view model, shared valueAnimator, loadingAnimation and
     * pendingAnimators queue the branches read and write; it is held for the whole life of the
     * observer.
     */
    public final MainFragment fragment;

    /**
     * kind is stored without a range check; a value outside 0 to 6 is not rejected here but falls
     * to the sleep branch in onChanged.
     */
    public ChartUpdateObserver(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Handles kind 1, where obj is the new count as an Integer. It is unboxed before any check, so
     * a null value throws NullPointerException out of onChanged instead of being reported. The
     * method turns the count into a percentage of the steps goal and skips the animation when the
     * count text already shows the same number. Otherwise it queues five entrance animators and a
     * progress sweep, then starts the pending animations.
     */
    private final void updateProgressViews(Object obj) {
        Integer value = (Integer) obj;
        MainFragment mainFragment = this.fragment;
        int intValue = value;
        // Nothing happens unless the fragment has a view, is added, is not being removed and has
        // both the main and trackers bindings, so a change arriving after the screen is torn down
        // touches no views and starts no queued animators.
        if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null && mainFragment.trackersBinding != null) {
            // The labeled block lets the unchanged-value check leave the setup with break and
            // still reach the startPendingAnimations call after the block; a return there would
            // skip starting animators queued earlier by other changes.
            update:
            {
                try {
                    // The goal is read inside the try, so a failure while reading settings is
                    // passed to the app component's reportError instead of escaping onChanged.
                    int goal = mainFragment.getSettings().getStepsGoal();
                    int primaryGoal;
                    // Percentage of the goal, computed in float and truncated: 7500 of 10000 gives
                    // 75, 12000 of 10000 gives 120, and 333 of 1000 gives 33. A zero goal or a
                    // zero count yields 0 without dividing.
                    if (goal != 0 && intValue != 0) {
                        primaryGoal = (int) (intValue * 100.0f / goal);
                    } else {
                        primaryGoal = 0;
                    }
                    // The ring target is the percentage capped at 100, so 120 becomes 100. With a
                    // goal of 0 the cap is skipped, and the ring target stays 100 while the
                    // percentage handed to the listener is 0.
                    int primaryProgress = 100;
                    if (goal != 0) {
                        primaryProgress = Math.min(100, primaryGoal);
                    }
                    // The shown count is recovered by removing every non-digit, so "7,500" becomes
                    // 7500. Text with no digits leaves an empty string, which makes parseInt
                    // throw. That, or a number too long for an int, is logged and read as 0, so it
                    // then matches only a new count of 0.
                    String label = mainFragment.trackersBinding.countText.getText().toString();
                    // An empty count text skips the comparison, so the animation always runs for
                    // the first value shown.
                    if (!label.isEmpty()) {
                        int parseInt;
                        try {
                            parseInt = Integer.parseInt(label.replaceAll("\\D", ""));
                        } catch (NumberFormatException e) {
                            Log.e("QuateDex", "MainFragment.setViewTrackers() ", e);
                            parseInt = 0;
                        }
                        // the shown value is already up to date
                        if (parseInt == intValue) {
                            break update;
                        }
                    }
                    // Animators given only an end value take their start from the property when
                    // they start. Snapping these views to 35% size and full transparency before
                    // startPendingAnimations therefore makes every animator below run from small
                    // and invisible to full size and opaque.
                    mainFragment.trackersBinding.countText.setScaleX(0.35f);
                    mainFragment.trackersBinding.countText.setScaleY(0.35f);
                    mainFragment.trackersBinding.countText.setAlpha(0.0f);
                    mainFragment.trackersBinding.distanceText.setScaleX(0.35f);
                    mainFragment.trackersBinding.distanceText.setScaleY(0.35f);
                    mainFragment.trackersBinding.distanceText.setAlpha(0.0f);
                    mainFragment.trackersBinding.secondaryText.setScaleX(0.35f);
                    mainFragment.trackersBinding.secondaryText.setScaleY(0.35f);
                    mainFragment.trackersBinding.secondaryText.setAlpha(0.0f);
                    // Both progress values are reset to 0 so the indicator shows empty while it is
                    // hidden and the sweep below visibly fills it.
                    mainFragment.trackersBinding.progressIndicator.setProgress(0);
                    mainFragment.trackersBinding.progressIndicator.setSecondaryProgress(0);
                    mainFragment.trackersBinding.progressIndicator.setScaleX(0.35f);
                    mainFragment.trackersBinding.progressIndicator.setScaleY(0.35f);
                    mainFragment.trackersBinding.progressIndicator.setAlpha(0.0f);
                    mainFragment.trackersBinding.progressText.setScaleX(0.35f);
                    mainFragment.trackersBinding.progressText.setScaleY(0.35f);
                    mainFragment.trackersBinding.progressText.setAlpha(0.0f);
                    MaterialTextView countText = mainFragment.trackersBinding.countText;
                    // The View property constants are shared by all five fade-in animators; one
                    // set of holders is built for the count text and new holders are built inline
                    // for each other view.
                    Property<View, Float> scaleX = View.SCALE_X;
                    PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(scaleX, 1.0f);
                    Property<View, Float> scaleY = View.SCALE_Y;
                    PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(scaleY, 1.0f);
                    Property<View, Float> alpha = View.ALPHA;
                    ObjectAnimator countAnimator = ObjectAnimator.ofPropertyValuesHolder(countText, scaleXHolder, scaleYHolder, PropertyValuesHolder.ofFloat(alpha, 1.0f));
                    // setAutoCancel makes starting this animator cancel any other ObjectAnimator
                    // running on the same view with the same properties. A quick second change
                    // therefore restarts the entrance instead of two animators competing over
                    // scale and alpha.
                    countAnimator.setAutoCancel(true);
                    ObjectAnimator distanceAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.trackersBinding.distanceText, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                            PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                    distanceAnimator.setAutoCancel(true);
                    ObjectAnimator secondaryAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.trackersBinding.secondaryText, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                            PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                    secondaryAnimator.setAutoCancel(true);
                    ObjectAnimator indicatorAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.trackersBinding.progressIndicator, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                            PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                    indicatorAnimator.setAutoCancel(true);
                    ObjectAnimator progressTextAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.trackersBinding.progressText, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                            PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                    progressTextAnimator.setAutoCancel(true);
                    CircularProgressIndicator progressIndicator = mainFragment.trackersBinding.progressIndicator;
                    // Both progress and secondaryProgress sweep from 0 to the capped percentage,
                    // for example 0 to 75. They are named by string, so the animator sets them
                    // through the indicator's setProgress and setSecondaryProgress methods. This
                    // animator is not set to auto-cancel.
                    int[] progressValues = {0, primaryProgress};
                    PropertyValuesHolder progressHolder = PropertyValuesHolder.ofInt("progress");
                    progressHolder.setIntValues(progressValues);
                    int[] secondaryProgressValues = {0, primaryProgress};
                    PropertyValuesHolder secondaryProgressHolder = PropertyValuesHolder.ofInt("secondaryProgress");
                    secondaryProgressHolder.setIntValues(secondaryProgressValues);
                    ObjectAnimator progressAnimator = ObjectAnimator.ofPropertyValuesHolder(progressIndicator, progressHolder, secondaryProgressHolder);
                    // The two goals and the unit string come from the view model. A missing Float
                    // fails on unboxing and is reported by the catch, at which point the views
                    // above have already been snapped small and transparent.
                    float progressGoal = (Float) mainFragment.viewModel.progressGoal.getValue();
                    // "METRIC" gives the distance text summarySecond. Any other unit value,
                    // including null, gives summaryImperial.
                    boolean equals = "METRIC".equals((String) mainFragment.viewModel.distanceUnit.getValue());
                    float secondaryGoal = (Float) mainFragment.viewModel.secondaryGoal.getValue();
                    // The four texts are set to the fragment's starting strings before the
                    // listener that receives the real targets is attached.
                    mainFragment.trackersBinding.progressText.setText(mainFragment.emptyText);
                    mainFragment.trackersBinding.countText.setText(mainFragment.summaryFirst);
                    mainFragment.trackersBinding.distanceText.setText(equals ? mainFragment.summarySecond : mainFragment.summaryImperial);
                    mainFragment.trackersBinding.secondaryText.setText(mainFragment.summaryThird);
                    // A new one-element array starting at 0 is handed to the listener, giving it a
                    // float it can change from one update to the next.
                    float[] animatedValue = {0.0f};
                    // Adds a new listener to the fragment's single valueAnimator, carrying the
                    // percentage, the raw count, the unit flag and both goals. Nothing in this
                    // class removes listeners, so each animated change adds one more to that
                    // animator.
                    mainFragment.valueAnimator.addUpdateListener(new ProgressChangeListener(mainFragment, animatedValue, primaryGoal, intValue, equals, progressGoal, secondaryGoal));
                    // The six animators are only queued here; none of them runs until
                    // startPendingAnimations is called after the block.
                    CompleteListener pendingAnimators = mainFragment.pendingAnimators;
                    pendingAnimators.add(countAnimator);
                    pendingAnimators.add(distanceAnimator);
                    pendingAnimators.add(secondaryAnimator);
                    pendingAnimators.add(indicatorAnimator);
                    pendingAnimators.add(progressAnimator);
                    pendingAnimators.add(progressTextAnimator);
                } catch (Exception e2) {
                    ((AppComponent) SharedHolder.getInstance()).reportError("MainFragment.setViewTrackers", e2);
                }
            }
            // This check leaves out trackersBinding. Queued animators are started whenever the
            // fragment still has its view and main binding, including after the unchanged-value
            // break or a reported exception.
            if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null) {
                mainFragment.startPendingAnimations();
            }
        }
    }

    /**
     * Handles kind 2. The level shown is read from the view model's batteryLevel. The method picks
     * a level frame in the battery icon and sets up a blinking icon for low levels. It animates
     * the battery text only when the number shown differs from the level.
     */
    private final void updateBatteryIcon(Object obj) {
        String batteryLevel = (String) obj;
        MainFragment mainFragment = this.fragment;
        // Besides the attached-view and binding checks, the lifecycle must be at least CREATED;
        // otherwise neither the icon nor the queued animators are touched.
        if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null && mainFragment.batteryBinding != null
                && mainFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            update:
            {
                try {
                    // The start drawable is set again from the resource on every change, then read
                    // back and cast to AnimationDrawable so that single frames can be selected. A
                    // drawable of another type throws ClassCastException, which the catch reports.
                    mainFragment.batteryBinding.batteryText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableResolver.getDrawable(mainFragment.getContext(),
                            2131230863), null, null, null);
                    AnimationDrawable animationDrawable = (AnimationDrawable) mainFragment.batteryBinding.batteryText.getCompoundDrawablesRelative()[0];
                    if (mainFragment.viewModel.batteryLevel.getValue() != null) {
                        Integer level = (Integer) mainFragment.viewModel.batteryLevel.getValue();
                        int levelValue = level;
                        // Frames are picked by bands. 96 and above use frame 11 and 90 to 95 frame
                        // 10, then one frame per ten points down to 10 to 19 with frame 2.
                        // Anything below 10, negatives included, uses frame 1. For example, 47
                        // selects frame 5 and 100 selects frame 11.
                        if (levelValue >= 96) {
                            animationDrawable.selectDrawable(11);
                        } else if (levelValue >= 90) {
                            animationDrawable.selectDrawable(10);
                        } else if (levelValue >= 80) {
                            animationDrawable.selectDrawable(9);
                        } else if (levelValue >= 70) {
                            animationDrawable.selectDrawable(8);
                        } else if (levelValue >= 60) {
                            animationDrawable.selectDrawable(7);
                        } else if (levelValue >= 50) {
                            animationDrawable.selectDrawable(6);
                        } else if (levelValue >= 40) {
                            animationDrawable.selectDrawable(5);
                        } else if (levelValue >= 30) {
                            animationDrawable.selectDrawable(4);
                        } else if (levelValue >= 20) {
                            animationDrawable.selectDrawable(3);
                        } else if (levelValue >= 10) {
                            animationDrawable.selectDrawable(2);
                        } else {
                            animationDrawable.selectDrawable(1);
                        }
                        // A blink left from an earlier change is stopped and its reference dropped
                        // before deciding again, so a level that has risen above the threshold
                        // keeps the static frame set above.
                        AnimationDrawable loadingAnimation = mainFragment.loadingAnimation;
                        if (loadingAnimation != null && loadingAnimation.isRunning()) {
                            mainFragment.loadingAnimation.stop();
                        }
                        mainFragment.loadingAnimation = null;
                        // blink between the current level and the warning frame when the battery is low
                        if (levelValue != 0
                                && levelValue <= mainFragment.getSettings().getInt("pref_battery_notification_level_in_percent", 15)) {
                            mainFragment.loadingAnimation = new AnimationDrawable();
                            // Each blink frame is shown for 1000 ms. getCurrent is read after
                            // selectDrawable, so the first frame is the level frame chosen above.
                            mainFragment.loadingAnimation.addFrame(animationDrawable.getCurrent(), 1000);
                            mainFragment.loadingAnimation.addFrame(animationDrawable.getFrame(13), 1000);
                            // Fades between the two frames use the platform's long animation time
                            // on entry and its short animation time on exit.
                            mainFragment.loadingAnimation.setEnterFadeDuration(mainFragment.getResources().getInteger(android.R.integer.config_longAnimTime));
                            mainFragment.loadingAnimation.setExitFadeDuration(mainFragment.getResources().getInteger(android.R.integer.config_shortAnimTime));
                            // The blink drawable replaces the level icon as the text's start
                            // drawable, so the level frame is now shown only as the blink's first
                            // frame.
                            mainFragment.batteryBinding.batteryText.setCompoundDrawablesRelativeWithIntrinsicBounds(mainFragment.loadingAnimation, null, null, null);
                            // The blink starts only while the fragment is resumed; otherwise it is
                            // installed here but not started.
                            if (mainFragment.isResumed()) {
                                mainFragment.loadingAnimation.start();
                            }
                        }
                        // This comparison runs after the icon work, so the frame choice and the
                        // blink are refreshed even when the number is unchanged and only the text
                        // animation is skipped. Digits are extracted as for the count, and a parse
                        // failure reads as 0.
                        String label = mainFragment.batteryBinding.batteryText.getText().toString();
                        if (!label.isEmpty()) {
                            int parseInt;
                            try {
                                parseInt = Integer.parseInt(label.replaceAll("\\D", ""));
                            } catch (NumberFormatException e) {
                                Log.e("QuateDex", "MainFragment.null() ", e);
                                parseInt = 0;
                            }
                            // the shown value is already up to date
                            if (parseInt == level.intValue()) {
                                break update;
                            }
                        }
                        // The text is snapped to 35% size and transparent, set to the starting
                        // string below, and grown back by an auto-cancelling animator that waits
                        // in the queue.
                        mainFragment.batteryBinding.batteryText.setScaleX(0.35f);
                        mainFragment.batteryBinding.batteryText.setScaleY(0.35f);
                        mainFragment.batteryBinding.batteryText.setAlpha(0.0f);
                        ObjectAnimator batteryAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.batteryBinding.batteryText, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f),
                                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f), PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f));
                        batteryAnimator.setAutoCancel(true);
                        mainFragment.batteryBinding.batteryText.setText(mainFragment.emptyText);
                        float[] animatedValue = {0.0f};
                        // ProgressBinder receives the level, the constant 2 and a new one-element
                        // holder, and it is added as one more listener on the fragment's shared
                        // valueAnimator.
                        mainFragment.valueAnimator.addUpdateListener(new ProgressBinder(mainFragment, animatedValue, level, 2));
                        mainFragment.pendingAnimators.add(batteryAnimator);
                    } else {
                        // Without a level, frame 0 is shown, no blink is set up and the text is
                        // not animated.
                        animationDrawable.selectDrawable(0);
                    }
                } catch (Exception e2) {
                    ((AppComponent) SharedHolder.getInstance()).reportError("MainFragment.setViewTrackers", e2);
                }
            }
            // Queued animators start whenever the view and main binding remain, whether or not
            // this change queued anything.
            if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null) {
                mainFragment.startPendingAnimations();
            }
        }
    }

    /**
     * Handles kind 4. It redraws the step chart and animates it, with its two value and label
     * pairs, when the entity list is new or its size has changed. The method holds the fragment's
     * monitor throughout, so it cannot interleave with other code synchronized on the same
     * fragment, such as the chart branches of other observers attached to it.
     */
    private final void updateStepChart(Object obj) {
        MainFragment mainFragment = this.fragment;
        ChartStepData chartStepData = (ChartStepData) obj;
        synchronized (mainFragment) {
            // A null ChartStepData or a null entity list is ignored here, as is a fragment that
            // has lost its view, bindings or CREATED state, and in those cases pending animators
            // are not started either.
            if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null
                    && mainFragment.stepBinding != null && mainFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)
                    && chartStepData != null && chartStepData.activityEntities != null) {
                try {
                    // Change is detected only by entry count. A list of 24 entries replacing
                    // another list of 24 is not redrawn even if the values differ, while the first
                    // data for the chart, or 24 replacing 23, is redrawn. Data with an unchanged
                    // count is therefore neither drawn nor animated.
                    if (mainFragment.stepBinding.chart.getChartStepData() == null
                            || chartStepData.activityEntities.size() != mainFragment.stepBinding.chart.getChartStepData().activityEntities.size()) {
                        // setData, then setParameters with the view model's style, then
                        // invalidate, so the next draw uses both the new data and the current
                        // style.
                        ChartStyle chartStyle = (ChartStyle) mainFragment.viewModel.stepChartStyle.getValue();
                        mainFragment.stepBinding.chart.setData(chartStepData);
                        mainFragment.stepBinding.chart.setParameters(chartStyle);
                        mainFragment.stepBinding.chart.invalidate();
                        // The chart grows from 92% while its texts grow from 35%, so the chart
                        // moves much less than the numbers around it.
                        mainFragment.stepBinding.chart.setScaleX(0.92f);
                        mainFragment.stepBinding.chart.setScaleY(0.92f);
                        mainFragment.stepBinding.chart.setAlpha(0.0f);
                        StepDailyAndDetailsChartsView chart = mainFragment.stepBinding.chart;
                        Property<View, Float> scaleX = View.SCALE_X;
                        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(scaleX, 1.0f);
                        Property<View, Float> scaleY = View.SCALE_Y;
                        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(scaleY, 1.0f);
                        Property<View, Float> alpha = View.ALPHA;
                        // Like the texts' animators, the chart's animator has only end values and
                        // auto-cancels an earlier animator on the same chart.
                        ObjectAnimator chartAnimator = ObjectAnimator.ofPropertyValuesHolder(chart, scaleXHolder, scaleYHolder, PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        chartAnimator.setAutoCancel(true);
                        mainFragment.stepBinding.firstValue.setScaleX(0.35f);
                        mainFragment.stepBinding.firstValue.setScaleY(0.35f);
                        mainFragment.stepBinding.firstValue.setAlpha(0.0f);
                        mainFragment.stepBinding.firstLabel.setScaleX(0.35f);
                        mainFragment.stepBinding.firstLabel.setScaleY(0.35f);
                        mainFragment.stepBinding.firstLabel.setAlpha(0.0f);
                        ObjectAnimator firstValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.stepBinding.firstValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        firstValueAnimator.setAutoCancel(true);
                        ObjectAnimator firstLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.stepBinding.firstLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        firstLabelAnimator.setAutoCancel(true);
                        mainFragment.stepBinding.secondValue.setScaleX(0.35f);
                        mainFragment.stepBinding.secondValue.setScaleY(0.35f);
                        mainFragment.stepBinding.secondValue.setAlpha(0.0f);
                        mainFragment.stepBinding.secondLabel.setScaleX(0.35f);
                        mainFragment.stepBinding.secondLabel.setScaleY(0.35f);
                        mainFragment.stepBinding.secondLabel.setAlpha(0.0f);
                        ObjectAnimator secondValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.stepBinding.secondValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        secondValueAnimator.setAutoCancel(true);
                        ObjectAnimator secondLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.stepBinding.secondLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        secondLabelAnimator.setAutoCancel(true);
                        // The unit decides whether the first value starts as summarySecond or
                        // summaryImperial, and the second value starts as the empty starting
                        // string.
                        boolean equals = "METRIC".equals((String) mainFragment.viewModel.distanceUnit.getValue());
                        mainFragment.stepBinding.firstValue.setText(equals ? mainFragment.summarySecond : mainFragment.summaryImperial);
                        mainFragment.stepBinding.secondValue.setText(mainFragment.emptyText);
                        // Distance and goal are read from the view model's stepData rather than
                        // from the observed object. If that value is null, the access throws and
                        // the catch reports it after the chart has already received the new data.
                        float distanceValue = ((ChartStepData) mainFragment.viewModel.stepData.getValue()).distanceValue;
                        int todayStepsGoal = ((ChartStepData) mainFragment.viewModel.stepData.getValue()).goalValue;
                        float[] animatedValue = {0.0f};
                        // StatsValueListener receives the style, the distance, the unit flag, the
                        // goal and a new holder starting at 0, and it is added to the shared
                        // valueAnimator.
                        mainFragment.valueAnimator.addUpdateListener(new StatsValueListener(mainFragment, chartStyle, animatedValue, distanceValue, equals, todayStepsGoal));
                        // Five animators are queued: the chart and both value and label pairs.
                        CompleteListener pendingAnimators = mainFragment.pendingAnimators;
                        pendingAnimators.add(chartAnimator);
                        pendingAnimators.add(firstValueAnimator);
                        pendingAnimators.add(firstLabelAnimator);
                        pendingAnimators.add(secondValueAnimator);
                        pendingAnimators.add(secondLabelAnimator);
                    }
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getInstance()).reportError("MainFragment.setViewStep", e);
                }
                // The start call runs inside the lock and the outer guard, so it also happens
                // after a reported exception or when the count check skipped the redraw.
                if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null) {
                    mainFragment.startPendingAnimations();
                }
            }
        }
    }

    /**
     * Handles kind 5 for the pulse chart the same way as the step chart, but with three value and
     * label pairs, a ChartSummary style, a 90% starting size and no unit choice.
     */
    private final void updatePulseChart(Object obj) {
        MainFragment mainFragment = this.fragment;
        ChartPulseData pulseData = (ChartPulseData) obj;
        synchronized (mainFragment) {
            // Requires non-null pulse data with a non-null entry list, besides the usual fragment,
            // binding and lifecycle checks; failing any of these leaves the queue unstarted.
            if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null
                    && mainFragment.pulseBinding != null && mainFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)
                    && pulseData != null && pulseData.pulseEntries != null) {
                try {
                    // Only a chart with no data yet, or a different number of pulse entries,
                    // triggers the redraw and the animation; the same count with new values is
                    // left alone.
                    if (mainFragment.pulseBinding.chart.getChartPulseData() == null
                            || pulseData.pulseEntries.size() != mainFragment.pulseBinding.chart.getChartPulseData().pulseEntries.size()) {
                        ChartSummary pulseChartStyle = (ChartSummary) mainFragment.viewModel.pulseChartStyle.getValue();
                        mainFragment.pulseBinding.chart.setData(pulseData);
                        mainFragment.pulseBinding.chart.setParameters(pulseChartStyle);
                        mainFragment.pulseBinding.chart.invalidate();
                        mainFragment.pulseBinding.chart.setScaleX(0.9f);
                        mainFragment.pulseBinding.chart.setScaleY(0.9f);
                        mainFragment.pulseBinding.chart.setAlpha(0.0f);
                        PulseDailyAndDetailsChartsView chart = mainFragment.pulseBinding.chart;
                        Property<View, Float> scaleX = View.SCALE_X;
                        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(scaleX, 1.0f);
                        Property<View, Float> scaleY = View.SCALE_Y;
                        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(scaleY, 1.0f);
                        Property<View, Float> alpha = View.ALPHA;
                        // The chart grows back from 90% size and full transparency.
                        ObjectAnimator chartAnimator = ObjectAnimator.ofPropertyValuesHolder(chart, scaleXHolder, scaleYHolder, PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        chartAnimator.setAutoCancel(true);
                        mainFragment.pulseBinding.firstValue.setScaleX(0.35f);
                        mainFragment.pulseBinding.firstValue.setScaleY(0.35f);
                        mainFragment.pulseBinding.firstValue.setAlpha(0.0f);
                        mainFragment.pulseBinding.firstLabel.setScaleX(0.35f);
                        mainFragment.pulseBinding.firstLabel.setScaleY(0.35f);
                        mainFragment.pulseBinding.firstLabel.setAlpha(0.0f);
                        ObjectAnimator firstValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.pulseBinding.firstValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        firstValueAnimator.setAutoCancel(true);
                        ObjectAnimator firstLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.pulseBinding.firstLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        firstLabelAnimator.setAutoCancel(true);
                        mainFragment.pulseBinding.secondValue.setScaleX(0.35f);
                        mainFragment.pulseBinding.secondValue.setScaleY(0.35f);
                        mainFragment.pulseBinding.secondValue.setAlpha(0.0f);
                        mainFragment.pulseBinding.secondLabel.setScaleX(0.35f);
                        mainFragment.pulseBinding.secondLabel.setScaleY(0.35f);
                        mainFragment.pulseBinding.secondLabel.setAlpha(0.0f);
                        ObjectAnimator secondValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.pulseBinding.secondValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        secondValueAnimator.setAutoCancel(true);
                        ObjectAnimator secondLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.pulseBinding.secondLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        secondLabelAnimator.setAutoCancel(true);
                        mainFragment.pulseBinding.thirdValue.setScaleX(0.35f);
                        mainFragment.pulseBinding.thirdValue.setScaleY(0.35f);
                        mainFragment.pulseBinding.thirdValue.setAlpha(0.0f);
                        mainFragment.pulseBinding.thirdLabel.setScaleX(0.35f);
                        mainFragment.pulseBinding.thirdLabel.setScaleY(0.35f);
                        mainFragment.pulseBinding.thirdLabel.setAlpha(0.0f);
                        ObjectAnimator thirdValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.pulseBinding.thirdValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        thirdValueAnimator.setAutoCancel(true);
                        ObjectAnimator thirdLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.pulseBinding.thirdLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        thirdLabelAnimator.setAutoCancel(true);
                        // All three values start from summaryFirst.
                        mainFragment.pulseBinding.firstValue.setText(mainFragment.summaryFirst);
                        mainFragment.pulseBinding.secondValue.setText(mainFragment.summaryFirst);
                        mainFragment.pulseBinding.thirdValue.setText(mainFragment.summaryFirst);
                        // The minimum, maximum and unit are read from the view model's pulseData
                        // rather than from the observed object, so a null value there throws and
                        // is reported.
                        int pulseMinValue = ((ChartPulseData) mainFragment.viewModel.pulseData.getValue()).pulseMinValue;
                        int pulseMaxValue = ((ChartPulseData) mainFragment.viewModel.pulseData.getValue()).pulseMaxValue;
                        int pulseUnit = ((ChartPulseData) mainFragment.viewModel.pulseData.getValue()).pulseUnit;
                        float[] animatedValue = {0.0f};
                        // A new holder and a new listener are added to the shared valueAnimator
                        // for each redraw.
                        mainFragment.valueAnimator.addUpdateListener(new ScaleValueListener(mainFragment, animatedValue, pulseMinValue, pulseMaxValue, pulseUnit));
                        // Seven animators are queued: the chart and three value and label pairs.
                        CompleteListener pendingAnimators = mainFragment.pendingAnimators;
                        pendingAnimators.add(chartAnimator);
                        pendingAnimators.add(firstValueAnimator);
                        pendingAnimators.add(firstLabelAnimator);
                        pendingAnimators.add(secondValueAnimator);
                        pendingAnimators.add(secondLabelAnimator);
                        pendingAnimators.add(thirdValueAnimator);
                        pendingAnimators.add(thirdLabelAnimator);
                    }
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getInstance()).reportError("MainFragment.setViewPulse", e);
                }
                if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null) {
                    mainFragment.startPendingAnimations();
                }
            }
        }
    }

    /**
     * Handles kind 6. It redraws the workout chart and animates four value and label pairs. The
     * label texts come from the observed data, while the workout type, remaining time, lap and
     * rest time come from the view model's workoutData.
     */
    private final void updateWorkoutChart(Object obj) {
        MainFragment mainFragment = this.fragment;
        ChartWorkoutData workoutData = (ChartWorkoutData) obj;
        synchronized (mainFragment) {
            // At this level only a null data object stops the method. Null entries or a null timer
            // are checked inside, so such data still reaches startPendingAnimations.
            if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null
                    && mainFragment.workoutBinding != null && mainFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)
                    && workoutData != null) {
                try {
                    // A redraw needs both an entry list and a timer on the new data, and then
                    // either no data on the chart or a different entry count. No style is applied
                    // to this chart.
                    if (workoutData.workoutEntries != null && workoutData.timer != null && (mainFragment.workoutBinding.chart.getChartWorkoutData() == null
                            || workoutData.workoutEntries.size() != mainFragment.workoutBinding.chart.getChartWorkoutData().workoutEntries.size())) {
                        mainFragment.workoutBinding.chart.setData(workoutData);
                        mainFragment.workoutBinding.chart.invalidate();
                        mainFragment.workoutBinding.chart.setScaleX(0.9f);
                        mainFragment.workoutBinding.chart.setScaleY(0.9f);
                        mainFragment.workoutBinding.chart.setAlpha(0.0f);
                        WorkoutDailyAndDetailsChartsView chart = mainFragment.workoutBinding.chart;
                        Property<View, Float> scaleX = View.SCALE_X;
                        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(scaleX, 1.0f);
                        Property<View, Float> scaleY = View.SCALE_Y;
                        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(scaleY, 1.0f);
                        Property<View, Float> alpha = View.ALPHA;
                        // The chart grows back from 90% size and full transparency, while its
                        // texts grow from 35%.
                        ObjectAnimator chartAnimator = ObjectAnimator.ofPropertyValuesHolder(chart, scaleXHolder, scaleYHolder, PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        chartAnimator.setAutoCancel(true);
                        mainFragment.workoutBinding.firstValue.setScaleX(0.35f);
                        mainFragment.workoutBinding.firstValue.setScaleY(0.35f);
                        mainFragment.workoutBinding.firstValue.setAlpha(0.0f);
                        mainFragment.workoutBinding.firstLabel.setScaleX(0.35f);
                        mainFragment.workoutBinding.firstLabel.setScaleY(0.35f);
                        mainFragment.workoutBinding.firstLabel.setAlpha(0.0f);
                        ObjectAnimator firstValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.workoutBinding.firstValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        firstValueAnimator.setAutoCancel(true);
                        ObjectAnimator firstLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.workoutBinding.firstLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        firstLabelAnimator.setAutoCancel(true);
                        mainFragment.workoutBinding.secondValue.setScaleX(0.35f);
                        mainFragment.workoutBinding.secondValue.setScaleY(0.35f);
                        mainFragment.workoutBinding.secondValue.setAlpha(0.0f);
                        mainFragment.workoutBinding.secondLabel.setScaleX(0.35f);
                        mainFragment.workoutBinding.secondLabel.setScaleY(0.35f);
                        mainFragment.workoutBinding.secondLabel.setAlpha(0.0f);
                        ObjectAnimator secondValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.workoutBinding.secondValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        secondValueAnimator.setAutoCancel(true);
                        ObjectAnimator secondLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.workoutBinding.secondLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        secondLabelAnimator.setAutoCancel(true);
                        mainFragment.workoutBinding.thirdValue.setScaleX(0.35f);
                        mainFragment.workoutBinding.thirdValue.setScaleY(0.35f);
                        mainFragment.workoutBinding.thirdValue.setAlpha(0.0f);
                        mainFragment.workoutBinding.thirdLabel.setScaleX(0.35f);
                        mainFragment.workoutBinding.thirdLabel.setScaleY(0.35f);
                        mainFragment.workoutBinding.thirdLabel.setAlpha(0.0f);
                        ObjectAnimator thirdValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.workoutBinding.thirdValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        thirdValueAnimator.setAutoCancel(true);
                        ObjectAnimator thirdLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.workoutBinding.thirdLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        thirdLabelAnimator.setAutoCancel(true);
                        mainFragment.workoutBinding.fourthValue.setScaleX(0.35f);
                        mainFragment.workoutBinding.fourthValue.setScaleY(0.35f);
                        mainFragment.workoutBinding.fourthValue.setAlpha(0.0f);
                        mainFragment.workoutBinding.fourthLabel.setScaleX(0.35f);
                        mainFragment.workoutBinding.fourthLabel.setScaleY(0.35f);
                        mainFragment.workoutBinding.fourthLabel.setAlpha(0.0f);
                        ObjectAnimator fourthValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.workoutBinding.fourthValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        fourthValueAnimator.setAutoCancel(true);
                        ObjectAnimator fourthLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.workoutBinding.fourthLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        fourthLabelAnimator.setAutoCancel(true);
                        // The first value starts as a formatted zero duration, the fourth as
                        // summaryThird, and the second and third as summaryFirst.
                        mainFragment.workoutBinding.firstValue.setText(TimeUtils.formatHms(0L));
                        mainFragment.workoutBinding.fourthValue.setText(mainFragment.summaryThird);
                        mainFragment.workoutBinding.thirdValue.setText(mainFragment.summaryFirst);
                        mainFragment.workoutBinding.secondValue.setText(mainFragment.summaryFirst);
                        // Each of the type, remaining, lap and rest labels comes from the observed
                        // data and is paired with a number read from the view model.
                        String typeText = workoutData.typeText;
                        long mainWorkoutType = ((ChartWorkoutData) mainFragment.viewModel.workoutData.getValue()).mainWorkoutType;
                        CharSequence remainingText = workoutData.remainingText;
                        // Integer division drops the rest of the milliseconds: 90500 ms remaining
                        // becomes 90 seconds and 999 ms becomes 0.
                        int workoutRemainingInSeconds = ((ChartWorkoutData) mainFragment.viewModel.workoutData.getValue()).timer.remainingMillis / 1000;
                        String lapText = workoutData.lapText;
                        int workoutLap = ((ChartWorkoutData) mainFragment.viewModel.workoutData.getValue()).lap;
                        String restText = workoutData.restText;
                        int workoutRestTime = ((ChartWorkoutData) mainFragment.viewModel.workoutData.getValue()).timer.restTime;
                        float[] animatedValue = {0.0f};
                        // ScaleSliderListener receives each label with its number, in type,
                        // remaining, lap and rest order, plus a new holder starting at 0.
                        mainFragment.valueAnimator.addUpdateListener(new ScaleSliderListener(mainFragment, animatedValue, typeText, mainWorkoutType, remainingText,
                                workoutRemainingInSeconds, lapText, workoutLap, restText, workoutRestTime));
                        // Nine animators are queued: the chart and four value and label pairs.
                        CompleteListener pendingAnimators = mainFragment.pendingAnimators;
                        pendingAnimators.add(chartAnimator);
                        pendingAnimators.add(firstValueAnimator);
                        pendingAnimators.add(firstLabelAnimator);
                        pendingAnimators.add(secondValueAnimator);
                        pendingAnimators.add(secondLabelAnimator);
                        pendingAnimators.add(thirdValueAnimator);
                        pendingAnimators.add(thirdLabelAnimator);
                        pendingAnimators.add(fourthValueAnimator);
                        pendingAnimators.add(fourthLabelAnimator);
                    }
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getInstance()).reportError("MainFragment.setViewWorkout", e);
                }
                if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null) {
                    mainFragment.startPendingAnimations();
                }
            }
        }
    }

    /**
     * Handles kind 0, where obj is a list whose elements are not read; only its size decides which
     * weather views play the entrance animation. The whole method holds the fragment's monitor.
     */
    private final void updateWeatherIcons(Object obj) {
        MainFragment mainFragment = this.fragment;
        List<?> weatherData = (List<?>) obj;
        synchronized (mainFragment) {
            // A null list, a missing weather binding or a lifecycle below CREATED is ignored, and
            // pending animators are not started.
            if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null
                    && mainFragment.weatherBinding != null && mainFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)
                    && weatherData != null) {
                try {
                    // An empty list queues nothing but still reaches startPendingAnimations.
                    if (!weatherData.isEmpty()) {
                        mainFragment.weatherBinding.currentLayout.setScaleX(0.35f);
                        mainFragment.weatherBinding.currentLayout.setScaleY(0.35f);
                        mainFragment.weatherBinding.currentLayout.setAlpha(0.0f);
                        LinearLayoutCompat currentLayout = mainFragment.weatherBinding.currentLayout;
                        Property<View, Float> scaleX = View.SCALE_X;
                        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(scaleX, 1.0f);
                        Property<View, Float> scaleY = View.SCALE_Y;
                        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(scaleY, 1.0f);
                        Property<View, Float> alpha = View.ALPHA;
                        // The current-weather layout animates for any non-empty list, and its
                        // animator is queued as soon as it is built.
                        ObjectAnimator currentAnimator = ObjectAnimator.ofPropertyValuesHolder(currentLayout, scaleXHolder, scaleYHolder, PropertyValuesHolder.ofFloat(alpha, 1.0f));
                        currentAnimator.setAutoCancel(true);
                        mainFragment.pendingAnimators.add(currentAnimator);
                        // Each forecast slot animates only when the list reaches it. Size 3
                        // animates the current layout and the first two forecasts, while any size
                        // of 5 or more animates the current layout and all four forecasts.
                        if (weatherData.size() > 1) {
                            mainFragment.weatherBinding.forecastFirst.setScaleX(0.35f);
                            mainFragment.weatherBinding.forecastFirst.setScaleY(0.35f);
                            mainFragment.weatherBinding.forecastFirst.setAlpha(0.0f);
                            // Animators here are queued one by one as they are built, so an
                            // exception partway through leaves the earlier ones queued and started
                            // below.
                            ObjectAnimator forecastAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.weatherBinding.forecastFirst, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                    PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                            forecastAnimator.setAutoCancel(true);
                            mainFragment.pendingAnimators.add(forecastAnimator);
                        }
                        if (weatherData.size() > 2) {
                            mainFragment.weatherBinding.forecastSecond.setScaleX(0.35f);
                            mainFragment.weatherBinding.forecastSecond.setScaleY(0.35f);
                            mainFragment.weatherBinding.forecastSecond.setAlpha(0.0f);
                            ObjectAnimator forecastAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.weatherBinding.forecastSecond, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                    PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                            forecastAnimator.setAutoCancel(true);
                            mainFragment.pendingAnimators.add(forecastAnimator);
                        }
                        if (weatherData.size() > 3) {
                            mainFragment.weatherBinding.forecastThird.setScaleX(0.35f);
                            mainFragment.weatherBinding.forecastThird.setScaleY(0.35f);
                            mainFragment.weatherBinding.forecastThird.setAlpha(0.0f);
                            ObjectAnimator forecastAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.weatherBinding.forecastThird, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                    PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                            forecastAnimator.setAutoCancel(true);
                            mainFragment.pendingAnimators.add(forecastAnimator);
                        }
                        if (weatherData.size() > 4) {
                            mainFragment.weatherBinding.forecastFourth.setScaleX(0.35f);
                            mainFragment.weatherBinding.forecastFourth.setScaleY(0.35f);
                            mainFragment.weatherBinding.forecastFourth.setAlpha(0.0f);
                            ObjectAnimator forecastAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.weatherBinding.forecastFourth, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                    PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                            forecastAnimator.setAutoCancel(true);
                            mainFragment.pendingAnimators.add(forecastAnimator);
                        }
                    }
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getInstance()).reportError("MainFragment.setViewWeather", e);
                }
                // The start call sits inside the lock and the outer guard, so it runs for an empty
                // list and after a reported exception.
                if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null) {
                    mainFragment.startPendingAnimations();
                }
            }
        }
    }

    /**
     * Runs the branch for kind. Each branch casts obj before its try block, so a value of the
     * wrong type throws ClassCastException out of onChanged instead of being reported. Every
     * branch except kind 3 ends by starting pending animators when its guards hold.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                updateWeatherIcons(obj);
                return;
            case 1:
                updateProgressViews(obj);
                return;
            case 2:
                updateBatteryIcon(obj);
                return;
            case 3: {
                String batteryLevel = (String) obj;
                MainFragment fragment = this.fragment;
                // Kind 3 only toggles buttons; it animates nothing and does not start pending
                // animators.
                if (fragment.getView() != null && fragment.isAdded() && !fragment.isRemoving() && fragment.binding != null
                        && fragment.connectionBinding != null && fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    // The Bluetooth state is read from UIBroadcastReceiver at the moment of the
                    // change. When it is on, only connect is enabled, and when it is off, only
                    // disconnect is, so exactly one of the two buttons is enabled.
                    if (UIBroadcastReceiver.isBluetoothOn()) {
                        fragment.connectionBinding.connectButton.setEnabled(true);
                        fragment.connectionBinding.disconnectButton.setEnabled(false);
                    } else {
                        fragment.connectionBinding.connectButton.setEnabled(false);
                        fragment.connectionBinding.disconnectButton.setEnabled(true);
                    }
                }
                return;
            }
            case 4:
                updateStepChart(obj);
                return;
            case 5:
                updatePulseChart(obj);
                return;
            case 6:
                updateWorkoutChart(obj);
                return;
            default: {
                // Any kind other than 0 to 6 lands here. Under the fragment's monitor it redraws
                // the sleep chart and animates its four value and label pairs when the entity
                // count changes.
                MainFragment mainFragment = this.fragment;
                SleepChartData sleepChartData = (SleepChartData) obj;
                synchronized (mainFragment) {
                    if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null
                            && mainFragment.sleepBinding != null && mainFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)
                            && sleepChartData != null && sleepChartData.entities != null) {
                        try {
                            // As for the other charts, the redraw is keyed on a chart with no data
                            // or a different number of entities. Unlike them, no style, starting
                            // texts or value listener are set, so only size and opacity animate.
                            if (mainFragment.sleepBinding.chart.getSleepDailyData() == null
                                    || sleepChartData.entities.size() != mainFragment.sleepBinding.chart.getSleepDailyData().entities.size()) {
                                mainFragment.sleepBinding.chart.setData(sleepChartData);
                                mainFragment.sleepBinding.chart.invalidate();
                                // The chart grows back from 90% size and full transparency, while
                                // its texts grow from 35%.
                                mainFragment.sleepBinding.chart.setScaleX(0.9f);
                                mainFragment.sleepBinding.chart.setScaleY(0.9f);
                                mainFragment.sleepBinding.chart.setAlpha(0.0f);
                                SleepDailyAndDetailsChartsView chart = mainFragment.sleepBinding.chart;
                                Property<View, Float> scaleX = View.SCALE_X;
                                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(scaleX, 1.0f);
                                Property<View, Float> scaleY = View.SCALE_Y;
                                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(scaleY, 1.0f);
                                Property<View, Float> alpha = View.ALPHA;
                                ObjectAnimator chartAnimator = ObjectAnimator.ofPropertyValuesHolder(chart, scaleXHolder, scaleYHolder,
                                        PropertyValuesHolder.ofFloat(alpha, 1.0f));
                                chartAnimator.setAutoCancel(true);
                                mainFragment.sleepBinding.firstValue.setScaleX(0.35f);
                                mainFragment.sleepBinding.firstValue.setScaleY(0.35f);
                                mainFragment.sleepBinding.firstValue.setAlpha(0.0f);
                                mainFragment.sleepBinding.firstLabel.setScaleX(0.35f);
                                mainFragment.sleepBinding.firstLabel.setScaleY(0.35f);
                                mainFragment.sleepBinding.firstLabel.setAlpha(0.0f);
                                ObjectAnimator firstValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.sleepBinding.firstValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                        PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                                firstValueAnimator.setAutoCancel(true);
                                ObjectAnimator firstLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.sleepBinding.firstLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                        PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                                firstLabelAnimator.setAutoCancel(true);
                                mainFragment.sleepBinding.secondValue.setScaleX(0.35f);
                                mainFragment.sleepBinding.secondValue.setScaleY(0.35f);
                                mainFragment.sleepBinding.secondValue.setAlpha(0.0f);
                                mainFragment.sleepBinding.secondLabel.setScaleX(0.35f);
                                mainFragment.sleepBinding.secondLabel.setScaleY(0.35f);
                                mainFragment.sleepBinding.secondLabel.setAlpha(0.0f);
                                ObjectAnimator secondValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.sleepBinding.secondValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                        PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                                secondValueAnimator.setAutoCancel(true);
                                ObjectAnimator secondLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.sleepBinding.secondLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                        PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                                secondLabelAnimator.setAutoCancel(true);
                                mainFragment.sleepBinding.thirdValue.setScaleX(0.35f);
                                mainFragment.sleepBinding.thirdValue.setScaleY(0.35f);
                                mainFragment.sleepBinding.thirdValue.setAlpha(0.0f);
                                mainFragment.sleepBinding.thirdLabel.setScaleX(0.35f);
                                mainFragment.sleepBinding.thirdLabel.setScaleY(0.35f);
                                mainFragment.sleepBinding.thirdLabel.setAlpha(0.0f);
                                ObjectAnimator thirdValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.sleepBinding.thirdValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                        PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                                thirdValueAnimator.setAutoCancel(true);
                                ObjectAnimator thirdLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.sleepBinding.thirdLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                        PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                                thirdLabelAnimator.setAutoCancel(true);
                                mainFragment.sleepBinding.fourthValue.setScaleX(0.35f);
                                mainFragment.sleepBinding.fourthValue.setScaleY(0.35f);
                                mainFragment.sleepBinding.fourthValue.setAlpha(0.0f);
                                mainFragment.sleepBinding.fourthLabel.setScaleX(0.35f);
                                mainFragment.sleepBinding.fourthLabel.setScaleY(0.35f);
                                mainFragment.sleepBinding.fourthLabel.setAlpha(0.0f);
                                ObjectAnimator fourthValueAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.sleepBinding.fourthValue, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                        PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                                fourthValueAnimator.setAutoCancel(true);
                                ObjectAnimator fourthLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(mainFragment.sleepBinding.fourthLabel, PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                                        PropertyValuesHolder.ofFloat(scaleY, 1.0f), PropertyValuesHolder.ofFloat(alpha, 1.0f));
                                fourthLabelAnimator.setAutoCancel(true);
                                // Nine animators are queued: the chart and four value and label
                                // pairs.
                                CompleteListener pendingAnimators = mainFragment.pendingAnimators;
                                pendingAnimators.add(chartAnimator);
                                pendingAnimators.add(firstValueAnimator);
                                pendingAnimators.add(firstLabelAnimator);
                                pendingAnimators.add(secondValueAnimator);
                                pendingAnimators.add(secondLabelAnimator);
                                pendingAnimators.add(thirdValueAnimator);
                                pendingAnimators.add(thirdLabelAnimator);
                                pendingAnimators.add(fourthValueAnimator);
                                pendingAnimators.add(fourthLabelAnimator);
                            }
                        } catch (Exception e2) {
                            ((AppComponent) SharedHolder.getInstance()).reportError("MainFragment.setViewSleep", e2);
                        }
                        // As in the other chart branches, the start call runs inside the lock
                        // whenever the outer guard held, even after a reported exception or a
                        // skipped redraw.
                        if (mainFragment.getView() != null && mainFragment.isAdded() && !mainFragment.isRemoving() && mainFragment.binding != null) {
                            mainFragment.startPendingAnimations();
                        }
                    }
                }
                return;
            }
        }
    }
}
