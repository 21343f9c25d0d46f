/*
 * Dialog click listener that runs DialogActions.perform with its stored context.
 */
package app.ui3;

import android.content.Context;
import android.content.DialogInterface;

import dialog.DialogActions;

public final class OptionClickListener implements DialogInterface.OnClickListener {
	public final Context context;
	public final int kind;

	public OptionClickListener(Context context, int kind) {
		this.kind = kind;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int index) {
		// All three branches make the same call, so neither kind nor the clicked button index
		// changes the outcome.
		switch (kind) {
			case 0:
				DialogActions.perform(context);
				return;
			case 1:
				DialogActions.perform(context);
				return;
			default:
				DialogActions.perform(context);
				return;
		}
	}
}
