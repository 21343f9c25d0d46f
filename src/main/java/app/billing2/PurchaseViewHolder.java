/*
 * Row holder for the purchase list; PurchaseAdapter sets its binding field right after
 * construction.
 */
package app.billing2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChipItemBinding;

public final class PurchaseViewHolder extends RecyclerView.ViewHolder {
    public ChipItemBinding binding;

    public PurchaseViewHolder(View view) {
        super(view);
    }
}
