package com.android.billingclient.api;

import callback.BundleCallback;

import data.listener.NoOpResultListener;

import java.util.ArrayList;

/**
 * The core that AnalyticsListenerRegistrar routes analytics events through: its current payload
 * listener (extends_; the no-op one until analytics registers, so payloads are buffered), the
 * payloads buffered until then (throws_) and its current bundle callback (default__2; drops
 * bundles until analytics registers).
 */
public final class COm1_2 {
    public Object extends_ = new NoOpResultListener();
    public Object throws_ = new ArrayList();
    public Object default__2 = (BundleCallback) bundle -> {
    };
}
