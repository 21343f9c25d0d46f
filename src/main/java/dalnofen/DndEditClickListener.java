/*
 * Click handler for the schedule edit screen, one instance per control, with kind choosing the
 * action: kind 0 closes the screen, kinds 1 and 2 open the time picker for the start and end time,
 * and any other kind handles a switch.
 */
package dalnofen;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.binding.TimePickerHelper;

import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.ui.dnd.DndEditFragment;

public final class DndEditClickListener implements View.OnClickListener {
    public final int kind;

    public final DndEditFragment fragment;

    public DndEditClickListener( DndEditFragment dndEditFragment, int i ) {
        this.kind = i;
        this.fragment = dndEditFragment;
    }

    @Override
    public void onClick( View view ) {
        switch( this.kind ) {
            case 0:
                this.fragment.performCloseAndBackButton();
                return;
            case 1:
                DndEditFragment dndEditFragment = this.fragment;
                // The picker is given request code 1 (2 for the end time below), the field's hint
                // as its title and the entity's current start time, so the entity must already be
                // loaded before this is clicked.
                TimePickerHelper.showTimePicker( dndEditFragment.getParentFragmentManager(), dndEditFragment, 1, dndEditFragment.binding.timeStartLayout.getHint().toString(), ( (DndEntity) dndEditFragment.viewModel.dndEntity.getValue() ).getTimeStart(), false );
                return;
            case 2:
                DndEditFragment dndEditFragment2 = this.fragment;
                TimePickerHelper.showTimePicker( dndEditFragment2.getParentFragmentManager(), dndEditFragment2, 2, dndEditFragment2.binding.timeEndLayout.getHint().toString(), ( (DndEntity) dndEditFragment2.viewModel.dndEntity.getValue() ).getTimeEnd(), false );
                return;
            default:
                DndEditFragment dndEditFragment3 = this.fragment;
                dndEditFragment3.getClass();
                // Checking this switch clears the two other options.
                if( ( ( SwitchCompat ) view ).isChecked() ) {
                    dndEditFragment3.binding.callSwitch.setChecked( false );
                    dndEditFragment3.binding.notificationSwitch.setChecked( false );
                }
                // Runs whether or not the switch was checked, so all bound views re-read their
                // values.
                dndEditFragment3.binding.invalidateAll();
                return;
        }
    }
}
