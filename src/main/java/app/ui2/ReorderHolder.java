package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardButtonBinding;
import hu.selronia.quatedex.ui.main.MainFragmentSetting;

import java.util.ArrayList;
import java.util.Collection;

public final class ReorderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CardButtonBinding binding;

    /** The row's binding under the card-settings screen's name. */
    public CardButtonBinding getSettingsHost() {
        return binding;
    }

    public void setSettingsHost(CardButtonBinding settingsHost) {
        this.binding = settingsHost;
    }

    /**
     * Moves the clicked item right after the last visible item and makes it visible.
     */
    @Override
    public final void onClick(final View view) {
        // Works on a copy of the current list and publishes it as a whole only at the end.
        ArrayList arrayList = new ArrayList((Collection) ((MainFragmentSetting) ((SettingItemAdapter) getBindingAdapter()).fragmentRef.get()).viewModel.settingItems.getValue());
        final SettingItem settingItem = (SettingItem) arrayList.remove(getBindingAdapterPosition());
        int i = -1;
        // Searches the list after the removal, so the clicked item's own flag does not count. i
        // stays -1 when nothing is visible, which places the item first.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (((Boolean) ((SettingItem) arrayList.get(size)).visible.getValue()).booleanValue()) {
                i = size;
                break;
            }
        }
        // Example: with [A shown, B shown, C hidden, D hidden], clicking D gives [A, B, D, C]. A
        // new item with the same kind is inserted, marked shown.
        SettingItem settingItem2 = new SettingItem(settingItem.kind);
        settingItem2.visible.setValue(Boolean.TRUE);
        arrayList.add(i + 1, settingItem2);
        ((MainFragmentSetting) ((SettingItemAdapter) getBindingAdapter()).fragmentRef.get()).viewModel.settingItems.setValue(arrayList);
    }

    public ReorderHolder(View itemView) {
        super(itemView);
    }
}
