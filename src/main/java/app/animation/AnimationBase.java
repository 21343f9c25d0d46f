package app.animation;

/**
 * Base of the app's animation listeners; a copy starts from another one.
 */
public class AnimationBase {

    public AnimationBase() {
    }

    public AnimationBase(AnimationBase base) {
    }
}
