/*
 * Handles taps on one row of the sleep details list. Card taps call openDetails, which takes the
 * row's DailyPeriodModel from the fragment's view model by adapter position and navigates to its
 * details screen, or shows a snackbar on the activity's coordinator layout when
 * ActionModeUtilsKt.isReady() or the premium state refuse. Action-button taps open a popup menu
 * whose item clicks go to a MenuItemClickListener given this holder.
 */
package app.sleep.ui;

import java.util.List;
import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.actionmode.ActionModeUtilsKt;
import app.chart.MenuItemClickListener;
import app.chart.util.ChartUtils;
import app.menu.PopupMenuHelper;
import app.core2.AppComponent;
import app.core2.Logger2;
import app.core2.MiBandSupport;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;
import app.ui.binding.SleepDetailsBinding3;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.ui.main.MainActivity;

public final class DailyPeriodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final SleepDetailsAdapter fragment;
    public final SleepDetailsBinding3 binding;

    public DailyPeriodViewHolder(SleepDetailsAdapter fragment, SleepDetailsBinding3 binding) {
        super(binding.getRoot());
        this.fragment = fragment;
        this.binding = binding;
        binding.card.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        var id = v.getId();
        var frag = fragment;
        if (id == R.id.card) {
            // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
            // not bound to an adapter item, so such taps are ignored instead of indexing the
            // session list with -1.
            if (getBindingAdapterPosition() > -1) {
                var fragm = frag.fragmentRef.get();
                // Details are opened only when the session list has entries, since openDetails
                // indexes into it.
                if (!((List) fragm.viewModel.sleepSessionsData.getValue()).isEmpty())
                    openDetails();
            }
        } else if (id == R.id.actionButton) {
            if (com.google.android.material.sidesheet.Com1_2.f()) {
                var menu = new PopupMenu(frag.fragmentRef.get().getContext(), v);
                menu.inflate(R.menu.menu_sleep_details);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    PopupMenuHelper.forceShowIcons(menu);
                menu.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
                menu.show();
            }
        }
    }

    public void openDetails() {
        if (com.google.android.material.sidesheet.Com1_2.f()) {
            var frag = fragment;
            var activity = (MainActivity) (frag.fragmentRef.get().requireActivity());
            if (ActionModeUtilsKt.isReady() && frag.fragmentRef.get().getPremiumState().isActive()) {
                try {
                    // The holder's adapter position is the index into sleepSessionsData, so the
                    // list and the adapter rows must stay in the same order.
                    var position = (DailyPeriodModel) ((List) frag.fragmentRef.get().viewModel.sleepSessionsData.getValue()).get(getBindingAdapterPosition());
                    var action = new SleepToSleepDetailsDirections(position);
                    // applyExitSlide must run before navigate is called.
                    frag.fragmentRef.get().applyExitSlide();
                    ChartUtils.findNavController(frag.fragmentRef.get().getView()).navigate(action);
                } catch (Exception e) {
                    AppComponent component = SharedHolder.getComponent();
                    var ownerFragment = frag.fragmentRef.get();
                    component.logError("SleepDailyFragment.openDetails", e);
                }
            } else {
                // Details can't be opened right now: show a message instead
                var layout = activity.getCoordinatorLayout();
                // Without a coordinator layout there is nowhere to anchor the snackbar, so nothing
                // is shown.
                if (layout != null)
                    try {
                        var s = MiBandSupport.decodeShiftedString(7, new byte[]{116, 108, 122, 122, 104, 110, 108, 102, 119, 121, 108, 116, 112, 124, 116, 102, 116, 118, 107, 108, 102, 118, 117, 115, (byte) 128});
                        var r = frag.fragmentRef.get().getResources();
                        // The message is looked up by resource name at runtime; if the lookup or
                        // showing the snackbar throws, the empty catch below drops it silently.
                        var id = r.getIdentifier(s, "string", frag.fragmentRef.get().getContext().getPackageName());
                        SnackbarFactory.make(id, layout).show();
                    } catch (Exception ignored) {
                    }
            }
        }
    }
}
