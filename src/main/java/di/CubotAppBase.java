/*
 * Wires the app on its first onCreate by taking a ProviderModule from rootHolder and filling
 * fields of the HelloCubotApp subclass from it. Those fields are the root provider, the chunk
 * source and the fetch service from the module's three providers, plus two InstanceProviders over
 * one-entry maps. createDefault hands out the same rootHolder value that this wiring reads. The
 * initialized flag limits the wiring to one run. The cast to HelloCubotApp means a different
 * subclass fails with ClassCastException.
 */
package di;

import app.api.ValueFactory;

import com.google.common.collect.ImmutableMap;

import core2.BaseApplication;
import app.core2.ChunkSource;
import app.core2.DataFetchHelper;
import app.core2.DeviceDataTransfer;
import app.core2.FetchServiceHelperAbstract;

import app.lifecycle.holder.LazySingletonProvider;

import hu.selronia.cubot.hello.HelloCubotApp;

import provider.InstanceProvider;
import provider.Provider2;
import provider.SingletonProvider;

import app.support.MultiTypeAction;

import java.util.Objects;

public abstract class CubotAppBase extends BaseApplication implements ValueFactory {
    public final LazySingletonProvider rootHolder;
    public boolean initialized = false;

    public CubotAppBase() {
        this.rootHolder = new LazySingletonProvider(new MultiTypeAction(10));
    }

    @Override
    public final Object createDefault() {
        return this.rootHolder.get();
    }

    @Override
    public void onCreate() {
        SingletonProvider singletonProvider;
        if (!initialized) {
            initialized = true;
            ProviderModule requestData = (ProviderModule) this.rootHolder.get();
            HelloCubotApp helloCubotApp = (HelloCubotApp) this;
            Provider2 provider = requestData.firstProvider;
            // An existing SingletonProvider is reused as it is. Any other provider is wrapped, and
            // a null provider fails in requireNonNull with NullPointerException.
            if (provider instanceof SingletonProvider) {
                singletonProvider = (SingletonProvider) provider;
            } else {
                singletonProvider = new SingletonProvider(Objects.requireNonNull(provider));
            }
            helloCubotApp.rootProvider = singletonProvider;
            helloCubotApp.chunkSource = (ChunkSource) requestData.secondProvider.get();
            // The transfer object starts with status and progress at zero and no payload before it
            // goes into the map.
            DeviceDataTransfer appUsageData = new DeviceDataTransfer();
            appUsageData.status = 0;
            appUsageData.progress = 0;
            appUsageData.payload = null;

            // Each InstanceProvider below wraps a one-entry map of the given key and object.
            ImmutableMap<String, Object> deviceDataProvider = ImmutableMap.of("h2.lpT1", appUsageData);

            helloCubotApp.chunkProvider = new InstanceProvider(deviceDataProvider);
            helloCubotApp.fetchService = (FetchServiceHelperAbstract) requestData.thirdProvider.get();
            ImmutableMap<String, Object> dataFetchProvider = ImmutableMap.of("h2.lpT1", new DataFetchHelper());
            helloCubotApp.dataFetchProvider = new InstanceProvider(dataFetchProvider);
        }
        // Runs on every call, after the wiring on the first.
        super.onCreate();
    }
}
