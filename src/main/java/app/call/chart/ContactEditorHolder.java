/*
 * Handles a tap on a row of the contacts edit list by opening a two-field text editor dialog
 * filled in with that row's name and phone number. The row's adapter position goes into the dialog
 * arguments as its unique id, and request code 1 is used both as an argument and as the target
 * request code, so the fragment can tell which contact a result belongs to. A tap is ignored when
 * the row has no position, while search is open, or while an editor sheet is already shown.
 */
package app.call.chart;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.EditorBottomSheet;
import app.dialog2.TextInputDialog;
import app.ui.binding.StatCardBindingBase;

import hu.selronia.quatedex.ui.call.CallContactsEditFragment;

public final class ContactEditorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public StatCardBindingBase viewModel;

    public ContactEditorHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View v) {
        // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the item is being
        // removed or laid out again, and acting then could edit the wrong row.
        if (getBindingAdapterPosition() <= -1) {
            return;
        }
        SearchableContactAdapter adapter = (SearchableContactAdapter) getBindingAdapter();
        if (adapter.fragmentRef != null && !((CallContactsEditFragment) adapter.fragmentRef.get()).isSearchOpen()) {
            Fragment f = (CallContactsEditFragment) adapter.fragmentRef.get();
            if (EditorBottomSheet.isNotShown(f.getParentFragmentManager())) {
                // Boxed to Integer because it is stored with putSerializable, not putInt.
                Integer uniqueId = getBindingAdapterPosition();
                String title = f.getString(2132017321);
                String textHint = f.getString(2132017322);
                String text = viewModel.summary.getName();
                String text2Hint = f.getString(2132017323);
                String text2 = viewModel.summary.getPhoneNumber();
                TextInputDialog dialog = new TextInputDialog();
                Bundle args = new Bundle();
                args.putInt("com.example.watchapp.action.REQUEST_CODE", 1);
                args.putSerializable("com.example.watchapp.extra.ARGUMENT_BOTTOM_UNIQUE_ID", uniqueId);
                args.putCharSequence("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE", title);
                args.putCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT_HINT", textHint);
                args.putCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT_TEXT", text);
                args.putCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT2_HINT", text2Hint);
                args.putCharSequence("com.example.watchapp.extra.ARGUMENT_TEXT2_TEXT", text2);
                args.putBoolean("com.example.watchapp.extra.ARGUMENT_TEXT_REQUIRED", true);
                dialog.setArguments(args);
                // Makes f the dialog's target with request code 1, the same value as the
                // REQUEST_CODE argument.
                dialog.setTargetFragment(f, 1);
                dialog.setTitleImage(2131231112);
                dialog.showSafely(f.getParentFragmentManager());
            }
        }
    }
}
