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
    /** Kinds 17 and 24 (an undo): the app database and the row that goes back into it. */
    public final hu.selronia.quatedex.db.AppDatabase database;
    public final Object entity;

    public Com1_2(BaseAdFragment fragment, AdView adView, AdRequest.Builder builder, int kind) {
        this.fragment = fragment;
        this.adView = adView;
        this.builder = builder;
        this.kind = kind;
        this.database = null;
        this.entity = null;
    }

    /**
     * The undo of a removed alarm (kind 17) or do-not-disturb entry (kind 24): the row is written
     * back into the app database under its own id. The owner is the undo action that posts it.
     */
    public Com1_2(Object owner, hu.selronia.quatedex.db.AppDatabase database, Object entity, int kind) {
        this.fragment = null;
        this.adView = null;
        this.builder = null;
        this.kind = kind;
        this.database = database;
        this.entity = entity;
    }

    @Override
    public void run() {
        if (kind == 17 || kind == 24) {
            // Index 1 is hh_alarm's insert-or-replace, 3 hh_dnd's insert.
            hu.selronia.quatedex.db.TableInsertionAdapter adapter = new hu.selronia.quatedex.db.TableInsertionAdapter(kind == 17 ? 1 : 3);
            androidx.room.util.DBUtil.performBlocking(database, false, true, connection -> {
                adapter.insert(connection, entity);
                return null;
            });
            return;
        }
        if (fragment.getView() == null || !fragment.isAdded() || fragment.isRemoving()) {
            return;
        }
        adView.loadAd(builder.build());
    }
}
