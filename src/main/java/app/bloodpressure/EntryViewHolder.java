/*
 * Binds the views of one blood-pressure entry row and handles its clicks, working on the shared
 * state of the ChartAdapter it was built with. A row click toggles which entry is picked, keeping
 * the adapter's selectedPosition, the details fragment's chart and its horizontal scroller in
 * step. A delete click takes the entry out of the adapter and the fragment's period data and
 * queues a TaskRunnable on the database executor. It then shows a snackbar whose action is a
 * DeleteClickListener holding the removed entry and its old positions.
 */
package app.bloodpressure;

import android.view.View;

import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.chart.ChartAdapter;
import app.chart.DeleteClickListener;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.core2.TaskRunnable;
import app.keyset.SnackbarFactory;
import com.google.android.material.snackbar.Snackbar;

import chart.data.ChartBloodPressureData;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDetailsFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class EntryViewHolder
        extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MaterialTextView dateText;
    public final MaterialTextView valueText ;
    public final MaterialTextView noteText;
    public final MaterialButton deleteButton;
    public final MaterialTextView timeText;
    /**
     * Shared by every row of the list. onClick reads and writes its selectedPosition, sorted data
     * and weak fragmentRef, so all rows see one selection.
     */
    public final ChartAdapter adapter;

    @Override
    public void onClick(View v) {
        
        Snackbar snackBar;

        // The constructor registers this holder on both the row view and the delete button, so the
        // clicked view's id picks the path. The delete button's id goes to the delete branch
        // below, one other id goes to the selection toggle, and any other id does nothing. A click
        // on a row whose adapter position is NO_POSITION, such as one being removed, is also
        // ignored.
        int viewId = v.getId();
    
        if (viewId != 2131363271) {
            if (viewId != 2131363275 || this.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Clicking the row toggles its selection in the chart
            if (this.adapter.selectedPosition != this.getBindingAdapterPosition()) {

                // The previously picked row is redrawn first, so it loses its highlight before the
                // new pick is stored.
                int oldId = this.adapter.selectedPosition;
                this.adapter.notifyItemChanged(oldId);
                this.adapter.selectedPosition = this.getBindingAdapterPosition();

                // The entity is read from the adapter's SortedList at this holder's current
                // position, so it matches what the row shows even after earlier inserts or
                // removals.
                BloodPressureEntity selectedEntity = (BloodPressureEntity) ((SortedList) this.adapter.data).get
                        (this.getBindingAdapterPosition());
                ((BloodPressureDetailsFragment) this.adapter.fragmentRef.get()).binding.chart.setSelectedEntity(selectedEntity);

                // Scrolling happens only when the chart reports an active selection. The x target
                // centres the entry's hour: the scroller's content width is cut into 24 hour slots
                // and half the viewport is taken off. With 2400 px of content, hour 13 and a 1000
                // px scroller: 2400 / 24 = 100, 100 * 13 = 1300, and 1300 - 500 = 800. The width
                // is divided before multiplying, so the remainder of width / 24 is dropped.
                if (((BloodPressureDetailsFragment) this.adapter.fragmentRef.get()).binding.chart.isSelectionActive()) {

                    ((BloodPressureDetailsFragment) this.adapter.fragmentRef.get()).binding.scroller.smoothScrollTo(
                            // x
                            ((BloodPressureDetailsFragment) this.adapter.fragmentRef.get()).binding.scroller.getChildAt(0).
                                    getWidth() / 24 * selectedEntity.hour - ((BloodPressureDetailsFragment) this.adapter.fragmentRef.get()).binding.scroller.getWidth() / 2,
                            // y
                            0);
                }
            }
            else {
                // Clicking the selected row again clears the selection in the adapter and the
                // chart; the row is redrawn unpicked.
                this.adapter.notifyItemChanged(this.adapter.selectedPosition);
                this.adapter.selectedPosition = -1;
                ((BloodPressureDetailsFragment) this.adapter.fragmentRef.get()).binding.chart.setSelectedEntity(null);
            }
                // Redraws whatever row selectedPosition now names. After a new pick this is the
                // clicked row, so it is drawn picked.
                this.adapter.notifyItemChanged(this.adapter.selectedPosition);
                return;
                
            }
            // Delete button: remove the entry, delete it in the background and offer an undo action
            if (this.getBindingAdapterPosition() > -1) {
               
                // The entity and its position are taken before takeOut changes the adapter's list.
                BloodPressureEntity entryToRemove = (BloodPressureEntity) ((SortedList) this.adapter.data).get
                        (this.getBindingAdapterPosition());
                int pos = this.getBindingAdapterPosition();
                // Whether the deleted row was the picked one is saved now, because the selection
                // is cleared just below and the snackbar action receives this flag.
                boolean isSelectedPos = pos == this.adapter.selectedPosition;
                
                if (isSelectedPos) {
                    this.adapter.selectedPosition = -1;
                    ((BloodPressureDetailsFragment) this.adapter.fragmentRef.get()).binding.chart.setSelectedEntity(null);
                }
                this.adapter.takeOut(entryToRemove, pos); // a picked row below it moves up

                List periodEntries = ((ChartBloodPressureData) ((BloodPressureDetailsFragment) this.adapter.fragmentRef.get()).periodLiveData.getValue()).bloodPressureEntries;
                // The entry's index in the period list is read before it is removed there, so the
                // snackbar action gets its old spot. indexOf gives -1 if the period data never
                // held it.
                int index = periodEntries.indexOf(entryToRemove);
                periodEntries.remove(entryToRemove);
                // The delete runs through AppDatabase's executor, not on the click's thread. The
                // row has already left the adapter, so the list does not wait for the database.
                AppComponent appComponent = (AppComponent) SharedHolder.getComponent();
                appComponent.getDatabaseComponent().getClass();

                ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                        new TaskRunnable(entryToRemove,16));
                this.adapter.loadData(false, false);

                snackBar = SnackbarFactory.make(
                        ((BloodPressureDetailsFragment) this.adapter.fragmentRef.get()).getView(),
                        2132017640, 0);
                // The action listener gets the adapter, this snackbar, the removed entity, its old
                // adapter position, the selection flag, the period-list index and that list. All
                // of these were captured before the removal above.
                snackBar.setAction(
                        2132017684,
                        new DeleteClickListener(
                                this.adapter, snackBar,
                                entryToRemove, isSelectedPos,
                                pos,index, periodEntries,3));
				snackBar.show();

                return;
            }
        }
    
    
    public EntryViewHolder(ChartAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;


        // Each child view is looked up once here and kept in a final field, so binding code can
        // set text without repeated findViewById calls.
        View view = itemView.findViewById(2131363276);
        this.dateText = (MaterialTextView)view;
        View findViewById = itemView.findViewById(2131363278);
        this.valueText = (MaterialTextView)findViewById;
        findViewById = itemView.findViewById(2131363279);
        this.noteText = (MaterialTextView)findViewById;
        view = (View)itemView.findViewById(2131363271);
        this.deleteButton = (MaterialButton)view;
        this.deleteButton.setOnClickListener(this);
        view = itemView.findViewById(2131363282);
        this.timeText = (MaterialTextView)view;
		// The row view and deleteButton share this holder as their listener, and onClick tells
		// them apart by view id.
		itemView.setOnClickListener(this);
	}
}
