package watchface;

/** Marks the chart style constructor that takes every setting (always passed as null). */
public final class ActivityDao {
    private ActivityDao() {
    }
}
