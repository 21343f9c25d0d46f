package com.applovin.impl.adview;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.InitCompleteListener;

/**
 * A Runnable that the release build merged from the app's own small tasks (an app class placed in
 * this package; not an AppLovin class). The selector picks the task, a and b are its two captures:
 * 23: the ads SDK has initialised (a: the InitCompleteListener): its activity stops waiting for the
 * consent and initialisation step; 24: a loaded native ad (b) is bound to its view (a).
 * The other selectors (10, 11, 12, 14, 15, 16, 18, 19) belong to the watch-link, watch-face and
 * task code, and are written with those parts.
 */
public final class COm1_2 implements Runnable {
    public final int selector;
    public final Object a;
    public final Object b;

    public COm1_2(int selector, Object a, Object b) {
        this.selector = selector;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (selector) {
            case 12: {
                // The watch-face editor's element list takes the model just loaded (a: the editor, b: its model).
                hu.selronia.quatedex.ui.watch_face.WatchFaceEditFragment editor = (hu.selronia.quatedex.ui.watch_face.WatchFaceEditFragment) a;
                if (editor.adapter != null) {
                    editor.adapter.submitModel((hu.selronia.quatedex.model.WatchFaceModel) b);
                }
                return;
            }
            case 23:
                ((InitCompleteListener) a).activity.isLoadingConsent.set(false);
                return;
            case 24:
                if (a != null) {
                    ((NativeAdView) a).setNativeAd((NativeAd) b);
                }
                return;
            default:
                throw new IllegalStateException("COm1_2 selector " + selector + " is not written yet");
        }
    }
}
