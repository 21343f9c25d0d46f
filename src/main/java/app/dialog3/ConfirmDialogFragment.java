/*
 * Shows a two-button alert and reports the user's answer to a target fragment through
 * onActivityResult under request code 103. Use newInstance to create it, because it sets the
 * arguments and target fragment that the callbacks read. showDialog and isNotShown share the
 * class's simple name as the fragment tag. The cancelled flag links the callbacks: a negative
 * click cancels the dialog, which sets the flag so onDismiss stays silent, while a dismissal
 * without a cancel sends -1 (RESULT_OK).
 */
package app.dialog3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.coM1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.RoundedCornerDialog;

import resources.DrawableResolver;

public final class ConfirmDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Set by onCancel and read by onDismiss to decide whether to report RESULT_OK; once true it is
     * never reset.
     */
    public boolean cancelled = false;

    public static ConfirmDialogFragment newInstance(Fragment parent) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.example.app.action.REQUEST_CODE", 103);
        // With false here, a negative click reports 0 to the target instead of finishing the
        // activity.
        bundle.putBoolean("com.example.app.extra.ARGUMENT_FINISH_ACTIVITY", false);
        dialogFragment.setArguments(bundle);
        dialogFragment.setTargetFragment(parent, 103);
        return dialogFragment;
    }

    public static boolean isNotShown(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(ConfirmDialogFragment.class.getSimpleName())
                == null;
    }

    public final void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, ConfirmDialogFragment.class.getSimpleName());
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.cancelled = true;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String str = "com.example.app.extra.ARGUMENT_FINISH_ACTIVITY";
        // -2 is DialogInterface.BUTTON_NEGATIVE; any other button does nothing here and reaches
        // the target only through onDismiss.
        if (which == -2) {
            // Cancelling first runs onCancel, so cancelled is already true when the following
            // dismissal reaches onDismiss, which then sends nothing.
            dialog.cancel();
            if (getArguments() != null) {
                if (getArguments().getBoolean(str, false)) {
                    getActivity().finish();
                } else if (getTargetFragment() != null) {
                    // Result code 0 is RESULT_CANCELED, sent under the request code stored by
                    // newInstance.
                    getTargetFragment().onActivityResult(getArguments().getInt("com.example.app.action.REQUEST_CODE"), 0, null);
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        RoundedCornerDialog builder = new RoundedCornerDialog(getContext(), 0);
        Drawable icon = DrawableResolver.resolve(getContext(), 2131231278);
        coM1_2 params = (coM1_2) builder.params;
        params.finally_ = icon;
        params.super_ = params.throws_.getText(android.R.string.dialog_alert_title);
        params.while_ = getString(2132017810);
        builder.setNegativeButton(2132017220, this);
        builder.setPositiveButton(2132017228, this);
        Dialog alertDialog = builder.create();
        // Outside touches are ignored, but setCancelable(true) keeps back-press cancellation,
        // which sets cancelled and so sends no result at all.
        alertDialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        return alertDialog;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Clearing the listeners before super.onDestroyView, which dismisses the dialog, keeps
            // that teardown dismissal from reaching onDismiss and sending RESULT_OK.
            dialog.setOnDismissListener(null);
            dialog.setOnCancelListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Example: a positive click leaves cancelled false, so the target gets request code 103
        // with result -1.
        if (!this.cancelled && getTargetFragment() != null && getArguments() != null) {
            getTargetFragment().onActivityResult(getArguments().getInt("com.example.app.action.REQUEST_CODE"), -1, null);
        }
    }
}
