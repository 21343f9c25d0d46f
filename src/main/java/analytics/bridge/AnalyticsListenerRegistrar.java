/*
 * Routes result payloads and bundles from an analytics core object to whichever handlers that core
 * currently holds, and swaps in new handlers once a measurement listener registers. Until accept
 * succeeds, the core's extends_ handler is a NoOpResultListener, and onDataReceived also appends
 * each payload to the core's throws_ list. accept registers under "clx", falling back to "crash".
 * It then replaces the core's extends_ and default__2 with a TaskBridge and a TaggedHolder, so
 * later payloads and bundles reach them. extends_ is read and replaced only while holding the
 * core's monitor.
 */
package analytics.bridge;

import app.ui.binding.TimePickerHelper;
import app.keyset.TaggedHolder;
import app.support.SignatureComponentHelper;
import app.core2.SharedHolder;
import app.analytics.AppMeasurementManager;
import app.analytics.EventHook;
import app.ui4.TaskBridge;

import android.os.Bundle;
import android.util.Log;

import callback.BundleCallback;
import callbacks.ResultCallback;
import callbacks.ValueSupplier;

import data.listener.NoOpResultListener;
import data.listener.ResultListener;

import result.ResultPayload;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class AnalyticsListenerRegistrar
        implements ResultListener, BundleCallback, ResultCallback {

    /**
     * Shared state whose extends_, default__2 and throws_ fields this class reads and replaces.
     */
    public final com.android.billingclient.api.COm1_2 analyticsCore;

    public AnalyticsListenerRegistrar(com.android.billingclient.api.COm1_2 analyticsCore) {
        this.analyticsCore = analyticsCore;
    }

    @Override
    public void onDataReceived(ResultPayload data) {
        com.android.billingclient.api.COm1_2 core = analyticsCore;
        // Holding the core's lock makes the type check, the append and the forward one step, so a
        // concurrent accept cannot swap handlers between them.
        synchronized (core) {
            // Events arriving before registration are buffered by the no-op listener
            if ((ResultListener) core.extends_ instanceof NoOpResultListener) {
                ((ArrayList) core.throws_).add(data);
            }
            ((ResultListener) core.extends_).onDataReceived(data);
        }
    }

    /**
     * After a successful accept, default__2 is the TaggedHolder wrapping the TimePickerHelper.
     * This read does not take the core's lock.
     */
    @Override
    public void onBundle(Bundle bundle) {
        ((BundleCallback) analyticsCore.default__2).onBundle(bundle);
    }

    @Override
    public void accept(ValueSupplier provider) {
        com.android.billingclient.api.COm1_2 core = analyticsCore;
        // Throws NullPointerException here if analyticsCore is null, before any registration is
        // tried.
        core.getClass();
        EventHook analytics = (EventHook) provider.get();

        TimePickerHelper safeDepositEventListener = new TimePickerHelper(analytics, 20);
        SharedHolder breadcrumbHandlerHolder = new SharedHolder();

        AppMeasurementManager measurement = (AppMeasurementManager) analytics;
        // "crash" is tried only when "clx" returns null. A success through "crash" also logs an
        // update warning.
        SignatureComponentHelper subscriber =
                measurement.registerListener("clx", breadcrumbHandlerHolder);
        if (subscriber == null) {
            subscriber = measurement.registerListener("crash", breadcrumbHandlerHolder);
            if (subscriber != null) {
                Log.w(
                        "FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For"
                                + " improved performance and compatibility with Crashlytics, please update to"
                                + " the latest version.",
                        null);
            }
        }
        if (subscriber != null) {
            TaskBridge bdh = new TaskBridge(26, false);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            TaggedHolder safeDepositHandlerHolder = new TaggedHolder(safeDepositEventListener);

            // Reading the buffer and replacing both handlers under one lock keeps onDataReceived
            // from adding a payload in between.
            synchronized (core) {
                ArrayList arrayList = (ArrayList) core.throws_;
                int size = arrayList.size();
                int i = 0;
                // Each buffered payload is stored into bdh.target in turn, so the last one
                // remains. With an empty buffer, target is not set here.
                while (i < size) {
                    Object next = arrayList.get(i);
                    i++;
                    ResultPayload e = (ResultPayload) next;
                    bdh.target = e;
                }
                // The same two handlers are published on the holder given to registerListener, so
                // the registered listener reaches the objects the core now uses.
                breadcrumbHandlerHolder.second = bdh;
                breadcrumbHandlerHolder.first = safeDepositHandlerHolder;

                core.extends_ = bdh;
                core.default__2 = safeDepositHandlerHolder;
            }

            return;
        }
        // Reached when both registration names return null.
        Log.w(
                "FirebaseCrashlytics",
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null);
    }
}
