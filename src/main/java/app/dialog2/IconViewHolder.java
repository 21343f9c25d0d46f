package app.dialog2;

import hu.selronia.quatedex.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.ItemListAdapter;

/**
 * Row holder for an icon grid. A click stores the row as the owner's selection and notifies the
 * dialog.
 */
public final class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ItemListAdapter owner;
    /** Set instead of owner when the holder shows an alert icon of the notification settings. */
    public final app.notification.ChipAdapter chipAdapter;
    public AppCompatImageView iconView;


    public IconViewHolder(ItemListAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        chipAdapter = null;
        iconView = itemView.findViewById(R.id.icon_icon_item_image);
        itemView.setOnClickListener(this);
    }

    public IconViewHolder(app.notification.ChipAdapter adapter, View itemView) {
        super(itemView);
        owner = null;
        chipAdapter = adapter;
        iconView = itemView.findViewById(R.id.icon_icon_item_image);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (chipAdapter != null) {
            // The clicked alert icon becomes the group's alert type.
            chipAdapter.selectedPosition = getBindingAdapterPosition();
            if (chipAdapter.selectedPosition != RecyclerView.NO_POSITION) {
                chipAdapter.notifyDataSetChanged();
                app.notification.NotificationSettingsFragment fragment =
                        (app.notification.NotificationSettingsFragment) chipAdapter.fragmentRef.get();
                ((hu.selronia.quatedex.db.NotificationGroupEntity) fragment.viewModel.group.getValue())
                        .setAlert(fragment.alertItems[chipAdapter.selectedPosition].themeInfo.name());
            }
            return;
        }
        // The index is stored before the callback so onSelectionChanged reads the new selection.
        // The owner's fragment reference must still hold an IconListSheet.
        owner.selectedIndex = getBindingAdapterPosition();
        ((IconListSheet) owner.fragmentRef.get()).onSelectionChanged();
    }


}
