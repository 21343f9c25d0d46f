/*
 * Keeps the given ProviderModule and a DefaultProvider wrapped by SingletonProvider.of, built once
 * for each instance. The self field points back at this object.
 */
package di;

import app.api.Marker2;

import factory.DefaultProvider;

import app.lifecycle.holder.Handle;
import app.lifecycle.holder.Token;

import provider.Provider2;
import provider.SingletonProvider;

public final class AppComponent implements Token, Handle, Marker2 {
    public final Provider2 provider;
    public final AppComponent self = this;
    public final ProviderModule root;

    public AppComponent(ProviderModule providerModule) {
        this.root = providerModule;
        this.provider = SingletonProvider.of(new DefaultProvider());
    }
}
