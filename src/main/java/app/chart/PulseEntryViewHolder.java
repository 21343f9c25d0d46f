/*
 * Binds one daily pulse row and handles its clicks: a chart click opens the details screen for
 * that row, and the action button opens a popup menu handled by MenuItemClickListener. Every
 * action reaches the hosting PulseNormalizeFragment through the adapter's hostRef and reads rows
 * from its view model's pulseRows LiveData. Opening details either navigates with the row's
 * DailyPeriodModel or, when the readiness or premium check fails, shows a snackbar instead.
 */
package app.chart;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.actionmode.ActionModeUtilsKt;
import app.chart.util.ChartUtils;
import app.core2.MiBandSupport;
import app.keyset.SnackbarFactory;
import app.menu.PopupMenuHelper;
import app.ui.binding.PulseDailyBinding;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.ui.main.MainActivity;

import java.util.List;

public final class PulseEntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ChartListAdapter owner;
    public final PulseDailyBinding binding;

    public PulseEntryViewHolder(ChartListAdapter owner, PulseDailyBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;

        // Both views share this holder as their listener, and onClick tells them apart by view id.
        binding.cardView.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        final ChartListAdapter owner = this.owner;

        if (id == R.id.pulseChartView) {
            // getBindingAdapterPosition returns -1 when the holder is not bound to a position, and
            // an empty pulseRows list has no model to open.
            if (this.getBindingAdapterPosition() > -1
                    && !((List) ((PulseNormalizeFragment) owner.hostRef.get()).viewModel.pulseRows.getValue()).isEmpty()) {
                this.openDetails();
                return;
            }
        } else if (id == R.id.actionButton && com.google.android.material.sidesheet.Com1_2.f()) {
            PopupMenu menu = new PopupMenu(((PulseNormalizeFragment) owner.hostRef.get()).getContext(), view);
            menu.inflate(2131689516);
            if (Build.VERSION.SDK_INT >= 29) {
                PopupMenuHelper.forceShowIcons(menu);
            }

            menu.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
            menu.show();
        }
    }

    public final void openDetails() {
        if (com.google.android.material.sidesheet.Com1_2.f()) {
            final ChartListAdapter owner = this.owner;
            MainActivity activity = (MainActivity) ((PulseNormalizeFragment) owner.hostRef.get()).requireActivity();
            if (ActionModeUtilsKt.isReady()
                    && ((PulseNormalizeFragment) owner.hostRef.get()).getPremiumState().canOpenDetails()) {
                List periods = (List) ((PulseNormalizeFragment) owner.hostRef.get()).viewModel.pulseRows.getValue();
                // The bound adapter position indexes pulseRows directly, so the list order must
                // match the adapter's row order.
                DailyPeriodModel model = (DailyPeriodModel) periods.get(this.getBindingAdapterPosition());
                PulseToDetailsNavArgs args = new PulseToDetailsNavArgs(model);
                ((PulseNormalizeFragment) owner.hostRef.get()).applyExitSlide();
                // applyExitSlide runs just before this, so the exit transition is in place when
                // navigation starts.
                ChartUtils.findNavController(((PulseNormalizeFragment) owner.hostRef.get()).getView()).navigate(args);
                return;
            }

            // Reached when the readiness or premium check fails; if the activity has no
            // coordinator layout, nothing is shown.
            CoordinatorLayout layout = activity.getCoordinatorLayout();
            if (layout != null) {
                try {
                    Resources resources = ((PulseNormalizeFragment) owner.hostRef.get()).getResources();
                    // The message resource is looked up by name at run time, and any exception
                    // from the lookup or the snackbar is swallowed, so the click then does
                    // nothing.
                    int resId = resources.getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{116, 108, 122, 122, 104, 110, 108, 102, 119, 121, 108, 116, 112, 124, 116, 102, 116, 118, 107, 108, 102, 118, 117, 115, -128}), "string", ((PulseNormalizeFragment) owner.hostRef.get()).getContext().getPackageName());
                    SnackbarFactory.make(resId, layout).show();
                } catch (Exception e) {
                }
            }
        }
    }
}
