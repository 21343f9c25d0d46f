package label;

import android.view.View;
import android.view.ViewGroup;

import app.keyset.SnackbarFactory;
import app.notification.ClickActionListener;
import app.ui2.SortedItemCallback;

import com.google.android.material.snackbar.Snackbar;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.text.TextFragment;

/**
 * Click listener of one character-replacement chip on the text settings screen. Kind 0 (the chip)
 * puts the chip's pair back into the "replace" and "with" inputs; kind 1 (its close icon) removes
 * the pair and saves the list that is left, with an undo. The chip's place in its group is the
 * label's index.
 */
public final class LabelItemListener implements View.OnClickListener {
    public final SortedItemCallback callback;
    public final int kind;

    public LabelItemListener(SortedItemCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TextFragment fragment = (TextFragment) callback.owner;
        int index = ((ViewGroup) view.getParent()).indexOfChild(view);
        if (index < 0 || index >= fragment.labels.size()) {
            return;
        }
        LabelItem item = (LabelItem) fragment.labels.get(index);
        if (kind == 0) {
            fragment.viewModel.replaceFrom.setValue(item.title);
            fragment.viewModel.replaceTo.setValue(item.subtitle);
            return;
        }
        fragment.labels.removeItemAt(index);
        fragment.saveCharReplacements();
        // Its undo (ClickActionListener kind 4) puts the pair back and saves the list again.
        Snackbar snackbar = SnackbarFactory.make(fragment.getView(), R.string.removed_msg, 0);
        snackbar.setAction(R.string.undo_msg, new ClickActionListener(fragment, snackbar, item, 4));
        snackbar.show();
    }
}
