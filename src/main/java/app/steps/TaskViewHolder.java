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
