/*
 * A list row for OptionListAdapter that shows a single text. A tap on the whole row moves the
 * adapter's selection to this row, redraws the old and new rows, and dismisses the sheet the
 * adapter refers to.
 */
package app.dialog2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class TextHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final OptionListAdapter owner;
    public MaterialTextView textView;

    public TextHolder(final OptionListAdapter options, final View itemView) {
        super(itemView);
        owner = options;
        // Find views
        textView = itemView.findViewById(android.R.id.text1);
        // Unlike LabelHolder, the whole item view takes the click here.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(final View itemView) {
        OptionListAdapter adapter = owner;
        // The previous index is notified before it is replaced, so both rows rebind; for example,
        // moving from 0 to 3 redraws rows 0 and 3.
        adapter.notifyItemChanged(adapter.selectedIndex);
        adapter.selectedIndex = getBindingAdapterPosition();
        // After the new row is notified, contextRef must resolve to an EditorBottomSheet for the
        // dismiss.
        owner.notifyItemChanged(owner.selectedIndex);
        ((EditorBottomSheet) owner.contextRef.get()).dismissDelayed();
    }


}
