package app.steps;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quatedex.observers.StepMonthlyFragment;
import app.quatedex.observers.TaskHolder;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.util.List;

/**
 * Row of the step screen's daily page (TaskHolder's rows); its menu opens the day's details.
 */
public final class TaskViewHolder extends RecyclerView.ViewHolder {

    public TaskViewHolder(View view) {
        super(view);
        // The card opens the day; its button the row menu (details, delete day), as the other
        // day rows do.
        view.setOnClickListener(v -> {
            if (getBindingAdapterPosition() > -1) {
                openDetails();
            }
        });
        view.findViewById(R.id.actionButton).setOnClickListener(v -> {
            if (com.google.android.material.sidesheet.Com1_2.f()) {
                android.widget.PopupMenu menu = new android.widget.PopupMenu(v.getContext(), v);
                menu.inflate(R.menu.submenu_pulse_row);
                menu.setOnMenuItemClickListener(new app.chart.MenuItemClickListener(this, 2));
                menu.show();
            }
        });
    }

    /** Opens the step details screen for this row's day. */
    public void openDetails() {
        TaskHolder adapter = (TaskHolder) getBindingAdapter();
        StepMonthlyFragment fragment = (StepMonthlyFragment) adapter.fragmentRef.get();
        if (fragment == null) {
            return;
        }
        DailyPeriodModel model = (DailyPeriodModel) ((List) fragment.viewModel.dailyPeriods.getValue()).get(getBindingAdapterPosition());
        Bundle args = new Bundle();
        args.putSerializable("dailyPeriodModel", model);
        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_fragment_step_details, args);
    }
}
