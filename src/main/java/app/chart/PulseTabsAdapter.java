/*
 * Supplies the four pages of a tabbed chart screen, with kind choosing the set once: 0 pulse, 1
 * sleep, 2 steps, 3 workouts, 4 blood oxygen and any other value blood pressure. createFragment
 * builds a fresh fragment for positions 0 to 3 and keeps a weak reference to it in the field for
 * that position, so the host can reach the live page without keeping it from being collected.
 * getItemCount answers 4 for every kind, so a pager that honours the count only asks for positions
 * that have a page.
 */
package app.chart;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import app.sleep.ui.SleepDayFragment;
import app.sleep.ui.SleepDayListFragment;
import app.sleep.ui.SleepMonthlyChartFragment;
import app.sleep.ui.SleepWeekChartFragment;
import app.quatedex.observers.StepChartMenuFragment;
import app.quatedex.observers.StepHistoryFragment;
import app.quatedex.observers.StepMonthlyFragment;
import app.quatedex.observers.StepSummaryFragment;
import app.viewpager.FragmentPagerAdapterBase;
import app.workout.chart.CalendarChartFragment;
import app.workout.chart.MonthlyChartFragment;
import app.workout.chart.WorkoutListFragment;
import app.workout.chart.YearlyChartFragment;
import app.bloodoxygen.BloodOxygenChartFragment;
import app.bloodoxygen.BloodOxygenHistoryFragment;
import app.bloodoxygen.BloodOxygenMonthlyTypeFragment;
import app.bloodoxygen.BloodOxygenNormalizeFragment;
import app.bloodpressure.BloodPressureChartFragment;
import app.bloodpressure.BloodPressureChartFragment2;
import app.bloodpressure.BloodPressureHistoryFragment;
import app.bloodpressure.BloodPressureMenuFragment;

public final class PulseTabsAdapter extends FragmentPagerAdapterBase {
    /**
     * Page last created for position 0, or null until the pager first asks for it; each new
     * creation overwrites it.
     */
    public WeakReference fragmentRef0;
    /**
     * Page last created for position 1, replaced each time that page is created again.
     */
    public WeakReference fragmentRef1;
    /**
     * Page last created for position 2, replaced each time that page is created again.
     */
    public WeakReference fragmentRef2;
    /**
     * Page last created for position 3, replaced each time that page is created again.
     */
    public WeakReference fragmentRef3;
    /**
     * Fixed at construction and read by both methods; it selects the fragment set for all four
     * positions.
     */
    public final int kind;

    public PulseTabsAdapter(Fragment fragment, int i) {
        super(fragment);
        this.kind = i;
    }

    /**
     * A new instance is made on every call, and the reference for that position then points to it
     * rather than to any earlier page.
     */
    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        switch (this.kind) {
            // Pulse set: normalize, list, monthly and calendar pages at positions 0 to 3.
            case 0:
                if (position == 0) {
                    fragment = new PulseNormalizeFragment();
                    this.fragmentRef0 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 1) {
                    fragment = new PulseListFragment();
                    this.fragmentRef1 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 2) {
                    fragment = new PulseMonthlyFragment();
                    this.fragmentRef2 = new WeakReference<>(fragment);
                    return fragment;
                }
                // Only positions 0 to 3 have pages; any other position returns null and stores no
                // reference.
                if (position != 3) {
                    return null;
                }
                fragment = new PulseCalendarFragment();
                this.fragmentRef3 = new WeakReference<>(fragment);
                return fragment;
            // Sleep set: day, week chart, day list and monthly chart pages.
            case 1:
                if (position == 0) {
                    fragment = new SleepDayFragment();
                    this.fragmentRef0 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 1) {
                    fragment = new SleepWeekChartFragment();
                    this.fragmentRef1 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 2) {
                    fragment = new SleepDayListFragment();
                    this.fragmentRef2 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position != 3) {
                    return null;
                }
                fragment = new SleepMonthlyChartFragment();
                this.fragmentRef3 = new WeakReference<>(fragment);
                return fragment;
            // Steps set: summary, history, monthly and chart menu pages.
            case 2:
                if (position == 0) {
                    fragment = new StepSummaryFragment();
                    this.fragmentRef0 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 1) {
                    fragment = new StepHistoryFragment();
                    this.fragmentRef1 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 2) {
                    fragment = new StepMonthlyFragment();
                    this.fragmentRef2 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position != 3) {
                    return null;
                }
                fragment = new StepChartMenuFragment();
                this.fragmentRef3 = new WeakReference<>(fragment);
                return fragment;
            // Workout set: list, calendar chart, monthly chart and yearly chart pages.
            case 3:
                if (position == 0) {
                    fragment = new WorkoutListFragment();
                    this.fragmentRef0 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 1) {
                    fragment = new CalendarChartFragment();
                    this.fragmentRef1 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 2) {
                    fragment = new MonthlyChartFragment();
                    this.fragmentRef2 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position != 3) {
                    return null;
                }
                fragment = new YearlyChartFragment();
                this.fragmentRef3 = new WeakReference<>(fragment);
                return fragment;
            // Blood oxygen set: chart, history, monthly type and normalize pages.
            case 4:
                if (position == 0) {
                    fragment = new BloodOxygenChartFragment();
                    this.fragmentRef0 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 1) {
                    fragment = new BloodOxygenHistoryFragment();
                    this.fragmentRef1 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 2) {
                    fragment = new BloodOxygenMonthlyTypeFragment();
                    this.fragmentRef2 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position != 3) {
                    return null;
                }
                fragment = new BloodOxygenNormalizeFragment();
                this.fragmentRef3 = new WeakReference<>(fragment);
                return fragment;
            // Blood pressure set for every other kind: menu, history and two chart pages.
            default:
                if (position == 0) {
                    fragment = new BloodPressureMenuFragment();
                    this.fragmentRef0 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 1) {
                    fragment = new BloodPressureHistoryFragment();
                    this.fragmentRef1 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position == 2) {
                    fragment = new BloodPressureChartFragment();
                    this.fragmentRef2 = new WeakReference<>(fragment);
                    return fragment;
                }
                if (position != 3) {
                    return null;
                }
                fragment = new BloodPressureChartFragment2();
                this.fragmentRef3 = new WeakReference<>(fragment);
                return fragment;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return 4;
            case 1:
                return 4;
            case 2:
                return 4;
            case 3:
                return 4;
            case 4:
                return 4;
            default:
                return 4;
        }
    }
}
