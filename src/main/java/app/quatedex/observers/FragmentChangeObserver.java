/*
 * Reacts to LiveData changes for one of several screens: caseIndex picks the branch, and the
 * branch fixes the types that the stored fragment and the delivered value are cast to. A branch
 * acts only when the value asks for work (true, or non-null). After acting, it writes FALSE or
 * null back to holder so the request is consumed. The branches refresh step pages, store a touch
 * music package, show a weather location prompt, push weather unit changes to the band service,
 * rebuild the workout list, apply a watch face color, or enqueue a blood oxygen setting. Beyond
 * the three final fields set in the constructor, the observer keeps no state.
 */
package app.quatedex.observers;

import app.chart.PulseTabsAdapter;

import androidx.core.graphics.ColorUtils;

import app.core2.AppComponent;
import app.core2.AppStateStore;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

import O0.BaseBottomSheetDialog;
import resources.DrawableResolver;
import app.location.LocationUpdates;
import app.ui3.OptionClickListener;
import app.ui3.FontLoader;

import app.workout.chart.ChartDataObserver;
import app.workout.chart.WorkoutEntriesAdapter;
import app.workout.chart.WorkoutListFragment;
import app.workout.chart.WorkoutTrackerViewModel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import watchface.ElementType;
import watchface.WatchFaceElement;
import watchface.TextElement;

import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.model.WatchFaceColor;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMainFragment;
import hu.selronia.quatedex.ui.step.StepMainFragment;
import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSet;
import hu.selronia.quatedex.ui.weather.BottomSheetWeatherSettingDialogFragment;
import hu.selronia.quatedex.ui.weather.WeatherMainFragment;
import hu.selronia.quatedex.ui.workout.WorkoutMainFragment;

import java.lang.ref.Reference;
import java.util.Iterator;

// Observer shared by several fragments; caseIndex selects the fragment it serves.
public final class FragmentChangeObserver implements Observer {
    /**
     * Value 0 serves StepMainFragment, 1 TouchFunctionFragment, 2 the weather setting sheet, 3
     * WeatherMainFragment, 4 WorkoutMainFragment and 5 WatchFaceEditFragment; any other value
     * serves BloodOxygenMainFragment. The fragment passed in must match, or the cast in onChanged
     * throws ClassCastException.
     */
    public final int caseIndex;
    public final Fragment fragment;
    /**
     * The LiveData whose value each branch resets after acting, so the same request is not handled
     * twice.
     */
    public final MutableLiveData holder;

    public FragmentChangeObserver(Fragment fragment, MutableLiveData holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object liveData) {
        // After a branch has acted, it passes FALSE or null to holder through setValue. A FALSE
        // or null arriving here does nothing.
        MutableLiveData holder = this.holder;
        Fragment owner = this.fragment;
        switch (this.caseIndex) {
            case 0:
                {
                    Boolean refresh = (Boolean) liveData;
                    StepMainFragment fragment = (StepMainFragment) owner;
                    // The Boolean is unboxed here, so the page refresh and the reset below run
                    // only for true.
                    if (refresh) {
                        PulseTabsAdapter pagerAdapter = fragment.pagerAdapter;
                        if (pagerAdapter != null) {
                            // Each page is held by reference and may be absent. Every page is
                            // checked on its own, so a missing one is skipped and the others are
                            // still refreshed: each makes its adapter again and queries anew.
                            Reference firstPageRef = pagerAdapter.fragmentRef0;
                            if (firstPageRef != null && firstPageRef.get() != null) {
                                ((StepSummaryFragment) firstPageRef.get()).bindAdapter();
                            }
                            Reference secondPageRef = pagerAdapter.fragmentRef1;
                            if (secondPageRef != null && secondPageRef.get() != null) {
                                ((StepHistoryFragment) secondPageRef.get()).bindAdapter();
                            }
                            Reference thirdPageRef = pagerAdapter.fragmentRef2;
                            if (thirdPageRef != null && thirdPageRef.get() != null) {
                                ((StepMonthlyFragment) thirdPageRef.get()).bindAdapter();
                            }
                            Reference fourthPageRef = pagerAdapter.fragmentRef3;
                            if (fourthPageRef != null && fourthPageRef.get() != null) {
                                ((StepChartMenuFragment) fourthPageRef.get()).bindAdapter();
                            }
                        }
                        // The reset comes after every present page has been rebound, whether or
                        // not the adapter existed.
                        holder.setValue(Boolean.FALSE);
                    }
                    return;
                }
            case 1:
                {
                    String musicPackage = (String) liveData;
                    TouchFunctionFragment fragment = (TouchFunctionFragment) owner;
                    if (musicPackage != null) {
                        fragment.getPreferences().putString("pref_touch_music_package", musicPackage);
                        fragment.viewModel.musicPackage.setValue(musicPackage);
                        holder.setValue(null);
                    }
                    return;
                }
            case 2:
                {
                    Boolean show = (Boolean) liveData;
                    BottomSheetWeatherSettingDialogFragment fragment = (BottomSheetWeatherSettingDialogFragment) owner;
                    // Both conditions are required, so nothing is shown once the sheet's dialog is
                    // gone. The holder is reset before the prompt is built so the request counts
                    // as consumed even while the prompt is open.
                    if (show && fragment.getDialog() != null) {
                        holder.setValue(Boolean.FALSE);
                        // The checked chip follows the same PreferenceStore.constKey flag that
                        // case 3 uses to start or stop location updates.
                        if (((AppComponent) SharedHolder.get()).getPreferences().getBoolean(PreferenceStore.constKey, false)) {
                            fragment.binding.chipGroup.check(2131363878);
                        } else {
                            fragment.binding.chipGroup.check(2131363875);
                        }
                        Context context = fragment.getContext();
                        Drawable drawable = DrawableResolver.resolve(context, 2131231195);
                        String label;
                        // getBackgroundPermissionOptionLabel exists only from API 30, so older
                        // devices always take the string-resource fallback below.
                        if (Build.VERSION.SDK_INT >= 30) {
                            label = context.getPackageManager().getBackgroundPermissionOptionLabel().toString();
                        } else {
                            label = null;
                        }
                        // A null or empty system label, as on API 29 or below, falls back to a
                        // string resource; otherwise the system label is inserted into the
                        // message.
                        String optionLabel = label == null || label.isEmpty() ? context.getString(2132017277) : label;
                        BaseBottomSheetDialog builder = new BaseBottomSheetDialog(context, 0);
                        androidx.appcompat.app.coM1_2 params = (androidx.appcompat.app.coM1_2) builder.params;
                        params.finally_ = drawable;
                        params.super_ = context.getString(2132017890, context.getString(2132017280));
                        params.while_ = context.getString(2132017889, optionLabel);
                        // OK runs OptionClickListener with mode 2; Cancel has no listener and only
                        // dismisses.
                        builder.setPositiveButton(android.R.string.ok, new OptionClickListener(context, 2));
                        builder.setNegativeButton(android.R.string.cancel, null);
                        Dialog dialog = builder.create();
                        // A touch outside the prompt does not close it, but back still cancels it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        dialog.getWindow().setWindowAnimations(2132083177);
                        dialog.show();
                    }
                    return;
                }
            case 3:
                {
                    Boolean changed = (Boolean) liveData;
                    WeatherMainFragment fragment = (WeatherMainFragment) owner;
                    // A null binding means the view is gone, and then the change is ignored.
                    if (changed && fragment.binding != null) {
                        LiveData unitChanged = fragment.viewModel.unitChanged;
                        // The holder is reset only inside this block, so when unitChanged is null
                        // or false, a true value in holder stays in place and nothing is sent.
                        if (unitChanged != null && unitChanged.getValue() != null && (Boolean) fragment.viewModel.unitChanged.getValue()) {
                            Intent intent = new Intent(fragment.getContext(), MiBandIntentService.class);
                            intent.setAction("com.example.quatedex.action.SET_WEATHER_UNIT");
                            MiBandIntentService.enqueue(fragment.getContext(), intent);
                            // Local unit display is updated from the stored preferences after the
                            // service request is enqueued.
                            fragment.applyUnits(fragment.getPreferences().getTemperatureUnit(), fragment.getPreferences().getSpeedUnit());
                            // The same preference flag decides whether location updates run after
                            // a unit change.
                            if (fragment.getPreferences().getBoolean(PreferenceStore.constKey, false)) {
                                LocationUpdates.start();
                            } else {
                                LocationUpdates.stop();
                            }
                            holder.setValue(Boolean.FALSE);
                        }
                    }
                    return;
                }
            case 4:
                {
                    Boolean refresh = (Boolean) liveData;
                    WorkoutMainFragment fragment = (WorkoutMainFragment) owner;
                    if (refresh) {
                        // fragment.fragmentRefs is used here without a null check.
                        Reference firstPageRef = fragment.fragmentRefs.fragmentRef0;
                        if (firstPageRef != null) {
                            WorkoutListFragment listFragment = (WorkoutListFragment) firstPageRef.get();
                            if (listFragment != null && listFragment.binding != null) {
                                // A new adapter replaces the old one. workouts is nulled so that
                                // onCreate(null) builds a new instance.
                                WorkoutEntriesAdapter adapter = listFragment.adapter = new WorkoutEntriesAdapter(listFragment);
                                listFragment.binding.getRecyclerView().setAdapter(adapter);
                                // Observers are detached from the old workouts LiveData before the
                                // field is dropped, so the old data stops driving the view.
                                listFragment.viewModel.workouts.removeObservers(listFragment.getViewLifecycleOwner());
                                WorkoutTrackerViewModel viewModel = listFragment.viewModel;
                                viewModel.workouts = null;
                                viewModel.onCreate(null);
                                // A ChartDataObserver is attached to the new entries only when
                                // the new entries have no observer yet.
                                if (!listFragment.viewModel.workouts.hasObservers()) {
                                    listFragment.viewModel.workouts.observe(listFragment.getViewLifecycleOwner(), new ChartDataObserver(listFragment, 0));
                                }
                            }
                        }
                        // The broadcast, sync and reset run for every true value, even when the
                        // list page is absent and nothing was rebuilt.
                        AppStateStore.broadcastAppDataUpdate(fragment.requireContext());
                        MiBandIntentService.startWorkoutSync(fragment.getContext());
                        holder.setValue(Boolean.FALSE);
                    }
                    return;
                }
            case 5:
                {
                    WatchFaceColor color = (WatchFaceColor) liveData;
                    WatchFaceEditFragment fragment = (WatchFaceEditFragment) owner;
                    if (color != null) {
                        // Lengths are fixed before getColors is read, so the loop works on a
                        // consistent array.
                        color.fixColorsAndPositionsLength();
                        int[] colors = color.getColors();
                        // Each entry is normalized in place. The special replacements happen
                        // before the alpha check, so a replaced value also ends up opaque. For
                        // example, a color with alpha 0x80 leaves with alpha 255 and its RGB
                        // unchanged.
                        for (int i = 0; i < colors.length; i++) {
                            int value = colors[i];
                            Size size = FontLoader.watchFaceSize;
                            if (value == -16777216) {
                                value = FontLoader.darkColor;
                            }
                            if (value == 0) {
                                value = -1;
                            }
                            if (Color.alpha(value) != 255) {
                                value = ColorUtils.setAlphaComponent(value, 255);
                            }
                            colors[i] = value;
                        }
                        // The current WatchFaceSet value is taken without a null check, and each
                        // element is cast to TextElement.
                        Iterator iterator = ((WatchFaceSet) fragment.viewModel.watchFaceSet.getValue()).iterator();
                        while (iterator.hasNext()) {
                            WatchFaceElement element = (TextElement) iterator.next();
                            if (element.getType().isColor()) {
                                try {
                                    // Each colorable element receives the result of its own
                                    // clone() call rather than the shared color. A failed clone is
                                    // only logged, and that element keeps its previous color.
                                    element.setColor(color.clone());
                                } catch (CloneNotSupportedException e) {
                                    Log.e("QuateDex", "WatchFaceEditFragment.onViewCreated() ", e);
                                }
                                // Only the dial element triggers updateDialPreview.
                                if (element.getType() == ElementType.dial) {
                                    fragment.updateDialPreview();
                                }
                            }
                        }
                        // The full preview is refreshed once, after every element has been
                        // updated.
                        fragment.refreshPreview();
                        int firstColor = color.getColors()[0];
                        fragment.binding.colorChip.setChipIconTint(ColorStateList.valueOf(firstColor));
                        // The close icon is only ever turned on here; this branch never hides it.
                        if (((WatchFaceSet) fragment.viewModel.watchFaceSet.getValue()).hasCustomColors()) {
                            fragment.binding.colorChip.setCloseIconVisible(true);
                        }
                        holder.setValue(null);
                    }
                    return;
                }
            default:
                {
                    Boolean changed = (Boolean) liveData;
                    Fragment fragment = (BloodOxygenMainFragment) owner;
                    if (changed) {
                        // The intent is built from the activity's application context, while
                        // enqueue receives the fragment's context.
                        Intent intent = new Intent(fragment.getActivity().getApplicationContext(),
                                MiBandIntentService.class);
                        intent.setAction("com.example.quatedex.action.SET_BLOOD_OXYGEN");
                        MiBandIntentService.enqueue(fragment.getContext(), intent);
                        holder.setValue(Boolean.FALSE);
                    }
                    return;
                }
        }
    }
}
