/*
 * Handles taps on a notification-group card. Both the card and the primary button store the tapped
 * position as the adapter's selectedPosition, stop at NO_POSITION, and then need cOm1_2.catch_()
 * to be true, otherwise showing the same snackbar built from two string resources. The card opens
 * the group's editor. The button shows a message when limited is true and the chip group has two
 * or more chips. Otherwise, if the fragment is resumed and Com1_2.f() is true, it passes the group
 * id, the limited flag and the nav controller to ToggleNotificationTask on the notification
 * database executor.
 */
package app.notification;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BillingActivity;
import app.core2.AppComponent;
import app.core2.MiBandSupport;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;
import app.ui.binding.ChipGroupBinding;

import com.google.android.material.sidesheet.Com1_2;

import app.actionmode.ActionModeUtilsKt;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

import java.util.concurrent.ExecutorService;

public final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Holds selectedPosition, the items and the weak fragment reference that every click goes
     * through.
     */
    public final NotificationAdapter adapter;

    public ChipGroupBinding binding;

    public NotificationViewHolder(NotificationAdapter adapter, ChipGroupBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        // Only the card and the primary button use this listener, and onClick tells them apart by
        // view id.
        binding.cardView.setOnClickListener(this);
        binding.primaryButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        NotificationAdapter adapter = this.adapter;
        if (id == R.id.card_view) {
            adapter.selectedPosition = getBindingAdapterPosition();
            // Greater than NO_POSITION means any valid index from 0 up.
            if (adapter.selectedPosition > RecyclerView.NO_POSITION) {
                if (com.google.android.gms.internal.ads.cOm1_2.catch_()) {
                    ((NotificationFragment) adapter.fragmentRef.get())
                            .openEditor(v,
                                    ((NotificationGroupEntity) adapter.getItem(getBindingAdapterPosition())).getId());
                } else {
                    SnackbarFactory.make(((NotificationFragment) adapter.fragmentRef.get()).getView(),
                            ((NotificationFragment) adapter.fragmentRef.get())
                                    .getString(2132017641,
                                            ((NotificationFragment) adapter.fragmentRef.get())
                                            .getString(2132017409)),
                            0).show();
                }
            }
        } else if (id == R.id.primary_button) {
            adapter.selectedPosition = getBindingAdapterPosition();
            if (adapter.selectedPosition > RecyclerView.NO_POSITION) {
                BillingActivity activity = (BillingActivity) ((NotificationFragment) adapter
                        .fragmentRef.get()).getActivity();
                // without premium only a limited number of entries is allowed
                boolean limited = !(ActionModeUtilsKt.isReady() &&
                        ((NotificationFragment) adapter.fragmentRef.get()).getAdManager().isPremium());
                // The checks run in order. For example, with limited true, 3 chips give the
                // message and 1 chip goes on to the toggle.
                if (!com.google.android.gms.internal.ads.cOm1_2.catch_()) {
                    SnackbarFactory.make(((NotificationFragment) adapter.fragmentRef.get()).getView(),
                            ((NotificationFragment) adapter.fragmentRef.get())
                                    .getString(2132017641,
                                            ((NotificationFragment) adapter.fragmentRef.get())
                                            .getString(2132017409)),
                            0).show();
                } else if (limited && binding.chipGroup.getChildCount() >= 2) {
                    try {
                        // The string id is looked up by a name computed at run time, with 2 as the
                        // format argument. Any failure in the lookup or formatting is dropped, so
                        // the click does nothing.
                        int stringRes = ((NotificationFragment) adapter.fragmentRef.get())
                                .getResources().getIdentifier(MiBandSupport.decodeShiftedString(
                                        2, new byte[]{111, 103, 117, 117, 99, 105, 103, 97, 112, 113,
                                                118, 107, 104, 107, 101, 99, 118, 107, 113, 112, 97,
                                                104, 116, 103, 103, 97, 99, 114, 114, 117}),
                                        "string",
                                        ((NotificationFragment) adapter.fragmentRef.get()).getContext()
                                                .getPackageName());
                        SnackbarFactory.makeText(((NotificationFragment) adapter.fragmentRef.get())
                                        .getView(), ((NotificationFragment) adapter.fragmentRef.get())
                                        .getString(stringRes, 2)).show();
                    } catch (Exception e) {
                        // ignore
                    }
                } else if (((NotificationFragment) adapter.fragmentRef.get()).isResumed() &&
                        Com1_2.f()) {
                    // The id is taken at selectedPosition as set above. The nav controller is
                    // resolved from the fragment now and handed to the task.
                    long id2 = ((NotificationGroupEntity) adapter.getItem(adapter.selectedPosition))
                            .getId();
                    NavController navController = NavHostFragment.findNavController(((NotificationFragment) adapter
                            .fragmentRef.get()));
                    NotificationDatabase database = ((AppComponent) SharedHolder
                            .getComponent()).getNotificationDatabase();
                    ((ExecutorService) NotificationDatabase.databaseSettings
                            .executor).execute(new ToggleNotificationTask(this, database, id2,
                                    limited, navController));
                }
            }
        }
    }
}
