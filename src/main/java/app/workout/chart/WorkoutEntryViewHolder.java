/*
 * Binds one workout value row of a ChartAdapter and handles two kinds of click on it. A click on
 * the view with the select id toggles that row as the adapter's selected row, shows the choice in
 * the WorkoutDetailsFragment's chart view and scrolls a scrollable chart to the value's time. A
 * click on the button removes the value from the adapter and from the fragment's pulse entries,
 * queues a background task on the database executor, reloads and offers an undo in a snackbar.
 * Both paths read and change the adapter's selectedPosition and reach the fragment through its
 * fragmentRef.
 */
package app.workout.chart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import chart.data.ChartWorkoutData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import app.chart.ChartAdapter;
import app.chart.DeleteClickListener;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.ui.workout.WorkoutDetailsFragment;

import java.lang.ref.Reference;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.keyset.SnackbarFactory;

import app.ui.BackgroundTask;

import com.google.android.material.snackbar.Snackbar;

public final class WorkoutEntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ChartAdapter adapter;
    public final MaterialTextView caloriesView;
    public final MaterialTextView durationView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;


    /**
     * The same listener is set on the button and on the whole row view; onClick tells them apart
     * by view id.
     */
    public WorkoutEntryViewHolder(ChartAdapter chartAdapter, View view) {
        super(view);
        this.adapter = chartAdapter;
        this.titleView = (MaterialTextView) view.findViewById(2131363276);
        this.subtitleView = (MaterialTextView) view.findViewById(2131363278);
        ((MaterialButton) view.findViewById(2131363271)).setOnClickListener(this);
        this.durationView = (MaterialTextView) view.findViewById(2131363277);
        this.caloriesView = (MaterialTextView) view.findViewById(2131363282);
        view.setOnClickListener(this);
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // listenerKind is used only by the snackbar action built at the end of the remove path.
        int listenerKind = 1;
        int id = view.getId();
        ChartAdapter chartAdapter = this.adapter;
        // Any id other than the button's comes here; only the select id with a bound position does
        // anything, and every other click returns unchanged.
        if (id != 2131363271) {
            // getBindingAdapterPosition returns -1 (NO_POSITION) while the row is not bound to the
            // adapter, so clicks on such a row are ignored.
            if (id == 2131363275 && getBindingAdapterPosition() > -1) {
                int previousPosition = chartAdapter.selectedPosition;
                if (previousPosition != getBindingAdapterPosition()) {
                    // The previous row is redrawn before selectedPosition moves, so it loses its
                    // highlight.
                    chartAdapter.notifyItemChanged(chartAdapter.selectedPosition);
                    chartAdapter.selectedPosition = getBindingAdapterPosition();
                    WorkoutValueEntity workoutValueEntity = (WorkoutValueEntity) ((SortedList) chartAdapter.data).get(getBindingAdapterPosition());
                    ((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView.setSelectedEntity(workoutValueEntity);
                    if (((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView.isScrollable()) {
                        // Scroll so that the selected entry's time is centred in the chart
                        double width = ((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).binding.scrollView.getChildAt(0).getWidth() / (((double) (((ChartWorkoutData) ((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).dataLiveData.getValue()).workoutEntity.timeEnd - ((ChartWorkoutData) ((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).dataLiveData.getValue()).workoutEntity.timeStart)));
                        // Pixels per time unit are the content width over the workout's span. For
                        // example, 2000 px over a span of 1,000,000 gives 0.002; an entry 500,000
                        // after timeStart lands at x 1000, and with an 800 px viewport the scroll
                        // target is 1000 - 400 = 600.
                        long time = workoutValueEntity.time - ((ChartWorkoutData) ((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).dataLiveData.getValue()).workoutEntity.timeStart;
                        ((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).binding.scrollView.smoothScrollTo(((int) (width * time)) - (((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).binding.scrollView.getWidth() / 2), 0);
                    }
                } else {
                    chartAdapter.notifyItemChanged(chartAdapter.selectedPosition); // the row is redrawn unpicked
                    chartAdapter.selectedPosition = -1;
                    ((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView.setSelectedEntity(null);
                }
                // Runs after selectedPosition has its new value, so in the select branch it
                // redraws the newly picked row.
                chartAdapter.notifyItemChanged(chartAdapter.selectedPosition);
                return;
            }
            return;
        }
        // This uses the same unbound-position guard as the select path. The entity and its
        // position are read here, before takeOut changes the adapter's data.
        if (getBindingAdapterPosition() > -1) {
            WorkoutValueEntity removedEntity = (WorkoutValueEntity) ((SortedList) chartAdapter.data).get(getBindingAdapterPosition());
            int removedPosition = getBindingAdapterPosition();
            // This is recorded before the selection is cleared, so the undo action still knows
            // whether the value was selected.
            boolean wasSelected = removedPosition == chartAdapter.selectedPosition;
            Reference reference = chartAdapter.fragmentRef;
            if (wasSelected) {
                chartAdapter.selectedPosition = -1;
                ((WorkoutDetailsFragment) reference.get()).binding.chartView.setSelectedEntity(null);
            }
            chartAdapter.takeOut(removedEntity, removedPosition); // a picked row below it moves up
            // pulseEntries belongs to the fragment's current ChartWorkoutData. The entity's index
            // there is taken before the removal and is -1 if the entity was absent.
            List list = ((ChartWorkoutData) ((WorkoutDetailsFragment) reference.get()).dataLiveData.getValue()).pulseEntries;
            int indexOf = list.indexOf(removedEntity);
            // remove(Object) drops only the first element equal to the entity.
            list.remove(removedEntity);
            ((AppComponent) SharedHolder.getInstance()).getDatabase().getClass();
            ((ExecutorService) AppDatabase.databaseSettings.databaseExecutor).execute(new BackgroundTask(removedEntity, 26));
            // The reload follows both local removals, so the adapter no longer shows the value.
            chartAdapter.loadData(false, false);
            // The snackbar action undoes the removal
            Snackbar builder = SnackbarFactory.make(((WorkoutDetailsFragment) reference.get()).getView(), 2132017640, 0);
            // The undo action receives everything needed to put the value back: the entity,
            // whether it was selected, its adapter position, its index in pulseEntries and that
            // list itself.
            builder.setAction(2132017684, new DeleteClickListener(chartAdapter, builder, removedEntity, wasSelected, removedPosition, indexOf, list, listenerKind));
            builder.show();
            return;
        }
    }
}
