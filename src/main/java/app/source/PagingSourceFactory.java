package app.source;

import androidx.fragment.app.Fragment;

/** The paging source factory under the name some pages import: pagingsource.PagingSourceFactory (same kinds). */
public final class PagingSourceFactory extends pagingsource.PagingSourceFactory {
    public PagingSourceFactory(Fragment owner, int kind) {
        super(owner, kind);
    }
}
