// Stand-in for the Pangle ads SDK's internal HTTP client (under its R8 name; no registry serves the SDK). Ads
// are not rebuilt here: the app's ad player code (app.config.ConfigManager) builds one with a name and three
// timeouts, which nothing reads; no ad is fetched.
package com.bytedance.sdk.component.MY.IlO;

import java.util.concurrent.TimeUnit;

/** HTTP client of the ads SDK, built through {@link IlO}. */
public class EV {
    EV(IlO builder) {
    }

    /** Builder: IlO, MY and EO set the connect, read and write timeouts; IlO() builds. */
    public static class IlO {
        public IlO(String name) {
        }

        public IlO IlO(long timeout, TimeUnit unit) {
            return this;
        }

        public IlO MY(long timeout, TimeUnit unit) {
            return this;
        }

        public IlO EO(long timeout, TimeUnit unit) {
            return this;
        }

        public EV IlO() {
            return new EV(this);
        }
    }
}
