package source;

import androidx.fragment.app.Fragment;

/** The paging source factory under the name some pages import: app.source.WeeklyPeriodSourceFactory (same kinds). */
public final class ChartSourceFactory extends app.source.WeeklyPeriodSourceFactory {
    public ChartSourceFactory(Fragment owner, int kind) {
        super(owner, kind);
    }
}
