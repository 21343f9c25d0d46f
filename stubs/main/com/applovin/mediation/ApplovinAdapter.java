// Stand-in for the AppLovin mediation adapter (com.google.ads.mediation:applovin, not served): only its class is
// named, as the key of the network extras in an ad request.
package com.applovin.mediation;

public final class ApplovinAdapter {
}
