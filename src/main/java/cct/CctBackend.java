package cct;

/**
 * The log-upload backend's settings that a send reads: the read timeout and the data encoder,
 * whose config (a json.JsonEncoderConfig) says how a request body is written.
 */
public final class CctBackend {
    public final int readTimeout;
    public final Encoder dataEncoder;

    public CctBackend(int readTimeout, Encoder dataEncoder) {
        this.readTimeout = readTimeout;
        this.dataEncoder = dataEncoder;
    }

    public static final class Encoder {
        public final Object config;

        public Encoder(Object config) {
            this.config = config;
        }
    }
}
