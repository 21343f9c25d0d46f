/*
 * Immutable pairing of label text with an int index, both fixed at construction.
 */
package chart.data;

public final class ChartLabel {
    public final String labelText;
    public final int labelIndex;

    public ChartLabel(String labelText, int labelIndex) {
        this.labelText = labelText;
        this.labelIndex = labelIndex;
    }
}
