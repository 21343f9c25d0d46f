/*
 * A list row for OptionListAdapter that shows a title. Its inner layout is the click target: a tap
 * moves the adapter's selection to this row, redraws the old and new rows, and dismisses the sheet
 * the adapter refers to.
 */
package app.dialog2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class LabelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final OptionListAdapter owner;
    public TextView titleView;
    public LinearLayoutCompat rowLayout;

    public LabelHolder(final OptionListAdapter options, final View itemView) {
        super(itemView);
        owner = options;
        // Find views
        titleView = itemView.findViewById(android.R.id.title);
        // The clickable LinearLayoutCompat is looked up under android.R.id.text1, so the row
        // layout must contain one with that id; only it receives clicks, not the whole item view.
        rowLayout = itemView.findViewById(android.R.id.text1);
        rowLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(final View itemView) {
        OptionListAdapter adapter = owner;
        // The old index must be notified before it is overwritten; for example, with row 2
        // selected, tapping row 5 rebinds row 2 and then row 5.
        adapter.notifyItemChanged(adapter.selectedIndex);
        adapter.selectedIndex = getBindingAdapterPosition();
        // After both rows are notified, contextRef must resolve to an EditorBottomSheet for the
        // dismiss.
        owner.notifyItemChanged(owner.selectedIndex);
        ((EditorBottomSheet) owner.contextRef.get()).dismissDelayed();
    }


}
