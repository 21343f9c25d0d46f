/*
 * One click listener serves two adapters, and the constructor that runs sets the mode: 0 for a
 * battery row, 1 for a searchable contact. Mode 0 hands the battery record and its position to a
 * DbUpdateTask on the second executor of the database settings. Mode 1 puts the stored contact
 * back at its position in the edit fragment's view-model list.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.call.chart.SearchableContactAdapter;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BatteryEntity;
import hu.selronia.quatedex.db.ContactEntity;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class CallContactClickListener implements View.OnClickListener {
    public final int mode;
    public final Object item;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public CallContactClickListener(BatteryDetailsAdapter adapter, BatteryEntity item, int index) {
        this.mode = 0;
        this.adapter = adapter;
        this.item = item;
        this.position = index;
    }

    public CallContactClickListener(SearchableContactAdapter adapter, int index, ContactEntity value) {
        this.mode = 1;
        this.adapter = adapter;
        this.position = index;
        this.item = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((AppComponent) SharedHolder.getAppComponent()).getDatabase();
                ((ExecutorService) AppDatabase.databaseSettings.second).execute(new DbUpdateTask(this, (BatteryEntity) this.item, this.position));
                break;
            default:
                SearchableContactAdapter adapter = (SearchableContactAdapter) this.adapter;

                // The current list is copied before the insert, so setValue receives a new list
                // object. The position must lie between 0 and the list's size, or add throws
                // IndexOutOfBoundsException. The adapter's fragment must still be referenced.
                List<ContactEntity> list = new ArrayList<ContactEntity>((Collection) ((CallContactsEditFragment) adapter.fragmentRef.get()).viewModel.state.getValue());
                list.add(this.position, (ContactEntity) this.item);
                ((CallContactsEditFragment) adapter.fragmentRef.get()).viewModel.state.setValue(list);
        }
    }
}
