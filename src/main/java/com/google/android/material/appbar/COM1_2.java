package com.google.android.material.appbar;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Offset listener of a screen's app bar (the release build kept it under this name). It fades the
 * header image, held weakly in default__2, as the bar collapses: fully shown when expanded,
 * transparent when collapsed.
 */
public final class COM1_2 implements AppBarLayout.OnOffsetChangedListener {
    public WeakReference default__2;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        WeakReference ref = default__2;
        Object image = ref != null ? ref.get() : null;
        int range = appBarLayout.getTotalScrollRange();
        if (image instanceof View && range > 0) {
            ((View) image).setAlpha(1f - Math.abs(verticalOffset) / (float) range);
        }
    }
}
