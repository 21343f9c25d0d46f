package app.quatedex.observers;

import androidx.lifecycle.Observer;

/**
 * The step history page's observer of the model's days: it is the page's WeeklyPeriodObserver (the
 * days gathered into weeks, then the weeks' charts paged into the page's adapter).
 */
public final class HistoryObserver implements Observer {
    public final StepHistoryFragment fragment;
    public final int index;
    final WeeklyPeriodObserver weeks;

    public HistoryObserver(StepHistoryFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
        this.weeks = new WeeklyPeriodObserver(fragment, index);
    }

    @Override
    public void onChanged(Object value) {
        weeks.onChanged(value);
    }
}
