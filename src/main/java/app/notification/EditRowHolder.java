/*
 * Backs one row of an editable list of find/replace corrections, with two text fields and save,
 * test and edit buttons. The holder shares the adapter's SortedList (data), its selectedIndex and
 * its fragment reference with every other row. Focusing a field makes this row the selected one,
 * has the SortedList dispatch a change for the previously selected row, and shows the save button.
 * Save or the keyboard's Done action runs commitEdit, which writes the fields into the row's
 * NotificationCorrection, removes it when the find text is empty, and appends a new blank row
 * after the first save of a blank row. The test button removes the row and offers an undo
 * snackbar.
 */
package app.notification;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.core2.MiBandSupport;

import app.keyset.SnackbarFactory;
import com.google.android.material.snackbar.Snackbar;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationCorrection;
import hu.selronia.quatedex.db.NotificationGroupEntity;

public final class EditRowHolder extends RecyclerView.ViewHolder
implements View.OnClickListener,
View.OnFocusChangeListener, TextView.OnEditorActionListener {
	/**
	 * Read by all rows of the list: selectedIndex holds the position being edited (-1 when none),
	 * data is the SortedList and fragmentRef leads to the hosting CorrectionFragment.
	 */
	public final app.notification.ItemListAdapter adapter;
	public AppCompatEditText nameInput;
	public final AppCompatEditText noteInput;
	public final MaterialButton saveButton;
	public MaterialButton testButton;
	public MaterialButton editButton;

	/**
	 * The holder itself is the listener for both fields, all three buttons and the whole row;
	 * onClick dispatches by view id, so a click on the row outside the buttons matches no branch
	 * and does nothing.
	 */
	public EditRowHolder(app.notification.ItemListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		nameInput = itemView.findViewById(R.id.expandedFindEditText);
		nameInput.setOnFocusChangeListener(this);
		nameInput.setOnEditorActionListener(this);
		noteInput = itemView.findViewById(R.id.expandedReplaceEditText);
		noteInput.setOnFocusChangeListener(this);
		noteInput.setOnEditorActionListener(this);
		saveButton = itemView.findViewById(R.id.saveButton);
		saveButton.setOnClickListener(this);
		testButton = itemView.findViewById(R.id.testButton);
		testButton.setOnClickListener(this);
		editButton = itemView.findViewById(R.id.editButton);
		editButton.setOnClickListener(this);
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(final View view) {
		int viewId = view.getId();
		if (viewId == R.id.saveButton) {
			// The activity's focused view is the one whose keyboard commitEdit hides; it may be
			// null, which commitEdit checks for.
			commitEdit(adapter.fragmentRef.get().requireActivity().getCurrentFocus());
		} else if (viewId == R.id.editButton) {
			// Focusing the name field runs onFocusChange, which switches this row to its editing
			// look before the keyboard is shown.
			nameInput.requestFocus();
			InputMethodManager inputMethodManager = (InputMethodManager) adapter.fragmentRef.get().requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(nameInput, 0);
			nameInput.requestFocus();
		} else if (viewId == R.id.testButton) {
			// A position of -1 or less means the holder has no bound row. The item is read before
			// removeItemAt runs on the same position, so the undo action can still hold it.
			if (getBindingAdapterPosition() > -1) {
				final NotificationCorrection notificationCorrection = (NotificationCorrection) ((SortedList) this.adapter.data).get(getBindingAdapterPosition());
				((SortedList) this.adapter.data).removeItemAt(getBindingAdapterPosition());
				this.adapter.refreshItems();
				Snackbar snackbar = SnackbarFactory.make(this.adapter.fragmentRef.get().getView(), R.string.removed_msg, 0);
				snackbar.setAction(R.string.undo_msg, new ClickActionListener(this, snackbar, notificationCorrection, 0));
				snackbar.show();
			}
		}
	}

	@Override
	public boolean onEditorAction(final TextView view, final int i, final KeyEvent keyEvent) {
		// Only the Done action commits; returning false for any other action leaves it to the
		// default handling.
		if (EditorInfo.IME_ACTION_DONE == i && getBindingAdapterPosition() > -1) {
			commitEdit(view);
			return true;
		}
        return false;
    }
    @Override
    public void onFocusChange(View view, final boolean hasFocus){
		if (getBindingAdapterPosition() > -1) {
			AppCompatEditText replaceEditText = noteInput;
			if (hasFocus) {
				// Passing the stored instance back to updateItemAt makes SortedList treat its
				// contents as changed, so the previously selected row is bound again. The bounds
				// test skips a stale index left after rows were removed.
				if (this.adapter.selectedIndex != -1 && this.adapter.selectedIndex < this.adapter.getItemCount() && getBindingAdapterPosition() != this.adapter.selectedIndex) {
					((SortedList) this.adapter.data).updateItemAt(this.adapter.selectedIndex, (NotificationCorrection) ((SortedList) this.adapter.data).get(this.adapter.selectedIndex));
					this.adapter.refreshItems();
				}
				// Example: selectedIndex 3 and focus moves into row 5, so row 3 is updated, row 5
				// hides test and edit, shows save, and selectedIndex becomes 5; moving on to row
				// 5's second field then changes nothing here.
				if (this.adapter.selectedIndex != getBindingAdapterPosition()) {
					com.google.android.material.sidesheet.Com1_2.s(nameInput);
					com.google.android.material.sidesheet.Com1_2.s(replaceEditText);
					if (replaceEditText.getText().toString().isEmpty()) {
						replaceEditText.setHint(this.adapter.fragmentRef.get().getString(R.string.common_replace_with_message));
					}
					testButton.setVisibility(View.INVISIBLE);
					editButton.setVisibility(View.INVISIBLE);
					saveButton.setVisibility(View.VISIBLE);
				}
				this.adapter.selectedIndex = getBindingAdapterPosition();
            } else if (this.adapter.selectedIndex != getBindingAdapterPosition() && ! nameInput.isFocused() && ! replaceEditText.isFocused()) {
                nameInput.setBackground(null);
				replaceEditText.setBackground(null);
            }
        }
    }
    public void commitEdit(View view) {
		// Without an active premium state, saving stops once the list's size reaches 2. The message is
		// looked up by name at run time, and any failure in that lookup is swallowed, so the save
		// is blocked without a message.
		if (! ((CorrectionFragment) this.adapter.fragmentRef.get()).getPremiumState().isActive() && ((SortedList) this.adapter.data).size() >= 2) {
			int messageResId = 0;
			try {
				messageResId = this.adapter.fragmentRef.get().getResources().getIdentifier(MiBandSupport.decodeShiftedString(2, new byte[]{111, 103, 117, 117, 99, 105, 103, 97, 112, 113, 118, 107, 104, 107, 101, 99, 118, 107, 113, 112, 97, 104, 116, 103, 103, 97, 118, 103, 122, 118}), "string", this.adapter.fragmentRef.get().getContext().getPackageName());
				SnackbarFactory.make(this.adapter.fragmentRef.get().getView(), messageResId, 0).show();
			} catch (Exception ignored) {
			}
			return;
		}
		// selectedIndex is cleared before clearFocus, so the focus-loss call into onFocusChange
		// sees this row as unselected and clears the field backgrounds.
		this.adapter.selectedIndex = -1;
		if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			view.clearFocus();
        }
		// Read after the keyboard is hidden; -1 when the holder is no longer bound, in which case
		// nothing is written.
		int bindingAdapterPosition = getBindingAdapterPosition();
		if (bindingAdapterPosition > -1) {
			NotificationCorrection dbItem = (NotificationCorrection) ((SortedList) this.adapter.data).get(bindingAdapterPosition);
			long id = dbItem.id;
			String searchText = nameInput.getText().toString();
			String replacePattern = noteInput.getText().toString();
			// An empty find text with an id other than -1 goes through removeItemAt. A row still
			// carrying id -1 is written back unchanged.
			if (searchText.isEmpty()) {
				if (id != -1L) {
					((SortedList) this.adapter.data).removeItemAt(bindingAdapterPosition);
				} else {
					((SortedList) this.adapter.data).updateItemAt(bindingAdapterPosition, dbItem);
				}
			} else {
				// Example: the blank row (id -1) saved with find text "a" gets id 0, is updated in
				// place, and a new blank row with id -1 and the current group's id is added below,
				// so a blank row stays available for the next entry.
				dbItem.find = searchText;
				dbItem.replace = replacePattern;
				if (id == -1L) {
					dbItem.id = 0L;
				}
				((SortedList) this.adapter.data).updateItemAt(bindingAdapterPosition, dbItem);
				if (id == -1L) {
					((SortedList) this.adapter.data).add(new NotificationCorrection("", "", -1L, ((NotificationGroupEntity) ((CorrectionFragment) this.adapter.fragmentRef.get()).viewModel.group.getValue()).getId()));
				}
			}
			// Runs on every branch above, including the removal of an emptied row.
			this.adapter.refreshItems();
		}
    }
}
