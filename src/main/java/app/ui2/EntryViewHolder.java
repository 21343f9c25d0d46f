/*
 * Binds one battery history row and handles its two kinds of click: tapping the row moves the
 * adapter's selected position to it, and the delete button removes the entry. Deletion changes
 * shared adapter state in a fixed order. It first adjusts selectedPosition against the current
 * item count, then removes the entity from the differ and refreshes the fragment's chart and the
 * list. It then saves the new selection, queues database work on the write executor, and shows a
 * snackbar whose action receives the removed entity and a restore position.
 */
package app.ui2;

import android.view.View;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;
import com.google.android.material.snackbar.Snackbar;
import app.ui.BackgroundTask;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BatteryEntity;
import hu.selronia.quatedex.ui.main.BatteryDetailsFragment;

import java.util.concurrent.ExecutorService;

public final class EntryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {
    public final BatteryDetailsAdapter adapter;
    public final MaterialTextView labelView;
    public final MaterialTextView timeView;
    public final MaterialTextView durationView;
    public final MaterialTextView countView;
    public final MaterialTextView distanceView;
    public final MaterialTextView caloriesView;
    public final LinearProgressIndicator progressBar;

    /**
     * The holder listens to both the delete button and the row root, and onClick tells the two
     * apart by view id.
     */
    public EntryViewHolder(BatteryDetailsAdapter chartAdapter, View view) {
        super(view);
        this.adapter = chartAdapter;
        this.labelView = (MaterialTextView) view.findViewById(R.id.timeLabel);
        this.timeView = (MaterialTextView) view.findViewById(R.id.timeEntered);
        this.durationView = (MaterialTextView) view.findViewById(R.id.duration);
        this.countView = (MaterialTextView) view.findViewById(R.id.stepsTxt);
        this.distanceView = (MaterialTextView) view.findViewById(R.id.distanceTxt);
        this.caloriesView = (MaterialTextView) view.findViewById(R.id.caloriesTxt);
        this.progressBar = (LinearProgressIndicator) view.findViewById(R.id.progress);
        ((MaterialButton) view.findViewById(R.id.deleteEntry)).setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        BatteryDetailsAdapter chartAdapter = this.adapter;
        if (id == R.id.deleteEntry) {
            // getBindingAdapterPosition returns -1 when the row is no longer bound to a position,
            // so a tap on a row that is going away does nothing.
            if (getBindingAdapterPosition() > -1) {
                BatteryEntity batteryEntity = (BatteryEntity) chartAdapter.differ.get(getBindingAdapterPosition());
                int bindingAdapterPosition = getBindingAdapterPosition();
                int restorePosition = -1;
                int selected = chartAdapter.selectedPosition;
                if (selected > -1) {
                    // The item count is read before the removal, so the last row is at
                    // getItemCount() - 1. If the selected row is deleted and is not the last one,
                    // the selection keeps the same index, which the following item then takes. If
                    // it is the last row, the selection and both chart selections are cleared.
                    // Example: with 5 items, deleting the selected row 4 sets the selection to -1.
                    if (selected == bindingAdapterPosition) {
                        if (bindingAdapterPosition < chartAdapter.getItemCount() - 1) {
                            chartAdapter.selectedPosition = bindingAdapterPosition;
                        } else {
                            chartAdapter.selectedPosition = -1;
                            ((BatteryDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartsView.setSelection(null, null, null);
                            ((BatteryDetailsFragment) chartAdapter.fragmentRef.get()).binding.detailsChart.setSelection(null, null, null);
                        }
                        restorePosition = bindingAdapterPosition;
                    } else {
                        // A selection after the deleted row moves down by one so it still points
                        // at the same entity, while restorePosition keeps the old index. Example:
                        // with row 4 selected, deleting row 2 gives selection 3 and
                        // restorePosition 4.
                        if (selected > bindingAdapterPosition) {
                            chartAdapter.selectedPosition = selected - 1;
                        }
                        restorePosition = selected;
                    }
                }
                chartAdapter.differ.remove(batteryEntity);
                ((BatteryDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView.refresh();
                chartAdapter.notifyDataSetChanged();
                // This saves the already adjusted selection, which may be -1.
                chartAdapter.saveBatteryEntry(chartAdapter.selectedPosition);
                ((AppComponent) SharedHolder.getApp()).getDatabase();
                ((ExecutorService) AppDatabase.executors.writeExecutor).execute(new BackgroundTask(batteryEntity, 2));
                Snackbar snackbar = SnackbarFactory.make(((BatteryDetailsFragment) chartAdapter.fragmentRef.get()).binding.sheetChartContainer, 2132017640, 0);
                // The action gets the removed entity and restorePosition, which stays -1 when
                // nothing was selected.
                snackbar.setAction(2132017684, new CallContactClickListener(chartAdapter, batteryEntity, restorePosition));
                snackbar.show();
                return;
            }
            return;
        }
        // Only a view with id ccli counts as a row click; a view with any other id is ignored.
        if (view.getId() != R.id.ccli) {
            return;
        }
        // Tapping the row that is already selected does nothing. Otherwise both the old and new
        // rows are redrawn and the new position is saved.
        if (chartAdapter.selectedPosition != getBindingAdapterPosition()) {
            chartAdapter.notifyItemChanged(chartAdapter.selectedPosition);
            chartAdapter.selectedPosition = getBindingAdapterPosition();
            chartAdapter.notifyItemChanged(chartAdapter.selectedPosition);
            chartAdapter.saveBatteryEntry(chartAdapter.selectedPosition);
        }
    }
}
