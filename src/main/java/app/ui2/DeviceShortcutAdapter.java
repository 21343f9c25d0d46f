/*
 * Shows a settings fragment's shortcut items through a ListAdapter diffed by ItemDiffCallback,
 * with each row bound through a SettingsItemBindingBase. The enabled flag given at construction is
 * pushed into every row's binding. saveShortcuts joins the view model's selected shortcuts into a
 * comma-separated preference and starts MiBandIntentService with the SET_SHORTCUT action. Binding,
 * saving and submitting do nothing once the weakly held fragment is gone, but onCreateViewHolder
 * expects it to be present.
 */
package app.ui2;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.util.FunctionSelector;
import app.core2.ItemState;
import app.ui.binding.IconCardBindingImpl;
import app.ui.binding.SettingsItemBindingBase;

import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.R;

import java.util.stream.Collectors;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DeviceShortcutAdapter extends ListAdapter {
    public final boolean enabled;
    public final WeakReference fragmentRef;

    public DeviceShortcutAdapter(SettingsListFragment fragment, boolean enabled) {
        super(new ItemDiffCallback(0));
        this.fragmentRef = new WeakReference<>(fragment);
        this.enabled = enabled;
    }

    /**
     * A null or empty selection is stored as an empty string. Otherwise each item is mapped by
     * FunctionSelector(1), so three mapped values A, B and C become "A,B,C".
     */
    public final void saveShortcuts() {
        SettingsListFragment thisFragment;
        Intent saveIntent;
        WeakReference tempRef = fragmentRef;
        if (tempRef != null && tempRef.get() != null) {
            thisFragment = (SettingsListFragment) tempRef.get();
            List temp = (List) thisFragment.viewModel.selectedShortcuts.getValue();
            if (temp != null && !temp.isEmpty()) {
                String value = (String) ((java.util.Collection) temp).stream().map(new FunctionSelector(1)).collect(Collectors.joining(","));
                thisFragment.getPreferences().putString("pref_device_shortcut", value);
            } else {
                thisFragment.getPreferences().putString("pref_device_shortcut", "");
            }
            // The service is started in both cases, so clearing the list also sends the action.
            saveIntent = new Intent(thisFragment.getContext(), MiBandIntentService.class);
            saveIntent.setAction("com.example.quatedex.action.SET_SHORTCUT");
            MiBandIntentService.startService(thisFragment.getContext(), saveIntent);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoveItemViewHolder moveHolder = (MoveItemViewHolder) holder;
        WeakReference tempRef = fragmentRef;
        if (tempRef != null && tempRef.get() != null && position > -1) {
            ItemState item = (ItemState) getItem(position);
            SettingsItemBindingBase binding = moveHolder.binding;
            boolean enableMove = moveHolder.owner.enabled;
            ((IconCardBindingImpl) binding).dirty = enableMove;
            synchronized (binding) {
                ((IconCardBindingImpl) binding).mDirtyFlags |= 4;
            }
            ((IconCardBindingImpl) binding).notifyPropertyChanged(8);
            ((IconCardBindingImpl) binding).requestRebind();
            moveHolder.binding.bindItemState(item);
            moveHolder.binding.executePendingBindings();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SettingsItemBindingBase binding = (SettingsItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.setting_item, parent, false, null);
        // The binding observes the fragment's view lifecycle, which requires the fragment to be
        // present here.
        binding.setLifecycleOwner(((SettingsListFragment) fragmentRef.get()).getViewLifecycleOwner());
        return new MoveItemViewHolder(this, binding);
    }

    public final void submitDeviceList(List deviceList) {
        WeakReference tempRef = fragmentRef;
        if (tempRef != null && tempRef.get() != null) {
            // A copy is submitted because ListAdapter ignores a resubmitted instance of the list
            // it already holds, so changes to the same list object would not be diffed.
            // DelayedRefresh runs once the new list has been committed.
            this.submitList(new ArrayList(deviceList), new DelayedRefresh(this, 0));
        }
    }
}
