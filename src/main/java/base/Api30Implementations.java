package base;

/**
 * Base of the chart data models (chart.data): holds the period that a chart shows.
 */
public abstract class Api30Implementations {
    // The period model (a PeriodModel, or null for a model built without one).
    public Object model;
    // The same period under the name that the list callbacks and chart views read.
    public Object period;

    public Api30Implementations(Object model) {
        this.model = model;
        this.period = model;
    }

    /** A model without a period. */
    public Api30Implementations(int kind, boolean unused) {
        this.model = null;
    }
}
