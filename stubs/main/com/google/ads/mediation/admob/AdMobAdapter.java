// Stand-in for the Google Mobile Ads SDK's AdMobAdapter (not served): only its class is named, as the key of the
// network extras (collapsible banner) in an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
