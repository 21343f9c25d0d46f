package hu.selronia.quatedex.db;

/**
 * Factory of the collectors that the second EntityDao constructor takes.
 */
public final class Collector {
    public interface Factory {
    }
}
