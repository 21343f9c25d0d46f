/*
 * Passes a tap on a button row in the call chart list on to the action button of the enclosing
 * CallMainFragment, so both run the same click handler. The tap is dropped when the row has no
 * adapter position or when the adapter's fragment reference is missing or cleared.
 */
package app.call.chart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseCardBinding;

import hu.selronia.quatedex.ui.call.CallMainFragment;

public final class MainButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseCardBinding binding;

    public MainButtonHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View v) {
        if (getBindingAdapterPosition() > -1) {
            ContactAdapter contactAdapter = (ContactAdapter) getBindingAdapter();
            if (contactAdapter.fragmentRef != null && contactAdapter.fragmentRef.get() != null) {
                ((CallMainFragment) ((CallChartFragment) contactAdapter.fragmentRef.get()).getParentFragment())
                        .binding.actionButton.callOnClick();
            }
        }
    }
}
