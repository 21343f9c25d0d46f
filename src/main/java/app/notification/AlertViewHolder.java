/*
 * Turns a tap on one icon row of a ChipAdapter into the selected alert. The click stores the row's
 * position as the adapter's selectedPosition, redraws the list, and writes the chosen alert item's
 * theme name into the group currently selected in the owning NotificationSettingsFragment's view
 * model.
 */
package app.notification;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationGroupEntity;

/**
 * ViewHolder for a specific drawable
 */
public final class AlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Holds selectedPosition and the weak fragment reference whose alertItems array is indexed by
     * that position.
     */
    public final ChipAdapter adapter;

    public AppCompatImageView iconView;

    /**
     * Construct a new ViewHolder
     *
     * @param adapter the adapter that owns this holder
     * @param view the layout for a single item
     */
    public AlertViewHolder(ChipAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        iconView = (AppCompatImageView) view.findViewById(R.id.drawable_icon);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getBindingAdapterPosition();
        ChipAdapter adapter = this.adapter;
        adapter.selectedPosition = position;
        // The position is stored even when it is NO_POSITION, but only a bound position goes on to
        // change the group.
        if (adapter.selectedPosition != RecyclerView.NO_POSITION) {
            // A full refresh redraws both the previous and the new selected row.
            adapter.notifyDataSetChanged();
            NotificationGroupEntity group = ((NotificationGroupEntity) ((NotificationSettingsFragment) adapter
                    .fragmentRef.get()).viewModel.selectedGroup.getValue());
            group.setAlert(((NotificationSettingsFragment) adapter.fragmentRef.get())
                    .alertItems[adapter.selectedPosition].themeInfo.name());
        }
    }
}
