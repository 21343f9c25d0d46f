package app.ui.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.keyset.SnackbarFactory;
import app.ui.binding.DayToggleBinding;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.ui.reminder.ReminderFragment;

/**
 * Row holder of the reminder list (PagedItemAdapter mode 0): the row's binding and the adapter
 * whose fragment and calendar the bind reads. A tap on the row's card opens the editor for its
 * reminder, as the do-not-disturb rows do.
 */
public final class ChartAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final DayToggleBinding binding;
    public final PagedItemAdapter adapter;

    public ChartAdapterHolder(PagedItemAdapter adapter, DayToggleBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        binding.rootCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ReminderFragment fragment = (ReminderFragment) adapter.fragmentRef.get();
        if (getBindingAdapterPosition() < 0 || fragment == null
                || !com.google.android.material.sidesheet.Com1_2.f() || !SnackbarFactory.canNavigate(fragment)) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("reminderEntityId", ((ReminderEntity) adapter.peek(getBindingAdapterPosition())).getId());
        fragment.prepareTransition();
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_reminder_add_edit, args, null, null);
    }
}
