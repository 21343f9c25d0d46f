package dispatch;

/** A click on the contacts editor handed on as a task (TaskRunnable kind 24): it keeps the screen. */
public final class ClickDispatchFactory {
    public final Object target;

    public ClickDispatchFactory(Object target) {
        this.target = target;
    }
}
