/*
 * Returns shared instances chosen by id: 0 the MetricsRegistry, 1 Firebase Performance's
 * RemoteConfigManager, 2 its SessionManager. Any other id gives a new MainThreadGuard on every
 * call. The config passed to the constructor is not stored. The no-argument constructor fixes the
 * id at 3, which reaches the default branch.
 */
package app.perf.provider;

import app.snackbar.touch.AdSessionConfig;

import app.viewmodel.MainThreadGuard;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import metrics.MetricsRegistry;

import provider.Provider2;

import util.DrawableResolver;

// Supplies one of several shared instances, picked by id.
public final class SingletonProvider implements Provider2 {

    public final int providerId;

    public SingletonProvider(AdSessionConfig config, int id) {
        providerId = id;
    }

    public SingletonProvider() {
        providerId = 3;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
                MetricsRegistry registry = MetricsRegistry.getInstance();
                // Each singleton passes through DrawableResolver.validate before return; the
                // MainThreadGuard branch skips it.
                DrawableResolver.validate(registry);
                return registry;
            case 1:
                RemoteConfigManager configManager = RemoteConfigManager.getInstance();
                DrawableResolver.validate(configManager);
                return configManager;
            case 2:
                SessionManager sessionManager = SessionManager.getInstance();
                DrawableResolver.validate(sessionManager);
                return sessionManager;
            default:
                return new MainThreadGuard();
        }
    }
}
