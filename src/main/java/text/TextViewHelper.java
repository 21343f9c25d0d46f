package text;

import android.widget.TextView;

/** Keeps the text view that a text callback acts on. */
public final class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
