/*
 * Reveals a hidden view by animating its height from zero up to its measured height, after
 * optionally setting an icon, a label text and showing a container. Because it is a Runnable it
 * can be posted and run later, so run first returns with no effect if the fragment has no view, is
 * not added, is being removed, is below CREATED, or if the view is already visible. The progress
 * indicator is hidden before the animation starts, and the animator is given listeners built from
 * the fragment and that indicator.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import animation.AnimatorBuilder;
import animation.InterpolatorLoader;
import app.ads.BaseAdFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import app.motion.AnimUtils;

public final class ProgressRunnable implements Runnable {
    public final BaseAdFragment fragment;
    /**
     * A resource id of zero means leave the icon or label unchanged.
     */
    public final int iconRes, textRes;
    public final ImageView icon;
    public final LinearProgressIndicator progressBar;
    public final TextView label;
    /**
     * The height of view is animated; container may be null and is then skipped.
     */
    public final View view, container;

    public ProgressRunnable(final BaseAdFragment fragment, final View view, final int iconRes, 
        final ImageView icon, final int textRes, final TextView label, final View container, 
        final LinearProgressIndicator progressBar) {
        this.fragment = fragment;
        this.view = view;
        this.iconRes = iconRes;
        this.icon = icon;
        this.textRes = textRes;
        this.label = label;
        this.container = container;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        final BaseAdFragment fragment = this.fragment;
        if (fragment.getView() == null || !fragment.isAdded() || fragment.isRemoving()) {
            return;
        }
        final View view = this.view;
        // 0 is View.VISIBLE, so a view that is already shown is not expanded again and repeated
        // runs do nothing.
        if (view.getVisibility() == 0) {
            return;
        }
        if (!fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        final int iconRes = this.iconRes;
        if (iconRes != 0) {
            this.icon.setImageResource(iconRes);
        }
        final int textRes = this.textRes;
        if (textRes != 0) {
            final String string = fragment.getString(textRes);
            this.label.setText(string);
        }
        final View container = this.container;
        if (container != null) {
            container.setVisibility(0);
        }
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Setting the height to zero before making the view visible keeps it collapsed when it
        // first appears.
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
        final LinearProgressIndicator progressBar = this.progressBar;
        // 4 is View.INVISIBLE, which hides the indicator but keeps its space in the layout.
        progressBar.setVisibility(4);
        view.setVisibility(0);
        view.getHeight();
        // Measuring at the parent's width gives the height the content needs. The parent must be a
        // View or the cast throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        // For example, a measured height of 120 px makes the animator run from 0 to 120.
        final int[] heights = { 0, view.getMeasuredHeight() };
        final AnimatorBuilder animator = new AnimatorBuilder();
        animator.setIntValues(heights);
        animator.setDuration(AnimUtils.getDuration(fragment.getContext(), 2130969580, 250));
        animator.setInterpolator(InterpolatorLoader.loadInterpolator(fragment.getContext(), 2131492877));
        animator.setListener(new ProgressBinder(fragment, progressBar, view, 1));
        animator.setUpdateListener(new DeferredProgressShow(fragment, progressBar));
        animator.start(false);
    }
}
