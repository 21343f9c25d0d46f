package pagingsource;

import androidx.fragment.app.Fragment;

import app.source.WeeklyPeriodSourceFactory;

/**
 * The paging source factory under the name the blood oxygen, blood pressure and DND pages use:
 * their kinds run from 1 (blood oxygen normalise) to 9 (DND list), PeriodPageLoader's kinds 19 to 27.
 */
public class PagingSourceFactory extends WeeklyPeriodSourceFactory {
    public PagingSourceFactory(Fragment owner, int kind) {
        super(owner, kind);
    }

    @Override
    protected int loaderKind() {
        if (kind < 1 || kind > 9) {
            throw new IllegalArgumentException("no paged source of kind " + kind);
        }
        return kind + 18;
    }
}
