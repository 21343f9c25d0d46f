package app.dialog3;

/**
 * Ties a date picker callback entry to the observer that registered it. It holds no other state.
 */
public final class DatePickerCallbackHolder {
    public final DatePickerLifecycleObserver owner;

    public DatePickerCallbackHolder(DatePickerLifecycleObserver owner) {
        this.owner = owner;
    }
}
