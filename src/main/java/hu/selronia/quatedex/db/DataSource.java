package hu.selronia.quatedex.db;

/**
 * Source of the values that the second EntityDao constructor takes.
 */
public final class DataSource {
    public interface Provider {
    }
}
