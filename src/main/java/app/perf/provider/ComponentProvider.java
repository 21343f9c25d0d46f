/*
 * Hands out one of four objects held by an AdSessionConfig, chosen by the id given at
 * construction. Id 0 gives the chart fragment, 1 the API implementations, 2 the primary supplier,
 * and any other id the secondary supplier. Each field is read when get() runs, cast to its type,
 * and passed to DrawableResolver.validate before it is returned.
 */
package app.perf.provider;

import app.chart.util.ChartFragment;
import app.snackbar.touch.AdSessionConfig;

import compat.Api30Implementations;

import callbacks.ValueSupplier;

import provider.Provider2;

import util.DrawableResolver;

// Supplies one of the config's components, picked by id.
public final class ComponentProvider implements Provider2 {

    /**
     * Read on every get() call, so a field replaced in the config after construction is what gets
     * returned.
     */
    public final AdSessionConfig container;
    public final int providerId;

    public ComponentProvider(AdSessionConfig config, int id) {
        this.providerId = id;
        this.container = config;
    }

    @Override
    public final Object get() {
        // The default branch takes every unmatched id, so -1 or 7 also yield the secondary
        // supplier.
        switch (providerId) {
            case 0:
                ChartFragment chartFragment = (ChartFragment) container.chartFragment;
                DrawableResolver.validate(chartFragment);
                return chartFragment;
            case 1:
                Api30Implementations api30Implementations = (Api30Implementations) container.apiImplementations;
                DrawableResolver.validate(api30Implementations);
                return api30Implementations;
            case 2:
                ValueSupplier primarySupplier = (ValueSupplier) container.primarySupplier;
                DrawableResolver.validate(primarySupplier);
                return primarySupplier;
            default:
                ValueSupplier secondarySupplier = (ValueSupplier) container.secondarySupplier;
                DrawableResolver.validate(secondarySupplier);
                return secondarySupplier;
        }
    }
}
