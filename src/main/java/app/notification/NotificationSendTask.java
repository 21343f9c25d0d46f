/*
 * Runnable that acts on the notification group selected in the adapter. When the limited flag is
 * set and four or more items are selected, it only shows a snackbar that quotes the limit of 4.
 * Otherwise it builds an ActionGlobalAppChooser for the group at the adapter's selected position,
 * clears the fragment's selection and navigates to the chooser. The fragment is fetched again
 * through the adapter's reference on each use.
 */
package app.notification;

import androidx.navigation.NavController;

import app.core2.ActionGlobalAppChooser;
import app.core2.MiBandSupport;
import app.keyset.SnackbarFactory;

import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

public final class NotificationSendTask implements Runnable {
    public final boolean limited;
    public final String[] packageNames;
    public final NotificationViewHolder viewHolder;
    public final NavController navController;
    public final int selectedCount;

    public NotificationSendTask(NotificationViewHolder notificationViewHolder, boolean z, int i, String[] strArr, NavController com5_2) {
        this.viewHolder = notificationViewHolder;
        this.limited = z;
        this.selectedCount = i;
        this.packageNames = strArr;
        this.navController = com5_2;
    }

    @Override
    public final void run() {
        NotificationViewHolder notificationViewHolder = this.viewHolder;
        NotificationAdapter adapter = notificationViewHolder.adapter;
        // For example, with limited true and a selectedCount of 4 the method stops here, while a
        // count of 3, or limited false, goes on to navigate.
        if (this.limited && this.selectedCount >= 4) {
            int identifier;
            try {
                // The message resource is looked up by name at run time in the app's own package.
                // getIdentifier returns 0 when no such name exists, and getString then throws.
                identifier = ((NotificationFragment) adapter.fragmentRef.get()).getResources().getIdentifier(MiBandSupport.decodeShiftedString(2, new byte[]{111, 103, 117, 117, 99, 105, 103, 97, 112, 113, 118, 107, 104, 107, 101, 99, 118, 107, 113, 112, 97, 104, 116, 103, 103, 97, 99, 114, 114, 117}), "string", ((NotificationFragment) adapter.fragmentRef.get()).getContext().getPackageName());
                SnackbarFactory.make(((NotificationFragment) adapter.fragmentRef.get()).getView(), ((NotificationFragment) adapter.fragmentRef.get()).getString(identifier, Integer.valueOf(4)), 0).show();
            } catch (Exception unused) {
            }
            // Any failure while showing the message is swallowed, and the task still ends without
            // navigating.
            return;
        }
        // The selected group's id is handed to the action as a string.
        String valueOf = String.valueOf(((NotificationGroupEntity) adapter.getItem(adapter.selectedPosition)).getId());
        ActionGlobalAppChooser actionGlobalAppChooser = new ActionGlobalAppChooser(valueOf, this.packageNames, false);
        ((NotificationFragment) adapter.fragmentRef.get()).clearSelection();
        // Navigation comes last, after the action is built and the selection has been cleared.
        this.navController.navigate(actionGlobalAppChooser);
    }
}
