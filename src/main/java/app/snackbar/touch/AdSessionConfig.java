package app.snackbar.touch;

/**
 * A shared record whose users each fill and read their own fields: a list row's update
 * (holder, viewHolder, items, context, group), a reference watcher (referenceQueue), key
 * registry maps (classes, constants, finals, natives) and a component container (chartFragment,
 * apiImplementations, primarySupplier, secondarySupplier). Untouched fields stay null.
 */
public final class AdSessionConfig {

    public Object holder;
    public Object viewHolder;
    public Object items;
    public Object context;
    public Object group;

    public Object referenceQueue;

    public Object classes;
    public Object constants;
    public Object finals;
    public Object natives;

    public Object chartFragment;
    public Object apiImplementations;
    public Object primarySupplier;
    public Object secondarySupplier;

    public AdSessionConfig() {
    }
}
