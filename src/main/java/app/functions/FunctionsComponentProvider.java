package app.functions;

// Firebase Functions' own classes, merged in by R8: the library (firebase-functions) is not served, the app
// calls none of it and registers no functions component, so these lines stay as they were, out of the build.
/*
import app.components.DeferredComponent;
import app.inject.InstanceProvider;
import app.provider.ValueProvider;

import java.util.concurrent.Executor;

*/
/**
 * Builds a {@link LegacyImplementations} from the instances held by four {@link ChartAdapterHolder}s.
 */
/*
public final class FunctionsComponentProvider implements ValueProvider<Object> {

*/
    /**
     * The constructor assigns holders by position, so swapped arguments fail only later, in get().
     */
/*
    public final ChartAdapterHolder appProvider;
    public final ChartAdapterHolder authProvider;
    public final ChartAdapterHolder contextProvider;
    public final ChartAdapterHolder executorProvider;

    public FunctionsComponentProvider(
            ChartAdapterHolder appProvider,
            ChartAdapterHolder authProvider,
            ChartAdapterHolder contextProvider,
            ChartAdapterHolder executorProvider) {
        this.appProvider = appProvider;
        this.authProvider = authProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
    }

*/
    /**
     * Builds a new LegacyImplementations on every call. Each holder's instance must match its cast
     * (InstanceProvider, InstanceProvider, DeferredComponent, Executor), or a ClassCastException
     * is thrown.
     */
/*
    @Override
    public Object get() {
        return new LegacyImplementations(
                (InstanceProvider) appProvider.instance,
                (InstanceProvider) authProvider.instance,
                (DeferredComponent) contextProvider.instance,
                (Executor) executorProvider.instance);

    }
}

*/
/** Name kept (see the note above). */
public final class FunctionsComponentProvider {
}
