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
    public AppCompatImageView iconView;


    public IconViewHolder(ItemListAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        iconView = itemView.findViewById(R.id.icon_icon_item_image);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The index is stored before the callback so onSelectionChanged reads the new selection.
        // The owner's fragment reference must still hold an IconListSheet.
        owner.selectedIndex = getBindingAdapterPosition();
        ((IconListSheet) owner.fragmentRef.get()).onSelectionChanged();
    }


}
