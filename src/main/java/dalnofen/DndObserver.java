package dalnofen;

import androidx.lifecycle.Observer;
import androidx.lifecycle.com8_2;
import androidx.paging.LPT2;
import androidx.paging.lPT6;
import androidx.paging.lpt7_2;

import hu.selronia.quatedex.ui.dnd.DndFragment;

import java.util.List;

import pageconfig.ChartPageConfig;

import pagingsource.PagingSourceFactory;

/**
 * Kind 0 receives a list and sets up the paged stream; any other kind hands each paging data to
 * the adapter.
 */
public final class DndObserver implements Observer {
    public final int kind;

    public final DndFragment fragment;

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
                ChartPageConfig chartPageConfig = new ChartPageConfig( 3, 2, 6 );
                PagingSourceFactory pagingSourceFactory = new PagingSourceFactory( dndFragment, 9 );
                // Each kind 0 change builds a new pager and attaches a new kind 1 observer, using
                // the fragment's view lifecycle owner.
                com8_2.throws_( new LPT2( new lPT6( pagingSourceFactory, null ), chartPageConfig ).super_ ).throw_( dndFragment.getViewLifecycleOwner(), new DndObserver( dndFragment, 1 ) );
                return;
            default:
                lpt7_2 pagingData = ( lpt7_2 ) obj;
                DndFragment dndFragment2 = this.fragment;
                // Uses the view lifecycle, not the fragment's own.
                dndFragment2.adapter.default__2( dndFragment2.getViewLifecycleOwner().getLifecycle(), pagingData );
                return;
        }
    }
}
