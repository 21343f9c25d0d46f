/*
 * Shows the dialog's colors array as a list of tinted circle swatches, one per entry, and keeps
 * the chosen index in selectedPosition. ColorViewHolder builds each row and updates
 * selectedPosition when a row is tapped. ColorPickerDialog reads that index when OK is pressed.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.DrawableResolver;

import hu.selronia.quatedex.R;

public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index into dialog.colors of the chosen swatch. It starts at 0, the no-color entry, until the
     * dialog finds the entry matching the current color.
     */
    public int selectedPosition = 0;
    public final ColorPickerDialog dialog;

    public ColorAdapter(ColorPickerDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_color, parent, false);
        return new ColorViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ColorViewHolder) holder).swatch.setSelected(position == selectedPosition);
        ((ColorViewHolder) holder).swatch.setImageDrawable(DrawableResolver.getDrawable(dialog.getContext(), R.drawable.circle).mutate());
        ((ColorViewHolder) holder).swatch.getDrawable().setTint(dialog.colors[position].count);
    }

    @Override
    public int getItemCount() {
        // Gives zero items once the dialog's onDestroy has set colors to null.
        return dialog.colors != null ? dialog.colors.length : 0;
    }
}
