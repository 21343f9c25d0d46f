/*
 * Lists contacts for the editing fragment and filters them by the fragment's search text.
 * refreshContacts reads the fragment's query and the view model's list, then submits either the
 * whole list or a filtered copy. When the list is still hidden it reveals it and has a
 * ContactsSyncTask show the fab after the long animation time. Each row is an inflated card
 * binding tied to the fragment's view lifecycle, with the holder as click listener, and binding
 * puts the ContactEntity at the position into it.
 */
package app.call.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.billing2.ItemMatcher;

import hu.selronia.quatedex.db.ContactEntity;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;
import hu.selronia.quatedex.ui.watch_face.CollectionSupplier;

import java.util.stream.Collectors;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.StatCardBinding;
import app.ui.binding.StatCardBindingBase;

public final class SearchableContactAdapter extends ListAdapter
{
    /**
     * Must point at a live CallContactsEditFragment, because refreshContacts and
     * onCreateViewHolder dereference it without a null check.
     */
    public WeakReference fragmentRef;
    public ArrayList contacts;

    public SearchableContactAdapter(final DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
    
    public static void refreshContacts(final SearchableContactAdapter searchableContactAdapter) {
        final CallContactsEditFragment callContactsEditFragment = (CallContactsEditFragment) searchableContactAdapter.fragmentRef.get();
        String lowerCase;
        // A closed search view counts as no query, even if it still holds text.
        if (callContactsEditFragment.isSearchOpen()) {
            // The query is lowercased before filtering, so a query "ANN" is passed on as "ann".
            lowerCase = callContactsEditFragment.mSearchView.getQuery().toString().toLowerCase();
        }
        else {
            lowerCase = "";
        }
        // An empty query submits the view model's own list, not a copy.
        if (lowerCase.isEmpty()) {
            searchableContactAdapter.submitList((List) callContactsEditFragment.viewModel.state.getValue());
        }
        else {
            // Filtering collects into a new collection, leaving the view model's list as it is.
            searchableContactAdapter.submitList((List) ((List) callContactsEditFragment.viewModel.state.getValue()).stream().filter(new ItemMatcher(lowerCase, 3)).collect(Collectors.toCollection(new CollectionSupplier(1))));
        }
        // Runs only while the list is not visible, so the reveal and the delayed fab show happen
        // once each time the list is hidden.
        if (callContactsEditFragment.binder.timelineRecyclerView.getVisibility() != 0) {
            callContactsEditFragment.revealView(callContactsEditFragment.binder.timelineRecyclerView);
            callContactsEditFragment.binder.fab.postDelayed(new ContactsSyncTask(callContactsEditFragment, 3), callContactsEditFragment.getResources().getInteger(android.R.integer.config_longAnimTime));
        }
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ContactEditorHolder contactEditorHolder = (ContactEditorHolder) viewHolder;
        final ContactEntity contactEntity = (ContactEntity) this.getItem(position);
        final StatCardBinding binding = (StatCardBinding) contactEditorHolder.viewModel;
        binding.summary = contactEntity;
        synchronized (binding) {
            binding.pendingFlags |= 1L;
        }
        binding.notifyPropertyChanged(4);
        binding.invalidateAll();
        // Applies the binding at once rather than on the next frame, so a reused row does not draw
        // its previous contact.
        contactEditorHolder.viewModel.executePendingBindings();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // R8's inlined reads of the layout id and DataBindingUtil's mapper (unused; inflate reads them itself):
        /*
        final int id = StatCardBindingBase.ID;
        final DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.throws_;
        */
        final StatCardBindingBase binding = (StatCardBindingBase) androidx.databinding.DataBindingUtil.inflate(from, 2131558766, viewGroup, false, null);
        binding.setLifecycleOwner(((CallContactsEditFragment) this.fragmentRef.get()).getViewLifecycleOwner());
        final ContactEditorHolder contactEditorHolder = new ContactEditorHolder(binding.getRoot());
        contactEditorHolder.viewModel = binding;
        binding.cardView.setOnClickListener(contactEditorHolder);
        return contactEditorHolder;
    }
}
