/*
 * Row holder for WorkoutEntriesAdapter that turns clicks into actions on the WorkoutListFragment
 * reached through the adapter's weak fragmentRef. One view id opens the period details when the
 * row has a position and the fragment's workouts list is not empty. Another view id shows a popup
 * menu whose item clicks go to a MenuItemClickListener built with this holder. openPeriodDetails
 * either navigates with the DailyPeriodModel at this row or, when its checks fail, tries a
 * snackbar.
 */
package app.workout.chart;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WorkoutChartsBindingBase;

import app.menu.PopupMenuHelper;

import app.core2.MiBandSupport;

import app.chart.MenuItemClickListener;

import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.ui.main.MainActivity;

import java.util.List;

import app.keyset.SnackbarFactory;

import app.actionmode.ActionModeUtilsKt;

import app.chart.util.ChartUtils;

public final class DailyPeriodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final WorkoutChartsBindingBase binding;
    public final WorkoutEntriesAdapter adapter;


    public DailyPeriodViewHolder(WorkoutEntriesAdapter adapter2, WorkoutChartsBindingBase binding2) {
        super(binding2.getRoot());
        this.adapter = adapter2;
        this.binding = binding2;
        // The container and the action button share this holder as listener; onClick tells them
        // apart by view id.
        binding2.container.setOnClickListener(this);
        binding2.actionButton.setOnClickListener(this);
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        WorkoutEntriesAdapter adapter2 = this.adapter;
        if (id == 2131363285) {
            // getBindingAdapterPosition is -1 (RecyclerView.NO_POSITION) while the item is being
            // removed or not yet bound, so such clicks are dropped instead of indexing the list.
            if (getBindingAdapterPosition() > -1) {
                WorkoutListFragment workoutListFragment = (WorkoutListFragment) adapter2.fragmentRef.get();
                List list = (List) workoutListFragment.viewModel.workouts.getValue();
                if (!list.isEmpty()) {
                    openPeriodDetails();
                    return;
                }
                return;
            }
            return;
        }
        // The menu appears only when the Com1_2.f() check passes; otherwise the click does
        // nothing.
        if (id == 2131363233 && com.google.android.material.sidesheet.Com1_2.f()) {
            PopupMenu menu = new PopupMenu(((WorkoutListFragment) adapter2.fragmentRef.get()).getContext(), view);
            menu.inflate(2131689520);
            if (Build.VERSION.SDK_INT >= 29) {
                PopupMenuHelper.forceShowIcons(menu);
            }
            menu.setOnMenuItemClickListener(new MenuItemClickListener(this, 3));
            menu.show();
        }
    }


    public final void openPeriodDetails() {
        if (com.google.android.material.sidesheet.Com1_2.f()) {
            WorkoutEntriesAdapter adapter2 = this.adapter;
            MainActivity mainActivity = (MainActivity) ((WorkoutListFragment) adapter2.fragmentRef.get()).requireActivity();
            // Navigation needs both ActionModeUtilsKt.isReady() and the fragment's preference
            // feature flag; if either is false the snackbar branch runs instead.
            if (ActionModeUtilsKt.isReady() && ((WorkoutListFragment) adapter2.fragmentRef.get()).getPreferences().isFeatureEnabled()) {
                // The model is taken from the view model's workouts list at the binding position,
                // so that list must be in the same order as the adapter's rows.
                DailyPeriodModel dailyPeriodModel = (DailyPeriodModel) ((List) ((WorkoutListFragment) adapter2.fragmentRef.get()).viewModel.workouts.getValue()).get(getBindingAdapterPosition());
                WorkoutDetailsAction workoutDetailsFragmentAction = new WorkoutDetailsAction(dailyPeriodModel);
                ((WorkoutListFragment) adapter2.fragmentRef.get()).applyExitSlide();
                ChartUtils.findNavController(((WorkoutListFragment) adapter2.fragmentRef.get()).getView()).navigate(workoutDetailsFragmentAction);
                return;
            }
            CoordinatorLayout coordinatorLayout = mainActivity.getCoordinatorLayout();
            if (coordinatorLayout != null) {
                // The message's string id is resolved by name at runtime through getIdentifier in
                // the fragment's package; any exception from the lookup or from showing the
                // snackbar is swallowed, and the click then has no visible effect.
                try {
                    SnackbarFactory.create(((WorkoutListFragment) adapter2.fragmentRef.get()).getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{116, 108, 122, 122, 104, 110, 108, 102, 119, 121, 108, 116, 112, 124, 116, 102, 116, 118, 107, 108, 102, 118, 117, 115, Byte.MIN_VALUE}), "string", ((WorkoutListFragment) adapter2.fragmentRef.get()).getContext().getPackageName()), coordinatorLayout).show();
                } catch (Exception e) {
                }
            }
        }
    }
}
