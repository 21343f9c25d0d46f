/*
 * Holds process-wide static state: the application Context that MediaPlayerWrapper passes to its
 * subtitle setup before API 28, and one client that every caller shares.
 */
package app.config;

import android.content.Context;

import com.bytedance.sdk.component.MY.IlO.EV;

import java.util.concurrent.TimeUnit;

public abstract class ConfigManager {
    public static EV configClient;
    public static Context appContext;
    public static String configName;
    public static boolean configEnabled = false;
    public static int configVersion = 1;

    /**
     * Built on first call and reused afterwards; each of the three chained builder settings gets
     * 10,000 milliseconds.
     */
    public static EV getConfigClient() {
        if (configClient == null) {
            EV.IlO builder = new EV.IlO("v_config");
            configClient = builder.IlO(10000L, TimeUnit.MILLISECONDS).MY(10000L, TimeUnit.MILLISECONDS).EO(10000L, TimeUnit.MILLISECONDS).IlO();
        }
        return configClient;
    }
}
