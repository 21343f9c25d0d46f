package app.functions;

// Firebase Functions' own classes, merged in by R8: the library (firebase-functions) is not served, the app
// calls none of it and registers no functions component, so these lines stay as they were, out of the build.
/*
import android.content.Context;

import app.container.ComponentContainer;

import suppliers.ValueSupplier;

import java.util.concurrent.Executor;

*/
/**
 * Creates {@link FunctionsInstance}s from the providers held by an associated {@link ComponentContainer}.
 */
/*
public final class FunctionsInstanceFactory {

  public final ComponentContainer components;

  public FunctionsInstanceFactory(ComponentContainer components) {
    this.components = components;
  }

*/
  /**
   * Returns a new FunctionsInstance on every call; FunctionsAccess caches the result per region.
   */
/*
  public FunctionsInstance createFunctions(String region) {
    Context context = (Context) ((ChartAdapterHolder) this.components.contextProvider).instance;
    // The project id and legacy component come through get(); the context and both executors are
    // read from each holder's stored instance.
    String projectId = (String) ((ChartAdapterHolder) this.components.projectIdProvider).get();
    LegacyImplementations legacyComponent =
          (LegacyImplementations) ((ValueSupplier) this.components.legacyComponentProvider).get();
    Executor blockingExecutor = (Executor) ((ChartAdapterHolder) this.components.blockingExecutorProvider).instance;
    Executor uiListenerExecutor = (Executor) ((ChartAdapterHolder) this.components.uiListenerExecutorProvider).instance;
    return new FunctionsInstance(
          context,
          projectId,
          region,
          legacyComponent,
          blockingExecutor,
          uiListenerExecutor);
  }

}

*/
/** Name kept (see the note above). */
public final class FunctionsInstanceFactory {
}
