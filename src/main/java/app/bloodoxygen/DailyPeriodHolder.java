/*
 * Backs one day row on the blood oxygen list: a tap on one id opens that day's details screen, a
 * tap on the other shows a popup menu whose picks go back through this holder. Both paths need
 * Com1_2.f() to return true; opening details also needs ActionModeUtilsKt.isReady() and the ad
 * manager to allow loading, else a snackbar message appears instead.
 */
package app.bloodoxygen;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.actionmode.ActionModeUtilsKt;
import app.chart.MenuItemClickListener;
import app.chart.util.ChartUtils;
import app.core2.AppGuardNames;
import app.keyset.SnackbarFactory;
import app.ui.binding.OxygenDailyDetailsBindingBase;
import app.menu.PopupMenuHelper;

import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.ui.main.MainActivity;

import java.util.List;

public final class DailyPeriodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final BloodOxygenChartAdapter adapter;
    public final OxygenDailyDetailsBindingBase binding;

    public DailyPeriodHolder(BloodOxygenChartAdapter bloodOxygenChartAdapter, OxygenDailyDetailsBindingBase oxygenDailyDetailsBindingBase) {
        super(oxygenDailyDetailsBindingBase.getRoot());
        this.adapter = bloodOxygenChartAdapter;
        this.binding = oxygenDailyDetailsBindingBase;
        oxygenDailyDetailsBindingBase.card.setOnClickListener(this);
        oxygenDailyDetailsBindingBase.actionButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        BloodOxygenChartAdapter bloodOxygenChartAdapter = this.adapter;
        if (id == 2131363285) {
            // Opens details only for a laid-out row and only when the day records are not empty,
            // since showEntryDetails indexes that list by this row's position.
            if (getBindingAdapterPosition() > -1 && !((List) ((BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get()).viewModel.dayRecords.getValue()).isEmpty()) {
                showEntryDetails();
            }
        } else if (id == 2131363233 && com.google.android.material.sidesheet.Com1_2.f()) {
            PopupMenu popupMenu = new PopupMenu(((BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get()).getContext(), view);
            popupMenu.inflate(2131689514);
            // Icons in the popup are forced on only on API 29 and above; older versions show the
            // menu without that call.
            if (Build.VERSION.SDK_INT >= 29) {
                PopupMenuHelper.forceShowIcons(popupMenu);
            }
            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, 5));
            popupMenu.show();
        }
    }

    /**
     * Navigates to the day at this row's position; it does not check the position itself, so
     * callers must ensure it is valid and the list non-empty, as onClick does.
     */
    public final void showEntryDetails() {
        if (com.google.android.material.sidesheet.Com1_2.f()) {
            BloodOxygenChartAdapter bloodOxygenChartAdapter = this.adapter;
            MainActivity mainActivity = (MainActivity) ((BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get()).requireActivity();
            // When either check fails the user gets a snackbar on the activity's coordinator
            // layout instead of navigation; with no layout nothing is shown.
            if (!ActionModeUtilsKt.isReady() || !((BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get()).getAdManager().isLoadAllowed()) {
                CoordinatorLayout coordinatorLayout = mainActivity.getCoordinatorLayout();
                if (coordinatorLayout != null) {
                    try {
                        // The message's string resource is found by name in the app's package at
                        // run time.
                        SnackbarFactory.makeForResId(((BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get()).getResources().getIdentifier(AppGuardNames.resolveName("", new byte[]{}), "string", ((BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get()).getContext().getPackageName()), coordinatorLayout).show();
                    } catch (Exception unused) {
                        // A message that cannot be shown is ignored
                    }
                }
                return;
            }
            DailyPeriodModel dailyPeriodModel = (DailyPeriodModel) ((List) ((BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get()).viewModel.dayRecords.getValue()).get(getBindingAdapterPosition());
            // The chosen day's model is handed to the details screen with the navigation.
            BloodOxygenToDetailsDirections bloodOxygenToDetailsDirections = new BloodOxygenToDetailsDirections(dailyPeriodModel);
            ((BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get()).applyExitSlide();
            // The exit slide is set on the fragment before navigating so the outgoing screen uses
            // it.
            ChartUtils.findNavController(((BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get()).getView()).navigate(bloodOxygenToDetailsDirections);
        }
    }
}
