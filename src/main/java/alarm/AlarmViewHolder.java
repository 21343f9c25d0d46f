package alarm;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.keyset.SnackbarFactory;
import app.ui.adapters.PagedItemAdapter;
import app.ui.binding.ToggleChartBindingBase;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.ui.alarm.AlarmFragment;

/**
 * Row holder of the alarm list (PagedItemAdapter mode 1): the row's binding and the adapter whose
 * fragment and calendar the bind reads. A tap on the row's card opens the editor for its alarm, as
 * the do-not-disturb rows do.
 */
public final class AlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ToggleChartBindingBase binding;
    public final PagedItemAdapter adapter;

    public AlarmViewHolder(PagedItemAdapter adapter, ToggleChartBindingBase binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        binding.card.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AlarmFragment fragment = (AlarmFragment) adapter.fragmentRef.get();
        if (getBindingAdapterPosition() < 0 || fragment == null
                || !com.google.android.material.sidesheet.Com1_2.f() || !SnackbarFactory.canNavigate(fragment)) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("alarmEntityId", ((AlarmEntity) adapter.peek(getBindingAdapterPosition())).getId());
        fragment.prepareTransition();
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_alarm_add_edit, args, null, null);
    }
}
