/*
 * Exposes three providers, each built by SingletonProvider.of over a SwitchProvider with ids 0, 1
 * and 2. SwitchProvider.get decides what each one returns.
 */
package di;

import app.api.Marker2;

import holder.HolderMarker;

import provider.Provider2;
import provider.SingletonProvider;

public final class ProviderModule implements HolderMarker, Marker2, ComponentMarker {
    public final ProviderModule self = this;
    public final Provider2 firstProvider = SingletonProvider.of(new SwitchProvider(0));
    public final Provider2 secondProvider = SingletonProvider.of(new SwitchProvider(1));
    public final Provider2 thirdProvider = SingletonProvider.of(new SwitchProvider(2));
}
