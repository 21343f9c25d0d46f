package geometry;

/**
 * Gives the fade alphas at one point of a transition.
 */
public interface ColorSource {
    ColorValue createColor(float fraction, float startFraction, float endFraction);
}
