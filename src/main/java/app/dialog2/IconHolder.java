/*
 * A list row showing an icon. When tapped, it stores its position as the owning ChipAdapter's
 * selection and dismisses the ChoiceListSheet that the adapter refers to.
 */
package app.dialog2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;

import app.notification.ChipAdapter;

public final class IconHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The adapter whose selectedPosition this row writes and whose fragmentRef leads back to the
     * sheet.
     */
    public final ChipAdapter owner;
    public AppCompatImageView iconView;

    public IconHolder(final ChipAdapter chipAdapter, View view) {
        super(view);
        owner = chipAdapter;
        // Find views
        iconView = view.findViewById(R.id.icon);
        // The whole item view is the click target; ChoiceListSheet.onDestroy removes this listener
        // again.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is the row's place in the adapter at click time, which is
        // RecyclerView.NO_POSITION (-1) while it has none. The selection is stored before the
        // dismiss so getResultValue sees it, and fragmentRef must still resolve to a
        // ChoiceListSheet.
        owner.selectedPosition = getBindingAdapterPosition();
        ((ChoiceListSheet) owner.fragmentRef.get()).dismissDelayed();
    }


}
