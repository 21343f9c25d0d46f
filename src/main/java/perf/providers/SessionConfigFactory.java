/*
 * Builds a new ActivityDao on every get() call from seven providers given at construction. Each
 * call asks every provider for one value and casts it to the type the ActivityDao constructor
 * takes. Java evaluates arguments left to right, so the providers are queried in field order.
 */
package perf.providers;

import compat.Api30Implementations;

import util.ChartFragment;
import app.perf.provider.ComponentProvider;
import app.perf.provider.SingletonProvider;

import callbacks.ValueSupplier;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import stats.StatBucket;

import provider.Provider2;

public final class SessionConfigFactory implements Provider2 {
    public final ComponentProvider firstProvider;
    public final ComponentProvider secondProvider;
    public final ComponentProvider thirdProvider;
    public final ComponentProvider fourthProvider;
    public final SingletonProvider remoteConfigManager;
    public final SingletonProvider gaugeProvider;
    public final SingletonProvider sessionManager;

    /**
     * Stores the seven providers without checking them, so a null provider only fails later, when
     * get() runs.
     */
    public SessionConfigFactory(ComponentProvider firstProvider, ComponentProvider secondProvider, ComponentProvider thirdProvider, ComponentProvider fourthProvider, SingletonProvider remoteConfigManager, SingletonProvider gaugeProvider, SingletonProvider sessionManager) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.gaugeProvider = gaugeProvider;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object get() {
        // The casts are checked only here, so a provider that returns the wrong type throws
        // ClassCastException at this point.
        return new ActivityDao((ChartFragment) firstProvider.get(), (ValueSupplier) secondProvider.get(), (Api30Implementations) thirdProvider.get(), (ValueSupplier) fourthProvider.get(), (RemoteConfigManager) remoteConfigManager.get(), (StatBucket) gaugeProvider.get(), (SessionManager) sessionManager.get());
    }
}
