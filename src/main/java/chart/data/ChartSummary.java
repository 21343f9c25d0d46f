/*
 * Immutable labelled span with start and end indexes and a count, all set once.
 */
package chart.data;

public final class ChartSummary {
    public final int count;
    public final String label;
    public final int startIndex;
    public final int endIndex;

    /**
     * The count comes last here although it is declared first.
     */
    public ChartSummary(String label, int startIndex, int endIndex, int count) {
        this.label = label;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.count = count;
    }
}
