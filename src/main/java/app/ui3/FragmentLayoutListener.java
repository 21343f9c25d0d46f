/*
 * A one-shot global-layout listener that starts the fragment's postponed enter transition after
 * the view's next layout pass.
 */
package app.ui3;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

public final class FragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Fragment fragment;
    public final View view;
    
    public FragmentLayoutListener(final Fragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }
    
    @Override
    public void onGlobalLayout() {
        View view = this.view;
        // Unregistering before anything else keeps later layout passes from starting the
        // transition again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Fragment fragment = this.fragment;
        if (fragment == null) {
            return;
        }
        if (view == null) {
            return;
        }
        fragment.startPostponedEnterTransition();
    }
}
