/*
 * Final AnimationBase subclass adding nothing but two constructors that defer to the superclass.
 */
package app.animation;

public final class AnimatorListenerImpl extends AnimationBase {

    public AnimatorListenerImpl() {
    }

    /**
     * Passes the given base straight to the superclass constructor.
     */
    public AnimatorListenerImpl(AnimationBase base) {
        super(base);
    }
}
