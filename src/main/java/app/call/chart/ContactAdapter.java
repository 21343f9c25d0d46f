/*
 * Shows contact entities as cards in a RecyclerView. onCreateViewHolder inflates the card, ties
 * its binding to the view lifecycle of the fragment held in fragmentRef, and makes the holder the
 * card's click listener. onBindViewHolder then pushes the item at a position into that holder's
 * binding. fragmentRef must be set before the first holder is created.
 */
package app.call.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import hu.selronia.quatedex.db.ContactEntity;

import java.lang.ref.WeakReference;

import app.ui.binding.BaseCardBinding;
import app.ui.binding.ProgressCardBinding;

public final class ContactAdapter extends ListAdapter
{
    /**
     * Held weakly so the adapter does not keep the fragment reachable; onCreateViewHolder calls
     * get() on it directly, so it must be set and the fragment alive whenever holders are created.
     */
    public WeakReference fragmentRef;

    /**
     * The DiffUtil callback decides which rows change when a new list is submitted.
     */
    public ContactAdapter(final DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final MainButtonHolder mainButtonHolder = (MainButtonHolder) viewHolder;
        final ContactEntity contactEntity = (ContactEntity) this.getItem(position);
        final ProgressCardBinding binding = (ProgressCardBinding) mainButtonHolder.binding;
        binding.mItem = contactEntity;
        // The flag is set while holding the binding's lock so that the bit update is not lost.
        synchronized (binding) {
            binding.pendingFlags |= 1L;
        }
        binding.notifyPropertyChanged(4);
        // Marking everything dirty and executing at once makes the card show the new contact in
        // this frame.
        binding.invalidateAll();
        binding.executePendingBindings();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // R8's inlined remains of the binding's static inflate (layout id, mapper), unused here:
        /*
        final int id = BaseCardBinding.ID;
        final DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.throws_;
        */
        final BaseCardBinding binding = (BaseCardBinding) androidx.databinding.DataBindingUtil.inflate(from, 2131558765, viewGroup, false, null);
        // LiveData-driven expressions in the layout stop updating when the fragment's view is
        // destroyed.
        binding.setLifecycleOwner(((CallChartFragment) this.fragmentRef.get()).getViewLifecycleOwner());
        final MainButtonHolder mainButtonHolder = new MainButtonHolder(binding.getRoot());
        mainButtonHolder.binding = binding;
        // One holder object both keeps the binding and receives the card's clicks.
        binding.cardView.setOnClickListener(mainButtonHolder);
        return mainButtonHolder;
    }
}
