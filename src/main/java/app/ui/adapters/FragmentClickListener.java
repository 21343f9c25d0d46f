/*
 * One listener serves three buttons of the reminder editor, and mode picks the action. Mode 0
 * closes the editor through its close-and-back method. Mode 1 opens a time picker for the start
 * time, and any other mode opens one for the end time. Both pickers are skipped while the view
 * model holds no reminder.
 */
package app.ui.adapters;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.TimePickerHelper;

import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final ReminderEditFragment fragment;

    public FragmentClickListener(ReminderEditFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.fragment.performCloseAndBackButton();
                break;
            }
            case 1: {
                ReminderEditFragment frag = this.fragment;
                if (frag.viewModel.reminderLive.getValue() != null) {
                    FragmentManager manager = frag.getParentFragmentManager();
                    String title = frag.binding.startTimeInput.getHint().toString();
                    // Request code 1 marks the start time. The picker's title is the start input's
                    // hint, and it opens at the reminder's current start time.
                    TimePickerHelper.showTimePicker(manager, frag, 1, title, ((ReminderEntity) frag.viewModel.reminderLive.getValue()).getStartTime(), false);
                }
                break;
            }
            default: {
                ReminderEditFragment frag = this.fragment;
                if (frag.viewModel.reminderLive.getValue() != null) {
                    FragmentManager manager = frag.getParentFragmentManager();
                    String title = frag.binding.endTimeInput.getHint().toString();
                    // Same as the start picker, but with request code 2, the end input's hint and
                    // the reminder's end time.
                    TimePickerHelper.showTimePicker(manager, frag, 2, title, ((ReminderEntity) frag.viewModel.reminderLive.getValue()).getEndTime(), false);
                }
            }
        }
    }
}
