package app.functions;

// Firebase Functions' own classes, merged in by R8: the library (firebase-functions) is not served, the app
// calls none of it and registers no functions component, so these lines stay as they were, out of the build.
/*
import app.chart.util.ChartFragment;

import com.google.android.gms.common.internal.Preconditions;

public abstract class FunctionsAccess {
    public static FunctionsInstance getInstance(ChartFragment app,
                                                String region) {
        Preconditions.checkNotNull(app, "You must call FirebaseApp.initializeApp first.");
        // Rejects a null region before it can be used as the cache key.
        Preconditions.checkNotNull(region);
        FunctionsComponent component =
                (FunctionsComponent) app.get(FunctionsComponent.class);
        Preconditions.checkNotNull(component, "Functions component does not exist.");
        // Locking on the component makes lookup and insertion one step, so concurrent calls for a
        // region share one instance.
        synchronized (component) {
            app.functions.FunctionsInstance instance = (FunctionsInstance) component.instances.get(region);
            if (instance != null) {
                return instance;
            }
            // Doesn't exist. Create it and store it.
            instance = component.factory.createFunctions(region);
            component.instances.put(region, instance);
            return instance;
        }
    }
}

*/
/** Name kept (see the note above). */
public abstract class FunctionsAccess {
}
