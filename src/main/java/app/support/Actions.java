package app.support;

import app.overlay.PostponedAction;

public abstract class Actions {

    public static final PostponedAction SECOND_ACTION = new PostponedAction(2);

    /**
     * Kind 0 makes toString return "EmptyAction".
     */
    public static final MultiTypeAction EMPTY_ACTION = new MultiTypeAction(0);

    public static final SignatureComponentHelper DEFAULT_HANDLER = new SignatureComponentHelper();
}
