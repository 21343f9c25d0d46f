package step;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;

import app.chart.ChartAdapter;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;
import app.quatedex.observers.StepDeleteClickListener;
import app.ui.BackgroundTask2;
import chart.data.ChartStepData;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.ui.step.StepDetailsFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Row of the step details list (ChartAdapter kind 2, layout step_entry_v2): the time, the value with
 * its kind's icon, and an indicator for entries that are not stored yet. A tap on the row picks its
 * reading in the day chart (again: clears it); its delete button removes the reading and offers undo,
 * as the other details rows do.
 */
public final class ObserverEntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ChartAdapter adapter;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView iconLabel;
    public final View indicatorView;

    public ObserverEntryHolder(ChartAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.step_entry_title);
        this.subtitleView = view.findViewById(R.id.step_entry_value);
        this.iconLabel = this.subtitleView;
        this.indicatorView = view.findViewById(R.id.step_entry_indicator);
        view.findViewById(R.id.pager_05c7).setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        ChartAdapter chartAdapter = this.adapter;
        if (getBindingAdapterPosition() <= -1) {
            return;
        }
        StepDetailsFragment fragment = (StepDetailsFragment) chartAdapter.fragmentRef.get();
        if (id == R.id.pager_05c7) {
            ActivityEntity entity = (ActivityEntity) ((SortedList) chartAdapter.data).get(getBindingAdapterPosition());
            int position = getBindingAdapterPosition();
            boolean selected = position == chartAdapter.selectedPosition;
            if (selected) {
                chartAdapter.selectedPosition = -1;
                fragment.binding.chartView.setSelectedEntity(null);
            }
            chartAdapter.takeOut(entity, position); // a picked row below it moves up
            List entries = ((ChartStepData) fragment.pendingData.getValue()).activityEntities;
            int index = entries.indexOf(entity);
            entries.remove(entity);
            // the stored row's delete (BackgroundTask2's step kind) on the database executor; a workout's row
            // hands back the workout and its values, which the undo stores again
            ((AppComponent) SharedHolder.getInstance()).getDatabase();
            java.util.concurrent.Future removed = ((ExecutorService) AppDatabase.executorHolder.executor).submit(new BackgroundTask2(entity, 4));
            chartAdapter.loadData(false, false);
            Snackbar snackbar = SnackbarFactory.make(fragment.getView(), R.string.horizontalDivider, 0);
            snackbar.setAction(R.string.action_undo, new StepDeleteClickListener(chartAdapter, snackbar, entity, selected, position, index, entries, removed));
            snackbar.show();
        } else if (id == R.id.pager_05cb) {
            if (chartAdapter.selectedPosition != getBindingAdapterPosition()) {
                chartAdapter.notifyItemChanged(chartAdapter.selectedPosition);
                chartAdapter.selectedPosition = getBindingAdapterPosition();
                fragment.binding.chartView.setSelectedEntity((ActivityEntity) ((SortedList) chartAdapter.data).get(chartAdapter.selectedPosition));
            } else {
                chartAdapter.notifyItemChanged(chartAdapter.selectedPosition); // the row is redrawn unpicked
                chartAdapter.selectedPosition = -1;
                fragment.binding.chartView.setSelectedEntity(null);
            }
            chartAdapter.notifyItemChanged(chartAdapter.selectedPosition);
        }
    }
}
