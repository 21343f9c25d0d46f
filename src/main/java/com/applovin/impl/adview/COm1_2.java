package com.applovin.impl.adview;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.InitCompleteListener;

/**
 * A Runnable that the release build merged from the app's own small tasks (an app class placed in
 * this package; not an AppLovin class). The selector picks the task, a and b are its two captures:
 * 23: the ads SDK has initialised (a: the InitCompleteListener): its activity stops waiting for the
 * consent and initialisation step; 24: a loaded native ad (b) is bound to its view (a).
 * 13: a tapped new-face template opens the editor; 14: a template row gets its dial image.
 * 11 and 16: a watch-face card (the phone's faces, the custom faces) gets its thumbnail.
 * The other selectors (10, 12, 15, 18, 19) belong to the watch-link, watch-face and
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
            case 13: {
                // A tapped template of the new-face screen opens the editor on that bundled face (a: the row, b: its asset path).
                hu.selronia.quatedex.ui.watch_face.WatchFaceItemViewHolder row = (hu.selronia.quatedex.ui.watch_face.WatchFaceItemViewHolder) a;
                android.os.Bundle args = new android.os.Bundle();
                args.putString("assetName", ((hu.selronia.quatedex.ui.watch_face.QueryHolder) b).resourceId);
                androidx.navigation.fragment.NavHostFragment.findNavController((androidx.fragment.app.Fragment) row.owner.fragmentRef.get())
                        .navigate(hu.selronia.quatedex.R.id.watchFaceEditMainFragment, args);
                return;
            }
            case 14: {
                // Off the main thread: a template's row gets its dial image as the preview's background (a: the row, b: its entry).
                hu.selronia.quatedex.model.WatchFaceModel face = (hu.selronia.quatedex.model.WatchFaceModel) ((java.util.Map.Entry) b).getValue();
                watchface.TextElement dial = face.getElements().get(watchface.ElementType.dial);
                android.graphics.Bitmap image = dial == null || dial.getResourceImage() == null || dial.getResourceImage().getResource() == null ? null
                        : (android.graphics.Bitmap) face.bitmapCache.get(dial.getResourceImage().getResource());
                ((hu.selronia.quatedex.ui.watch_face.WatchFaceItemViewHolder) a).callbacks.postValue(image == null ? null
                        : new android.graphics.drawable.BitmapDrawable(((hu.selronia.quatedex.ui.watch_face.WatchFaceItemViewHolder) a).itemView.getResources(), image));
                return;
            }
            case 11:
            case 16: {
                // Off the main thread: a card's thumbnail file is decoded, then shown while the card still shows that file (a: the card, b: its entry).
                hu.selronia.quatedex.ui.watch_face.WatchFaceFileKey key = (hu.selronia.quatedex.ui.watch_face.WatchFaceFileKey) ((java.util.Map.Entry) b).getValue();
                android.graphics.Bitmap thumbnail = hu.selronia.quatedex.ui.watch_face.WatchFaceCacheHolder.imageCache.getBitmap(key, 0, 0);
                ((app.core2.AppComponent) app.core2.SharedHolder.getComponent()).mainHandler.post(() -> {
                    if (selector == 11 && ((hu.selronia.quatedex.ui.watch_face.ImageCardViewHolder) a).binding.pendingFlags == key.hash) {
                        ((hu.selronia.quatedex.ui.watch_face.ImageCardViewHolder) a).binding.iconTwo.setImageBitmap(thumbnail);
                    } else if (selector == 16 && ((hu.selronia.quatedex.ui.watch_face.WatchFaceItemViewHolder2) a).binding.pendingFlags == key.hash) {
                        ((hu.selronia.quatedex.ui.watch_face.WatchFaceItemViewHolder2) a).binding.badgeView.setImageBitmap(thumbnail);
                    }
                });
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
