package holder;

/** Marks the module that holds the root providers of the dependency graph. */
public interface HolderMarker {
}
