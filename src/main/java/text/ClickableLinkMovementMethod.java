package text;

import android.text.method.LinkMovementMethod;

/** Makes the links in a text view open on a tap; one instance is shared. */
public final class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static ClickableLinkMovementMethod instance;
}
