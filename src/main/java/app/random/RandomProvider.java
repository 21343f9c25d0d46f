package app.random;

import java.util.Random;

/**
 * Hands out the random number generator to use.
 */
public abstract class RandomProvider {

    public abstract Random createRandom();
}
