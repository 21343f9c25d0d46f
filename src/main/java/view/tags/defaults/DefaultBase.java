package view.tags.defaults;

/**
 * Base of DefaultTaggedViewIterator; it adds no members.
 */
public abstract class DefaultBase {}
