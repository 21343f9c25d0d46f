/*
 * Keeps only the given ProviderModule. The AppComponent argument is accepted but not stored.
 */
package di;

import app.ads.AdMarker;

import app.api.Marker2;

import viewmodel.ViewModelMarker;

public final class ComponentHolder implements ViewModelMarker, Marker2, AdMarker {
    public final ProviderModule root;

    public ComponentHolder(ProviderModule providerModule, AppComponent appComponent) {
        this.root = providerModule;
    }
}
