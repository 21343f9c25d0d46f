package app.support;

/*
import app.overlay.PostponedAction;
*/

public abstract class Actions {

    // A runnable of the libraries' merged runnable group (kind 5 of it is the emoji library's delayed load); nothing reads this one, and its group is not in the tree, kept as it was:
    /*
    public static final PostponedAction SECOND_ACTION = new PostponedAction(2);
    */

    /**
     * Kind 0 makes toString return "EmptyAction".
     */
    public static final MultiTypeAction EMPTY_ACTION = new MultiTypeAction(0);

    public static final SignatureComponentHelper DEFAULT_HANDLER = new SignatureComponentHelper();
}
