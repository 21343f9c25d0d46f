// Stand-in for the Pangle ads SDK's internal HTTP client (under its R8 name; no registry serves the SDK). Ads
// are not rebuilt here: the client only keeps the name and the three timeouts it was built with, and the
// app's ad player code (app.config.ConfigManager) builds one; no ad is fetched.
package com.bytedance.sdk.component.MY.IlO;

import java.util.concurrent.TimeUnit;

/** HTTP client of the ads SDK, built through {@link IlO}. */
public class EV {
    public final String name;
    public final long connectTimeoutMs;
    public final long readTimeoutMs;
    public final long writeTimeoutMs;

    EV(IlO builder) {
        name = builder.name;
        connectTimeoutMs = builder.connectTimeoutMs;
        readTimeoutMs = builder.readTimeoutMs;
        writeTimeoutMs = builder.writeTimeoutMs;
    }

    /** Builder: IlO, MY and EO set the connect, read and write timeouts; IlO() builds. */
    public static class IlO {
        final String name;
        long connectTimeoutMs;
        long readTimeoutMs;
        long writeTimeoutMs;

        public IlO(String name) {
            this.name = name;
        }

        public IlO IlO(long timeout, TimeUnit unit) {
            connectTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public IlO MY(long timeout, TimeUnit unit) {
            readTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public IlO EO(long timeout, TimeUnit unit) {
            writeTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public EV IlO() {
            return new EV(this);
        }
    }
}
