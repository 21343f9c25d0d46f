package metrics;

import stats.StatBucket;

/** The one shared registry of the performance settings that SingletonProvider hands out (id 0). */
public final class MetricsRegistry extends StatBucket {
    private static volatile MetricsRegistry instance;

    private MetricsRegistry() {
    }

    public static synchronized MetricsRegistry getInstance() {
        if (instance == null) {
            instance = new MetricsRegistry();
        }
        return instance;
    }
}
