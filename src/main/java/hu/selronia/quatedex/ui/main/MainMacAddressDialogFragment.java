/*
 * Asks the user for a Bluetooth MAC address in a dialog pre-filled with the saved address, and
 * reports the outcome back through navigation. The negative button and back cancel, which keeps
 * dismissedByCancel true; the positive button's click goes to a ClickDispatcher set in onStart. On
 * dismissal the dialog writes either the MAC address with a true RESULT or a false RESULT to back
 * stack entry 2131362913, then leaves this destination.
 */
package hu.selronia.quatedex.ui.main;

import app.ui2.ClickDispatcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.coM1_2;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;

import app.core2.SharedHolder;

import app.dialog.RoundedCornerDialog;

public class MainMacAddressDialogFragment extends AppCompatDialogFragment
    implements DialogInterface.OnClickListener
{
  public String macAddress;
  /**
   * Starts true, so any dismissal reports a cancel unless macAddress is set and this flag is
   * cleared first; nothing in this class clears it.
   */
  public boolean dismissedByCancel = true;

  @Override
  public final void onCancel(DialogInterface dialog) {
    this.dismissedByCancel = true;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // -2 is DialogInterface.BUTTON_NEGATIVE and other buttons are ignored; cancel() runs onCancel
    // and then dismisses.
    if (which != -2) {
      return;
    }

    dialog.cancel();
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);
    View view = LayoutInflater.from(this.getContext()).inflate(2131558522, null);
    RoundedCornerDialog builder = new RoundedCornerDialog(this.getContext(), 0);
    String title = this.getString(2132017407);
    coM1_2 params = (coM1_2) builder.params;
    params.super_ = title;
    params.protected_ = view;
    // The positive button gets no listener here; onStart replaces its click handler.
    builder.setPositiveButton(17039370, null);
    builder.setNegativeButton(17039360, this);
    TextInputEditText macInput = (TextInputEditText)view.findViewById(2131362806);
    macInput.setText(SharedHolder.getSettings().macAddress);
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(true);
    return dialog;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    this.setTargetFragment(null, 0);
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    NavController navController = NavHostFragment.findNavController(this);
    if (!this.dismissedByCancel) {
      navController.getBackStackEntry(2131362913).getSavedStateHandle().set("hu.selronia.quatedex.extra.RESULT_MAC_ADDRESS", this.macAddress);
      navController.getBackStackEntry(2131362913).getSavedStateHandle().set("hu.selronia.quatedex.extra.RESULT", Boolean.TRUE);
    } else {
      navController.getBackStackEntry(2131362913).getSavedStateHandle().remove("hu.selronia.quatedex.extra.RESULT_MAC_ADDRESS");
      navController.getBackStackEntry(2131362913).getSavedStateHandle().set("hu.selronia.quatedex.extra.RESULT", Boolean.FALSE);
    }

    // Leaves the dialog destination by navigating up, then by popping, and finishes the activity
    // when neither moves.
    if (!navController.navigateUp() && !navController.popBackStack()) {
      this.requireActivity().finish();
    }

  }

  @Override
  public final void onStart() {
    super.onStart();
    // DialogFragment shows its dialog in super.onStart(), so the button exists only from here;
    // setting the button's own listener bypasses AlertDialog's close-after-click handling, leaving
    // the dispatcher to decide when to dismiss.
    Dialog dialog = this.getDialog();
    ((AlertDialog)dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(this, 0));
  }
}
