/*
 * Shows a dialog for testing a notification: the user edits a title and a content text, and the
 * play button queues a task that uses the notification group and items currently open in the
 * editor. The two texts are loaded from the host activity's preferences when the dialog is built
 * and written back when it is dismissed without a cancel. Cancelling sets a flag that onDismiss
 * checks, so onCancel must run before onDismiss for the texts to be discarded. onDestroy drops the
 * view and drawable references and stops the play animation.
 */
package hu.selronia.quatedex.ui.notifications;

import app.animation.AnimatorDispatchListener;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.notification.TaskRunnable;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.coM1_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.SharedHolder;
import app.core2.WatchConstants;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import resources.DrawableResolver;

import app.dialog.RoundedCornerDialog;

import app.ads.AdActivity;

import app.motion.AnimatedIconCallback;

public class NotificationEditPlayDialogFragment extends AppCompatDialogFragment
        implements DialogInterface.OnClickListener, View.OnClickListener {
    public TextInputEditText mTitleEdit;
    public TextInputEditText mContentEdit;
    public MaterialButton mPlayButton;

    public AnimatedVectorDrawableCompat mAnimatedIcon;

    /**
     * Set only in onCancel and never reset; onDismiss reads it to skip saving the edited texts.
     */
    public boolean mCancelled = false;

    @Override
    public final void onDismiss(DialogInterface di) {
        super.onDismiss(di);
        // The activity is cast to MainActivity but held as AdActivity, since only its prefs field
        // is read.
        final AdActivity activity = (MainActivity) getActivity();
        if (activity == null) return;
        SharedPreferences activityPrefs = activity.prefs;
        if (activityPrefs == null || mCancelled || isStateSaved()) return; // not when torn down with its screen (a rotation)
        // apply() writes in the background, so the next onCreateDialog reads back these texts
        // instead of the string-resource defaults.
        activityPrefs.edit()
                .putString("pref_notif_edit_play_title",
                        mTitleEdit.getText().toString())
                .putString("pref_notif_edit_play_content",
                        mContentEdit.getText().toString())
                .apply();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        mCancelled = true;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Positive takes no action here, so the texts are kept only by the save in onDismiss.
        // Negative calls cancel(), which runs onCancel and sets mCancelled, so that save is
        // skipped.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                break;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass dialog is discarded; the returned dialog comes from the builder below.
        super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.notification_test_dialog, null);

        RoundedCornerDialog builder =
                new RoundedCornerDialog(getContext(), 0);
        String title = getString(R.string.action_test_notification);
        // The params object receives the title, a resolved drawable and the inflated view before
        // create() is called.
        coM1_2 params = (coM1_2) builder.params;
        params.super_ = title;
        params.finally_ = DrawableResolver.resolve(getContext(),
                R.drawable.ic_not_integration_instructions_black_24dp);
        params.protected_ = view;
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);

        mTitleEdit =view
                .findViewById(R.id.dialog_notification_test_title);
        mContentEdit =view
                .findViewById(R.id.dialog_notification_test_text);
        mPlayButton =view
                .findViewById(R.id.dialog_notification_test_button);
        // The same animated drawable is used as the button icon, and onDestroy later clears its
        // callbacks and stops it.
        mAnimatedIcon =
                AnimatedVectorDrawableCompat.create(getContext(),
                        R.drawable.avd_play_10);
        mAnimatedIcon.registerAnimationCallback(new AnimatedIconCallback(this, 2));
        mPlayButton.setIcon(mAnimatedIcon);
        mPlayButton.setOnClickListener(this);

        final AdActivity activity = (AdActivity) getActivity();

        // On the first run nothing is stored, so each field starts with its hint string.
        mTitleEdit.setText(activity.prefs
                .getString("pref_notif_edit_play_title", getString(R.string.edit_test_title_hint)));
        mContentEdit.setText(activity.prefs
                .getString("pref_notif_edit_play_content", getString(R.string.edit_test_text_hint)));

        Dialog dialog = builder.create();
        // A touch outside does not close the dialog, but it stays cancelable, so the back key
        // still runs onCancel and discards the texts.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

        return dialog;
    }

    @Override
    public final void onClick(View v) {
        // Play button handler. It reads the parent edit fragment's current group and items at
        // click time, not at dialog creation. The navigation graph shows this dialog over the
        // editor in the same fragment manager, where the editor is the primary fragment.
        NotificationEditFragment fragment = (NotificationEditFragment) getParentFragmentManager().getPrimaryNavigationFragment();
        // Both values are read from LiveData at click time. Only a null group aborts the task; a
        // null item list is passed on unchanged.
        NotificationGroupEntity groupEntity = (NotificationGroupEntity) fragment.viewModel.group.getValue();
        List itemEntities = (List) fragment.viewModel.notifications.getValue();

        // Failing the access check or having no group closes the dialog without queuing a task.
        if (!AppGuardNames.checkAccess(requireActivity(), null) || groupEntity == null) {
            dismiss();
            return;
        }

        WatchConstants watchConstants = SharedHolder.getWatchProvider().getWatchConstants();
        // The task runs on the database's shared executor, so the database work stays off the
        // click thread, and it receives this fragment together with the group, database, watch
        // constants and items.
        NotificationDatabase database = ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase();
        ((ExecutorService) NotificationDatabase.executorHolder.executor).execute(
                new TaskRunnable(this, groupEntity, database, watchConstants, itemEntities)
        );
    }

    @Override
    public final void onDestroy() {
        // Nulling these references lets the inflated views be freed; the animation is stopped
        // first so no callback fires into a destroyed fragment.
        mTitleEdit = null;
        mContentEdit = null;
        if (mAnimatedIcon != null) {
            mAnimatedIcon.clearAnimationCallbacks();
            if (mAnimatedIcon.isRunning()) mAnimatedIcon.stop();
            mAnimatedIcon = null;
        }
        mPlayButton.setOnClickListener(null);
        mPlayButton = null;
        super.onDestroy();
    }
}
