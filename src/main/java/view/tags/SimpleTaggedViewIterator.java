package view.tags;

/**
 * Adds no members; all behaviour comes from TaggedViewIterator.
 */
public final class SimpleTaggedViewIterator extends TaggedViewIterator
{
}
