package textsettings;

import android.view.KeyEvent;
import android.widget.TextView;

import hu.selronia.quatedex.ui.text.TextFragment;

/**
 * The text settings' replacement field: its keyboard action adds the typed replacement, as the
 * screen's add does. kind tells the screen (0: TextFragment).
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ((TextFragment) target).onSaveClicked(view);
        return true;
    }
}
