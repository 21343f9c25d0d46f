/*
 * Immutable labelled int range with a minimum, a maximum and a step, all fixed at construction.
 */
package chart.data;

public final class ChartRange {
    public final int rangeMin;
    public final int rangeMax;
    public final String rangeLabel;
    public final int rangeStep;

    /**
     * The label comes first, unlike the field order, so check the argument order when calling.
     */
    public ChartRange(String rangeLabel, int rangeMin, int rangeMax, int rangeStep) {
        this.rangeLabel = rangeLabel;
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
        this.rangeStep = rangeStep;
    }
}
