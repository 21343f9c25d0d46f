/*
 * Row holder for the schedule list that opens the edit screen for its row: the row's action button
 * reports clicks here, and after several guards the schedule id is packed into a Bundle and used
 * to navigate with the list fragment's NavController.
 */
package dalnofen;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.util.ChartUtils;
import app.keyset.SnackbarFactory;
import app.ui.adapters.PagedItemAdapter;
import app.ui.binding.ToggleRowBinding;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.dnd.DndFragment;

import java.util.HashMap;

public final class DndItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ToggleRowBinding binding;

    public final PagedItemAdapter fragmentRef;
    /** The same adapter, as the list's bind reads it. */
    public final PagedItemAdapter adapter;

    public DndItemViewHolder( PagedItemAdapter pagedItemAdapter, ToggleRowBinding toggleRowBinding ) {
        super( toggleRowBinding.getRoot() );
        this.fragmentRef = pagedItemAdapter;
        this.adapter = pagedItemAdapter;
        this.binding = toggleRowBinding;
        toggleRowBinding.actionButton.setOnClickListener( this );
    }

    @Override
    public final void onClick( View view ) {
        // Acts only for the action view, only while the holder is bound to a position (-1 means
        // none) and only when Com1_2.f() is true.
        if( view.getId() == R.id.toggleRowAction && getBindingAdapterPosition() > -1 && com.google.android.material.sidesheet.Com1_2.f() ) {
            PagedItemAdapter pagedItemAdapter = this.fragmentRef;
            DndFragment dndFragment = ( DndFragment ) pagedItemAdapter.fragmentRef.get();
            dndFragment.getClass();
            // Stops here when SnackbarFactory.canNavigate reports the fragment cannot navigate, so
            // no transition is prepared.
            if( !SnackbarFactory.canNavigate( dndFragment ) ) {
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put( "dndEntityId", Long.valueOf( this.binding.viewModel.getId() ) );
            ( ( DndFragment ) pagedItemAdapter.fragmentRef.get() ).prepareTransition();
            NavController findNavController = ChartUtils.findNavController( ( ( DndFragment ) pagedItemAdapter.fragmentRef.get() ).getView() );
            Bundle args = new Bundle();
            if( hashMap.containsKey( "dndEntityId" ) ) {
                args.putLong( "dndEntityId", ( Long ) hashMap.get( "dndEntityId" ) );
            } else {
                // -1 is the same value DndEditFragmentArgs uses for a missing id, meaning a new
                // schedule.
                args.putLong( "dndEntityId", -1L );
            }
            findNavController.navigate( R.id.action_dndEditFragment, args, null, null );
        }
    }
}
