package movement;

import android.text.method.LinkMovementMethod;

/** Opens the links of a text view when they are tapped; one instance serves every view. */
public final class LinkMovement extends LinkMovementMethod {
    public static LinkMovement instance;
}
