package hu.selronia.quatedex.ui.watch_face;

/** The key of the resource that a tapped preview card shows, handed to the preview task. */
public final class QueryHolder {
    public final String resourceId;

    public QueryHolder(String resourceId) {
        this.resourceId = resourceId;
    }
}
