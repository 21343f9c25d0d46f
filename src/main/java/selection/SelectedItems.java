package selection;

/**
 * The items picked in a list's selection mode; ActionModeUtilsKt counts them for the action
 * mode's "selected/total" text.
 */
public interface SelectedItems {
    int size();
}
