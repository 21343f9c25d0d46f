package viewmodel;

/** Marks a component of the dependency graph that view models are made from. */
public interface ViewModelMarker {
}
