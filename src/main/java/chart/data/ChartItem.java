/*
 * Immutable pairing of a String label with an int value, both set once.
 */
package chart.data;

public final class ChartItem {
    public final String itemLabel;
    public final int itemValue;

    public ChartItem(String itemLabel, int itemValue) {
        this.itemLabel = itemLabel;
        this.itemValue = itemValue;
    }
}
