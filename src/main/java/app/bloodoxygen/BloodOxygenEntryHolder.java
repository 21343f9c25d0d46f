/*
 * Backs one row of the blood oxygen entry list. Tapping the delete button removes the reading from
 * the adapter, the fragment's period data and the database, then offers an undo snackbar. Tapping
 * the row picks or unpicks it and mirrors that in the fragment's chart. The adapter's data,
 * selectedPosition and fragment reference are changed in place here.
 */
package app.bloodoxygen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.chart.ChartAdapter;
import app.chart.DeleteClickListener;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.core2.TaskRunnable;
import app.keyset.SnackbarFactory;
import com.google.android.material.snackbar.Snackbar;
import chart.data.ChartBloodOxygenData;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDetailsFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BloodOxygenEntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ChartAdapter adapter;
    public final MaterialTextView dateView;
    public final MaterialButton deleteButton;
    public final MaterialTextView noteView;
    public final MaterialTextView valueView;

    /**
     * Both the delete button and the row view send clicks to this holder, which tells them apart
     * by view id.
     */
    public BloodOxygenEntryHolder(ChartAdapter adapter2, View view) {
        super(view);
        this.adapter = adapter2;
        this.dateView = (MaterialTextView) view.findViewById(2131363276);
        this.valueView = (MaterialTextView) view.findViewById(2131363278);
        MaterialButton materialButton = (MaterialButton) view.findViewById(2131363271);
        this.deleteButton = materialButton;
        materialButton.setOnClickListener(this);
        this.noteView = (MaterialTextView) view.findViewById(2131363282);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        ChartAdapter chartAdapter = this.adapter;
        if (id == 2131363271) {
            // A row already removed or not yet laid out has no valid position, so the click is
            // ignored.
            if (getBindingAdapterPosition() <= -1) {
                return;
            }
            final BloodOxygenEntity entity = (BloodOxygenEntity) ((SortedList) chartAdapter.data).get(getBindingAdapterPosition());
            final int bindingAdapterPosition = getBindingAdapterPosition();
            // Deleting the picked row clears the selection first so the chart does not keep
            // showing a removed entry; the flag is kept for the undo.
            final boolean deselection = bindingAdapterPosition == chartAdapter.selectedPosition;
            if (deselection) {
                chartAdapter.selectedPosition = -1;
                ((BloodOxygenDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView.setSelectedEntity((BloodOxygenEntity) null);
            }
            chartAdapter.takeOut(entity, bindingAdapterPosition); // a picked row below it moves up
            final List<BloodOxygenEntity> bloodOxygenEntities = ((ChartBloodOxygenData) ((BloodOxygenDetailsFragment) chartAdapter.fragmentRef.get()).periodLiveData.getValue()).bloodOxygenEntries;
            // The index in the fragment's list is taken before removal so the undo listener can
            // put the entity back at the same place.
            final int position = bloodOxygenEntities.indexOf(entity);
            bloodOxygenEntities.remove(entity);
            ((AppComponent) SharedHolder.getInstance()).getDatabase();
            ((ExecutorService) AppDatabase.executors.databaseExecutor).execute(new TaskRunnable(entity, 14));
            // Work on the entity is queued on the database executor while the list is reloaded at
            // once, so the row goes without waiting for that work.
            chartAdapter.loadData(false, false);
            final Snackbar dialog = SnackbarFactory.create(((BloodOxygenDetailsFragment) chartAdapter.fragmentRef.get()).getView(), 2132017640, 0);
            // The undo action gets everything the removal changed: the entity, whether it was
            // picked, its adapter position, its list index and the list.
            dialog.setAction(2132017684, new DeleteClickListener(chartAdapter, dialog, entity, deselection, bindingAdapterPosition, position, bloodOxygenEntities, 2));
            dialog.show();
        } else if (id == 2131363275 && getBindingAdapterPosition() > -1) {
            // Picking a new row redraws the old one, then stores and shows the new pick; tapping
            // the picked row again clears the selection.
            if (chartAdapter.selectedPosition != getBindingAdapterPosition()) {
                chartAdapter.notifyItemChanged(chartAdapter.selectedPosition);
                chartAdapter.selectedPosition = getBindingAdapterPosition();
                BloodOxygenEntity entity2 = (BloodOxygenEntity) ((SortedList) chartAdapter.data).get(getBindingAdapterPosition());
                ((BloodOxygenDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView.setSelectedEntity(entity2);
                // The chart width is split into 24 hour slots and the entry's hour slot is
                // centred: with a 2400 px wide child, hour 10 and a 1000 px view, it scrolls to
                // 100 * 10 - 500 = 500.
                if (((BloodOxygenDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView.isScrollable()) {
                    // Centre the selected hour in the scroll view
                    ((BloodOxygenDetailsFragment) chartAdapter.fragmentRef.get()).binding.scrollView.smoothScrollTo((((BloodOxygenDetailsFragment) chartAdapter.fragmentRef.get()).binding.scrollView.getChildAt(0).getWidth() / 24) * entity2.hour - ((BloodOxygenDetailsFragment) chartAdapter.fragmentRef.get()).binding.scrollView.getWidth() / 2, 0);
                }
            } else {
                chartAdapter.notifyItemChanged(chartAdapter.selectedPosition); // the row is redrawn unpicked
                chartAdapter.selectedPosition = -1;
                ((BloodOxygenDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView.setSelectedEntity((BloodOxygenEntity) null);
            }
            chartAdapter.notifyItemChanged(chartAdapter.selectedPosition);
        }
    }
}
