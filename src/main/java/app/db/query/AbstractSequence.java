/*
 * Abstract class that adds no members of its own to DrawableResolver, so subclasses inherit its
 * behaviour unchanged.
 */
package app.db.query;

import app.resolver.DrawableResolver;

public abstract class AbstractSequence extends DrawableResolver {
}
