/*
 * Holds three switches, set once through the constructor, that each say whether one kind of data
 * (reports, ANRs, build ids) may be collected.
 */
package settings;

/**
 * What the settings allow to be collected.
 */
public final class FeatureFlags {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public FeatureFlags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
