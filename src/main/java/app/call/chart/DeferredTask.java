package app.call.chart;

/**
 * Work that the call settings page posts to the main handler once its view is made (kind 0): the
 * page's model loads the stored call settings into its live data, which the form is bound to, and
 * RefreshTask sets the label that the call option's text is formatted with.
 */
public final class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        CallSettingsFragment fragment = (CallSettingsFragment) target;
        // The view may be gone by the time the handler runs this.
        if (fragment.binding != null && fragment.viewModel != null && fragment.isAdded()) {
            fragment.viewModel.loadData(fragment.getArguments());
            new RefreshTask(fragment, 0).run();
        }
    }
}
