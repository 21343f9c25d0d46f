/*
 * Maps an integer index to a value read from a weekly charts view, with the branch fixed by kind
 * at construction.
 */
package app.sleep.ui;

import chart.data.ChartModel;

import hu.selronia.quatedex.ui.sleep.SleepWeeklyChartsView;

import java.util.function.IntFunction;

public final class ChartIndexFunction implements IntFunction
{

    public final int kind;
    public final SleepWeeklyChartsView view;

    public ChartIndexFunction(SleepWeeklyChartsView view, int i)
    {
        kind = i;
        this.view = view;
    }

    @Override
    public final Object apply(int i)
    {
        switch (kind)
        {
        // Kind 0 reports whether the view's month map holds the index as a key; the int is boxed
        // for the lookup and the Boolean result is returned as an Object.
        case 0:
            return view.data.entitiesByMonth.containsKey(i);
        default:
            // value of the i-th step counted back from the end of the range
            return ChartModel.fromValue(view.rangeEnd - i * view.step);
        }
    }

}
