/*
 * Feeds DndFragment's adapter from paged data. A kind 0 observer reacts to a list change by
 * replacing its Pager, which is built on PagingSourceFactory, and watching the new stream with a
 * kind 1 observer. Kind 1 submits each PagingData it receives to fragment.adapter. Both kinds use
 * the fragment's view lifecycle owner, so they stop together with the fragment's view.
 */
package dalnofen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import hu.selronia.quatedex.ui.dnd.DndFragment;

import java.util.List;


import pagingsource.PagingSourceFactory;

public final class DndObserver implements Observer {
    public final int kind;

    public final DndFragment fragment;

    /**
     * Holds the stream from the last rebuild so the next kind 0 change can detach it; it stays
     * null until the first change.
     */
    private LiveData pagedLiveData;

    public DndObserver( DndFragment dndFragment, int i ) {
        this.kind = i;
        this.fragment = dndFragment;
    }

    public void onChanged( Object obj ) {
        switch( this.kind ) {
            case 0:
                List pages = ( List ) obj;
                DndFragment dndFragment = this.fragment;
                dndFragment.getClass();
                // Pages of 3 items, prefetching 2 items ahead, with no placeholders and a first
                // load of 6 items, which is two pages.
                PagingConfig chartPageConfig = new PagingConfig( 3, 2, false, 6 );
                PagingSourceFactory pagingSourceFactory = new PagingSourceFactory( dndFragment, 9 );
                // Each kind 0 change detaches the previous paged stream, builds a new pager and
                // attaches a new kind 1 observer, using the fragment's view lifecycle owner.
                if( this.pagedLiveData != null ) {
                    // Without this, the old pager would keep submitting to the same adapter
                    // alongside the new one.
                    this.pagedLiveData.removeObservers( dndFragment.getViewLifecycleOwner() );
                }
                this.pagedLiveData = PagingLiveData.getLiveData( new Pager( chartPageConfig, pagingSourceFactory ) );
                this.pagedLiveData.observe( dndFragment.getViewLifecycleOwner(), new DndObserver( dndFragment, 1 ) );
                return;
            default:
                PagingData pagingData = ( PagingData ) obj;
                DndFragment dndFragment2 = this.fragment;
                // The Lifecycle form of submitData ties this submission to the fragment's view
                // lifecycle rather than the fragment's own lifecycle.
                dndFragment2.adapter.submitData( dndFragment2.getViewLifecycleOwner().getLifecycle(), pagingData );
                return;
        }
    }
}
