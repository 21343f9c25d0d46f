/*
 * Backs the reorderable settings card list and, in a second form, serves as the undo action for a
 * swiped card. The list form inflates a CardButtonBinding per row, ties it to
 * MainFragmentSetting's view lifecycle through fragmentRef, and rebinds each row's SettingItem.
 * The undo form keeps the list adapter, the appended copy, the position and the removed card, and
 * onClick writes a restored list back to the view model's cards. fragmentRef must be set on the
 * list adapter before rows are created or an undo runs.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.ui.main.MainFragmentSetting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CardButtonBinding;
import app.ui.binding.CardButtonBindingImpl;

public final class SettingItemAdapter extends ListAdapter implements View.OnClickListener {
    /**
     * Weak, so the adapter does not keep the fragment alive. onClick returns early when it is
     * cleared, while onCreateViewHolder needs it set and live.
     */
    public WeakReference fragmentRef;
    /**
     * Kept so the undo form can be built with the same diff callback as the list adapter.
     */
    public androidx.recyclerview.widget.DiffUtil.ItemCallback config;
    /** The swipe's undo (snackbar action): the list's adapter, the disabled copy appended, the card's place and the card. */
    public SettingItemAdapter owner;
    public SettingItem appended;
    public int position;
    public SettingItem removed;

    public SettingItemAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback config){
        super(config);
        this.config = config;
    }

    public SettingItemAdapter(SettingItemAdapter owner, SettingItem appended, int position, SettingItem removed) {
        super(owner.config);
        this.owner = owner;
        this.appended = appended;
        this.position = position;
        this.removed = removed;
    }

    /** Undo: the disabled copy leaves the end of the list and the card goes back to its place. */
    @Override
    public void onClick(View view) {
        MainFragmentSetting fragment = (MainFragmentSetting) owner.fragmentRef.get();
        if (fragment == null) {
            return;
        }
        // Works on a copy so cards receives a new list. Example: cards [A, B, C'] after C was
        // swiped at position 2 and its copy C' appended; undo removes C' and inserts C at 2,
        // giving [A, B, C].
        List<SettingItem> list = new ArrayList<>(fragment.viewModel.cards.getValue());
        list.remove(appended);
        list.add(position, removed);
        fragment.viewModel.cards.setValue(list);
    }

    @Override
    public final long getItemId(int pPosition) {
        // Row ids are the item kind's ordinal, so two items of one kind would share an id.
        return ((SettingItem) getItem(pPosition)).kind.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReorderHolder reorderHolder = (ReorderHolder) holder;
        SettingItem settingItem = (SettingItem) getItem(position);
        CardButtonBindingImpl binding = (CardButtonBindingImpl) reorderHolder.binding;
        binding.item = settingItem;
        // mark the item variable dirty before rebinding
        synchronized (binding) {
            binding.mDirtyFlags |= 2L;
        }
        // After the dirty bit is set, notifyPropertyChanged(3) and requestRebind queue the update,
        // and executePendingBindings applies it now, so the row is correct before it is drawn.
        binding.notifyPropertyChanged(3);
        binding.requestRebind();
        reorderHolder.binding.executePendingBindings();
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int flags = CardButtonBinding.NO_ID;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        CardButtonBinding binding = (CardButtonBinding) DataBindingUtil.inflate(inflater, 2131558771, parent, false, (DataBindingComponent) null);
        binding.setLifecycleOwner(((MainFragmentSetting) fragmentRef.get()).getViewLifecycleOwner());
        ReorderHolder holder = new ReorderHolder(binding.getRoot());
        holder.binding = binding;
        // The holder itself handles the row's action button clicks.
        binding.actionButton.setOnClickListener(holder);
        return holder;
    }
}
