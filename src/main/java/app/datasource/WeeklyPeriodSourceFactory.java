package app.datasource;

import androidx.fragment.app.Fragment;

/** The paging source factory under the name some pages import: app.source.WeeklyPeriodSourceFactory (same kinds). */
public final class WeeklyPeriodSourceFactory extends app.source.WeeklyPeriodSourceFactory {
    public WeeklyPeriodSourceFactory(Fragment owner, int kind) {
        super(owner, kind);
    }
}
