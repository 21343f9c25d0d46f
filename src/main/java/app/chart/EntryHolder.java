/*
 * Binds one chart list row and handles its taps. The button removes the row's PulseEntity from the
 * adapter's sorted list and from the fragment's period entries, hands it to a background task,
 * reloads the adapter and shows an undo snackbar. A tap on the row toggles selection. The
 * selection lives in adapter.selectedPosition, which the adapter shares, and is mirrored to the
 * fragment's chart view through setSelectedEntity. All fragment access goes through
 * adapter.fragmentRef.
 */
package app.chart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;
import com.google.android.material.snackbar.Snackbar;
import app.ui.BackgroundTask;

import chart.data.ChartPulseData;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.ui.pulse.PulseDetailsFragment;

import java.lang.ref.Reference;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Holds the views of one row; the adapter field gives it the shared sorted data, the selected
 * position and the fragment reference.
 */
public final class EntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ChartAdapter adapter;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialButton actionButton;
    public final MaterialTextView valueView;

    public EntryHolder(ChartAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (MaterialTextView) view.findViewById(R.id.listItear);
        this.subtitleView = (MaterialTextView) view.findViewById(R.id.hoverTextColor);
        MaterialButton button = (MaterialButton) view.findViewById(R.id.animator);
        this.actionButton = button;
        // The button and the whole row both send clicks to this holder's onClick, which tells them
        // apart by view id.
        button.setOnClickListener(this);
        this.valueView = (MaterialTextView) view.findViewById(R.id.listItemValue);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        ChartAdapter adapter = this.adapter;
        if (id == R.id.animator) {
            // getBindingAdapterPosition returns -1 while the holder is not bound to a position, so
            // a tap in that state does nothing.
            if (getBindingAdapterPosition() > -1) {
                PulseEntity entity = (PulseEntity) ((SortedList) adapter.data).get(getBindingAdapterPosition());
                int position = getBindingAdapterPosition();
                // Selection is checked before takeOut, because takeOut shifts positions; if the
                // removed row was selected, the selection is cleared in the adapter and on the
                // chart.
                boolean selected = position == adapter.selectedPosition;
                Reference fragmentRef = adapter.fragmentRef;
                if (selected) {
                    adapter.selectedPosition = -1;
                    ((PulseDetailsFragment) fragmentRef.get()).binding.chartView.setSelectedEntity(null);
                }
                adapter.takeOut(entity, position); // a picked row below it moves up
                List list = ((ChartPulseData) ((PulseDetailsFragment) fragmentRef.get()).periodLiveData.getValue()).pulseEntries;
                // The entry's index in the fragment's list is read before the removal, so the undo
                // listener receives the old place along with the adapter position and the selected
                // flag.
                int index = list.indexOf(entity);
                list.remove(entity);
                ((AppComponent) SharedHolder.getComponent()).appDatabase().getClass();
                ((ExecutorService) AppDatabase.executorHolder.executor).execute(new BackgroundTask(entity, 11));
                adapter.loadData(false, false);
                // Offer an undo that restores the entry at its old place
                Snackbar snackbar = SnackbarFactory.make(((PulseDetailsFragment) fragmentRef.get()).getView(), R.string.horizontalDivider, 0);
                snackbar.setAction(R.string.action_undo, new DeleteClickListener(adapter, snackbar, entity, selected, position, index, list, 0));
                snackbar.show();
                return;
            }
        } else if (id == R.id.listitem && getBindingAdapterPosition() > -1) {
            // When a different row is picked, the old selected row is notified so it redraws
            // unpicked, and the shared notify after this branch redraws the new one.
            if (adapter.selectedPosition != getBindingAdapterPosition()) {
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.selectedPosition = getBindingAdapterPosition();
                PulseEntity entity = (PulseEntity) ((SortedList) adapter.data).get(getBindingAdapterPosition());
                ((PulseDetailsFragment) adapter.fragmentRef.get()).binding.chartView.setSelectedEntity(entity);
                // Example: a content width of 2400 gives 2400 / 24 = 100 per hour. For hour 5 and
                // a view 1080 wide, the target is 500 - 540 = -40. The integer division happens
                // before the multiply.
                if (((PulseDetailsFragment) adapter.fragmentRef.get()).binding.chartView.isScrollable()) {
                    // Center the chart on the hour of the selected entry
                    ((PulseDetailsFragment) adapter.fragmentRef.get()).binding.scrollView
                            .smoothScrollTo(((PulseDetailsFragment) adapter.fragmentRef.get()).binding.scrollView.getChildAt(0)
                            .getWidth() / 24 * entity.hour
                            - ((PulseDetailsFragment) adapter.fragmentRef.get()).binding.scrollView.getWidth() / 2, 0);
                }
            } else {
                // Tapping the selected row again clears the selection; the row is redrawn unpicked.
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.selectedPosition = -1;
                ((PulseDetailsFragment) adapter.fragmentRef.get()).binding.chartView.setSelectedEntity(null);
            }
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
    }
}
