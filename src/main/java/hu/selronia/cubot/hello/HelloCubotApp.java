package hu.selronia.cubot.hello;

import java.util.Collections;
import java.util.Map;

import app.ads.BillingActivity;
import app.core2.AppStateStore;
import app.core2.ChunkSource;
import app.core2.FetchServiceHelperAbstract;
import app.core2.SharedHolder;
import di.CubotAppBase;
import provider.InstanceProvider;
import provider.SingletonProvider;

/**
 * The app's Application (the manifest's android:name). CubotAppBase wires its providers into the
 * fields below before the base classes' onCreate builds the app component; once that has run, the
 * shared holder that the code reaches through SharedHolder's getters is set: the application in
 * first, the app state in second.
 */
public class HelloCubotApp extends CubotAppBase {
    /** Installed companion packages that the feedback mail names, by package name: the code it writes. */
    public static final Map<String, String> packageCodes = Collections.emptyMap();
    /**
     * The products that the purchase screen offers: the ones that BillingActivity checks purchases against.
     * Set once the app has started, as BillingActivity's names load with the watch support, which needs the app.
     */
    public static String[] productIds;

    public SingletonProvider rootProvider;
    public ChunkSource chunkSource;
    public InstanceProvider chunkProvider;
    public FetchServiceHelperAbstract fetchService;
    public InstanceProvider dataFetchProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        productIds = new String[]{BillingActivity.purchaseTypeR, BillingActivity.purchaseTypeS, BillingActivity.purchaseTypeT};
        SharedHolder.instance = new SharedHolder(this, new AppStateStore());
        SharedHolder.watchManager = SharedHolder.getAppStateStore();
        SharedHolder.errorReporter = this;
    }
}
