package factory;

import app.viewmodel.MainThreadGuard;

import provider.Provider2;

/**
 * Makes the retained-lifecycle guard that AppComponent hands out (LiveDataViewModel checks it on
 * the main thread when it is cleared). AppComponent wraps it in a SingletonProvider, so one guard
 * serves the component.
 */
public final class DefaultProvider implements Provider2 {
    @Override
    public Object get() {
        return new MainThreadGuard();
    }
}
