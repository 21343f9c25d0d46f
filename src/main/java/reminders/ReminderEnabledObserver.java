package reminders;

import android.view.View;

import androidx.lifecycle.Observer;

import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;

/**
 * The reminder editor's end-time field is shown only for a reminder that has an end time (a
 * repeating one, the view model's enabledLive).
 */
public final class ReminderEnabledObserver implements Observer<Object> {
    public final ReminderEditFragment fragment;

    public ReminderEnabledObserver(ReminderEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if (fragment.binding != null) {
            fragment.binding.timeLayout.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    }
}
