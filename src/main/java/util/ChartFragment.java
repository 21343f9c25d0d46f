package util;

/**
 * The app object whose performance monitoring ActivityDao sets up: SessionConfigFactory reads it
 * from the first component of the session config (AdSessionConfig.chartFragment).
 */
public interface ChartFragment {
}
