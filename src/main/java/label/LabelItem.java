package label;

/**
 * One character replacement of the text settings: the text the watch cannot show (title) and what
 * is sent instead (subtitle). Two items are the same rule when their titles are equal.
 */
public final class LabelItem {
    public final String title;
    public final String subtitle;

    public LabelItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LabelItem && title.equals(((LabelItem) other).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }
}
