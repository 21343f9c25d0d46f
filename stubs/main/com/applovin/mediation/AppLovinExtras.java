// Stand-in for the AppLovin mediation adapter of the Google Mobile Ads SDK (com.google.ads.mediation:applovin, not
// served). It only builds the extras bundle that an ad request carries for the adapter.
package com.applovin.mediation;

import android.os.Bundle;

public final class AppLovinExtras {
    public static final String MUTE_AUDIO = "mute_audio";

    private AppLovinExtras() {}

    public static final class Builder {
        private boolean muteAudio;

        public Builder setMuteAudio(boolean muteAudio) {
            this.muteAudio = muteAudio;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putBoolean(MUTE_AUDIO, muteAudio);
            return bundle;
        }
    }
}
