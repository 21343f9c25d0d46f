package app.source;

import androidx.fragment.app.Fragment;
import androidx.paging.PagingSource;

import app.bloodoxygen.BloodOxygenChartFragment;
import app.bloodoxygen.BloodOxygenHistoryFragment;
import app.bloodoxygen.BloodOxygenMonthlyTypeFragment;
import app.bloodoxygen.BloodOxygenNormalizeFragment;
import app.bloodpressure.BloodPressureChartFragment;
import app.bloodpressure.BloodPressureChartFragment2;
import app.bloodpressure.BloodPressureHistoryFragment;
import app.bloodpressure.BloodPressureMenuFragment;
import app.chart.AsyncPageLoader;
import app.chart.PulseCalendarFragment;
import app.chart.PulseListFragment;
import app.chart.PulseMonthlyFragment;
import app.chart.PulseNormalizeFragment;
import app.quatedex.observers.StepChartMenuFragment;
import app.quatedex.observers.StepHistoryFragment;
import app.quatedex.observers.StepSummaryFragment;
import app.sleep.ui.SleepDayFragment;
import app.sleep.ui.SleepDayListFragment;
import app.sleep.ui.SleepMonthlyChartFragment;
import app.sleep.ui.SleepWeekChartFragment;
import app.workout.chart.CalendarChartFragment;
import app.workout.chart.MonthlyChartFragment;
import app.workout.chart.WorkoutListFragment;
import app.workout.chart.YearlyChartFragment;
import hu.selronia.quatedex.ui.dnd.DndFragment;
import kotlin.jvm.functions.Function0;

/**
 * The chart and list pages' paging source factory, handed to each page's Pager. The pages name it
 * WeeklyPeriodSourceFactory (kinds 3 to 19) or ChartSourceFactory (the workout pages); the blood
 * oxygen, blood pressure and DND pages number their own kinds from 1 (pagingsource.PagingSourceFactory).
 * Each call makes a new AsyncPageLoader over the page's adapter, with the PeriodPageLoader kind
 * that reads that page's records.
 */
public class WeeklyPeriodSourceFactory implements Function0<PagingSource<Integer, Object>> {
    public final Fragment owner;
    public final int kind;

    public WeeklyPeriodSourceFactory(Fragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public PagingSource<Integer, Object> invoke() {
        return new AsyncPageLoader(adapter(), loaderKind());
    }

    /** The PeriodPageLoader kind of this page. */
    protected int loaderKind() {
        switch (kind) {
            case 3: return 0;
            case 4: return 1;
            case 5: return 2;
            case 6: return 3;
            case 8: return 5;
            case 9: return 6;
            case 10: return 7;
            case 11: return 8;
            case 12: return 10;
            case 13: return 9;
            case 14: return 11;
            case 15: return 12;
            case 16: return 13;
            case 17: return 14;
            case 18: return 15;
            case 19: return 16;
            default: throw new IllegalArgumentException("no paged source of kind " + kind);
        }
    }

    /** The adapter of the page: PeriodPageLoader reads the page's fragment and options through it. */
    protected Object adapter() {
        Fragment f = owner;
        if (f instanceof PulseNormalizeFragment) return ((PulseNormalizeFragment) f).adapter;
        if (f instanceof PulseMonthlyFragment) return ((PulseMonthlyFragment) f).adapter;
        if (f instanceof PulseListFragment) return ((PulseListFragment) f).adapter;
        if (f instanceof PulseCalendarFragment) return ((PulseCalendarFragment) f).adapter;
        if (f instanceof SleepWeekChartFragment) return ((SleepWeekChartFragment) f).adapter;
        if (f instanceof SleepMonthlyChartFragment) return ((SleepMonthlyChartFragment) f).adapter;
        if (f instanceof SleepDayListFragment) return ((SleepDayListFragment) f).adapter;
        if (f instanceof SleepDayFragment) return ((SleepDayFragment) f).adapter;
        // The step months' loader reads the page through a TaskHolder too; the page's DurationFormatter shows them.
        if (f instanceof StepChartMenuFragment) return new app.quatedex.observers.TaskHolder((StepChartMenuFragment) f);
        if (f instanceof StepHistoryFragment) return ((StepHistoryFragment) f).adapter;
        if (f instanceof app.quatedex.observers.StepMonthlyFragment) return ((app.quatedex.observers.StepMonthlyFragment) f).adapter;
        if (f instanceof StepSummaryFragment) return ((StepSummaryFragment) f).adapter;
        if (f instanceof WorkoutListFragment) return ((WorkoutListFragment) f).adapter;
        // The workout months' loader reads the page through the holder that it shares with the step months.
        if (f instanceof MonthlyChartFragment) return new app.quatedex.observers.TaskHolder((MonthlyChartFragment) f);
        if (f instanceof CalendarChartFragment) return ((CalendarChartFragment) f).adapter;
        if (f instanceof YearlyChartFragment) return ((YearlyChartFragment) f).adapter;
        if (f instanceof BloodOxygenNormalizeFragment) return ((BloodOxygenNormalizeFragment) f).adapter;
        if (f instanceof BloodOxygenMonthlyTypeFragment) return ((BloodOxygenMonthlyTypeFragment) f).getAdapter();
        if (f instanceof BloodOxygenHistoryFragment) return ((BloodOxygenHistoryFragment) f).adapter;
        if (f instanceof BloodOxygenChartFragment) return ((BloodOxygenChartFragment) f).adapter;
        if (f instanceof BloodPressureMenuFragment) return ((BloodPressureMenuFragment) f).adapter;
        if (f instanceof BloodPressureChartFragment2) return ((BloodPressureChartFragment2) f).adapter;
        if (f instanceof BloodPressureHistoryFragment) return ((BloodPressureHistoryFragment) f).adapter;
        if (f instanceof BloodPressureChartFragment) return ((BloodPressureChartFragment) f).adapter;
        if (f instanceof DndFragment) return ((DndFragment) f).adapter;
        throw new IllegalArgumentException("no paged adapter on " + f);
    }
}
