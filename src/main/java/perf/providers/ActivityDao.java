package perf.providers;

import callbacks.ValueSupplier;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import compat.Api30Implementations;

import stats.StatBucket;

import util.ChartFragment;

/**
 * The performance monitor that SessionConfigFactory builds from the session config's components:
 * the app, its two suppliers, its filter, the remote config, the settings and the session manager.
 */
public final class ActivityDao {
    public final ChartFragment app;
    public final ValueSupplier firstSupplier;
    public final Api30Implementations filter;
    public final ValueSupplier secondSupplier;
    public final RemoteConfigManager remoteConfigManager;
    public final StatBucket settings;
    public final SessionManager sessionManager;

    public ActivityDao(ChartFragment app, ValueSupplier firstSupplier, Api30Implementations filter, ValueSupplier secondSupplier, RemoteConfigManager remoteConfigManager, StatBucket settings, SessionManager sessionManager) {
        this.app = app;
        this.firstSupplier = firstSupplier;
        this.filter = filter;
        this.secondSupplier = secondSupplier;
        this.remoteConfigManager = remoteConfigManager;
        this.settings = settings;
        this.sessionManager = sessionManager;
    }
}
