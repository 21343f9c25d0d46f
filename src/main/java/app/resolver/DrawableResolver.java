package app.resolver;

/**
 * Common base of the sequence sources.
 */
public abstract class DrawableResolver {
}
