package com.applovin.impl.sdk.network;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ads.BaseAdFragment;

/**
 * The app's delayed banner request (kind 16): once the screen's ad flag turns true, the banner
 * view loads the request built for it, unless the screen has gone in the meantime.
 */
public final class Com1_2 implements Runnable {
    public final BaseAdFragment fragment;
    public final AdView adView;
    public final AdRequest.Builder builder;
    public final int kind;

    public Com1_2(BaseAdFragment fragment, AdView adView, AdRequest.Builder builder, int kind) {
        this.fragment = fragment;
        this.adView = adView;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getView() == null || !fragment.isAdded() || fragment.isRemoving()) {
            return;
        }
        adView.loadAd(builder.build());
    }
}
