package app.functions;

// Firebase Functions' own classes, merged in by R8: the library (firebase-functions) is not served, the app
// calls none of it and registers no functions component, so these lines stay as they were, out of the build.
/*
import app.chart.tasks.ChartTaskRunner;
import app.chart.util.ChartFragment;
import app.components.ComponentDependency;
import app.components.ComponentRegistrar2;
import app.container.ComponentContainer;

import com.google.firebase.functions.FunctionsRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactory implements ComponentRegistrar2 {
    // Selects which component this factory builds.
    public final int kind;
    public final ComponentDependency firstExecutor;

    public final ComponentDependency secondExecutor;

    public ComponentFactory(ComponentDependency firstExecutor, ComponentDependency secondExecutor, int kind) {
        this.kind = kind;
        this.firstExecutor = firstExecutor;
        this.secondExecutor = secondExecutor;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 0 delegates to FunctionsRegistrar; any other value builds a ChartTaskRunner, so
        // unexpected kinds never fail here.
        switch (kind) {
            case 0:
                return FunctionsRegistrar.throws_(firstExecutor, secondExecutor, container);
            default:
                // Both dependencies are resolved from the container and must be Executors, passed
                // in firstExecutor, secondExecutor order.
                return new ChartTaskRunner((ChartFragment) container.get(ChartFragment.class), (Executor) container.getDependency(firstExecutor), (Executor) container.getDependency(secondExecutor));
        }
    }
}

*/
/** Name kept (see the note above). */
public final class ComponentFactory {
}
