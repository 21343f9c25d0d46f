/*
 * Binds one row of the blood pressure daily list and handles its clicks. Tapping the row opens the
 * details screen for the entry at the holder's position, reading the list from the menu fragment's
 * view model. The action button shows a popup menu instead. openDetails navigates with a
 * DetailsNavAction when the readiness and premium checks pass, and otherwise shows a snackbar on
 * the main activity.
 */
package app.bloodpressure;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.actionmode.ActionModeUtilsKt;
import app.chart.MenuItemClickListener;
import app.chart.util.ChartUtils;
import app.core2.MiBandSupport;
import app.keyset.SnackbarFactory;
import app.ui.binding.BloodPressureDailyAndDetailsBinding;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.ui.main.MainActivity;

import java.util.List;

import app.menu.PopupMenuHelper;

public final class DailyPeriodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Its fragmentRef supplies, through get(), the BloodPressureMenuFragment that every branch
     * below reads.
     */
    public final EntryAdapter adapter;
    public final BloodPressureDailyAndDetailsBinding binding;

    public DailyPeriodViewHolder(EntryAdapter entryAdapter, BloodPressureDailyAndDetailsBinding listItemDailyLogBinding) {
        super(listItemDailyLogBinding.getRoot());
        this.adapter = entryAdapter;
        this.binding = listItemDailyLogBinding;
        // This holder listens to both views, so onClick tells them apart by view id.
        listItemDailyLogBinding.primaryView.setOnClickListener(this);
        listItemDailyLogBinding.secondaryView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        EntryAdapter entryAdapter = this.adapter;
        // The row card and its menu button carry the ids of the row layout (the card and actionButton),
        // as the other health rows' holders read them.
        if (id != R.id.pager_05d5) {
            // The popup opens only when Com1_2.f() returns true. Any other id falls through and
            // does nothing.
            if (id == R.id.actionButton && com.google.android.material.sidesheet.Com1_2.f()) {
                PopupMenu popupMenu =
                        new PopupMenu(
                                ((BloodPressureMenuFragment) entryAdapter
                                        .fragmentRef
                                        .get())
                                        .getContext(), view);
                popupMenu.inflate(2131689515);
                // On API 29 and later, PopupMenuHelper forces the menu's icons to show.
                if (Build.VERSION.SDK_INT >= 29) {
                    PopupMenuHelper.forceShowIcons(popupMenu);
                }
                // Item clicks go to a MenuItemClickListener built from this holder and the value
                // 6.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, 6));
                popupMenu.show();
                return;
            }
        } else if (getBindingAdapterPosition() > -1) {
            // Only bound rows get here, because getBindingAdapterPosition returns -1
            // (RecyclerView.NO_POSITION) while unbound. An empty list makes the tap do nothing.
            List list =
                    (List) ((BloodPressureMenuFragment) entryAdapter.fragmentRef.get())
                            .viewModel
                            .allEntries
                            .getValue();
            if (!list.isEmpty()) {
                openDetails();
            }
        }
    }

    /**
     * Does nothing unless Com1_2.f() returns true. The model comes from allEntries at
     * getBindingAdapterPosition, so the adapter's rows must line up with that list. For example,
     * the row at position 2 opens the third entry.
     */
    public final void openDetails() {
        if (com.google.android.material.sidesheet.Com1_2.f()) {
            EntryAdapter entryAdapter = this.adapter;
            MainActivity mainActivity = (MainActivity) ((BloodPressureMenuFragment) entryAdapter.fragmentRef
                    .get()).requireActivity();
            // Both checks must pass to navigate; failing either falls through to the snackbar
            // below.
            if (ActionModeUtilsKt.isReady() && ((BloodPressureMenuFragment) entryAdapter.fragmentRef
                    .get()).getPremiumState().isActive()) {
                DetailsNavAction navAction =
                        new DetailsNavAction((DailyPeriodModel) ((List) ((BloodPressureMenuFragment) entryAdapter.fragmentRef
                                .get()).viewModel.allEntries.getValue()).get(
                                getBindingAdapterPosition()));
                ((BloodPressureMenuFragment) entryAdapter.fragmentRef.get()).applyExitSlide();
                ChartUtils.findNavController(((BloodPressureMenuFragment) entryAdapter.fragmentRef
                        .get()).getView())
                        .navigate(navAction);
                return;
            }
            // Otherwise show a message in the activity's coordinator layout
            CoordinatorLayout coordinatorLayout = mainActivity.getCoordinatorLayout();
            // Without a coordinator layout, no message is shown.
            if (coordinatorLayout != null) {
                try {
                    // The message is a string resource looked up by name with getIdentifier in the
                    // app's package. Any exception from the lookup or the snackbar is caught and
                    // dropped, and the tap then shows nothing.
                    SnackbarFactory.make(
                            ((BloodPressureMenuFragment) entryAdapter.fragmentRef
                                    .get()).getResources().getIdentifier(MiBandSupport.decodeShiftedString(
                                            7, new byte[]{116, 108, 122, 122, 104, 110, 108, 102, 119, 121, 108, 116, 112,
                                            124, 116, 102, 116, 118, 107, 108, 102, 118, 117, 115, -128}
                            ), "string",
                                    ((BloodPressureMenuFragment) entryAdapter.fragmentRef
                                            .get()).getContext()
                                            .getPackageName()), coordinatorLayout).show();
                } catch (Exception e) {
                }
            }
        }
    }
}
