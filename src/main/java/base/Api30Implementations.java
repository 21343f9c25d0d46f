package base;

/**
 * Base of the chart data models (chart.data): holds the period that a chart shows.
 */
public abstract class Api30Implementations {
    // The period model (a PeriodModel, or null for a model built without one).
    public Object model;

    public Api30Implementations(Object model) {
        this.model = model;
    }

    /** A model without a period. */
    public Api30Implementations(int kind, boolean unused) {
        this.model = null;
    }
}
