/*
 * Handles a click through the view bound at construction, never the clicked one: kind 1 launches
 * DrawableResolver with that view's context, and every other kind navigates from it to a fixed
 * destination id. Both paths do nothing while Com1_2.f() returns false.
 */
package app.ui3;

import android.view.View;

import app.chart.util.ChartUtils;
import app.core2.AppComponent;
import app.core2.Logger2;
import app.core2.SharedHolder;
import com.google.android.material.sidesheet.Com1_2;
import util.DrawableResolver;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final View view;

    public ClickListener(final int kind, final View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(final View view) {
        if (this.kind == 1) {
            if (Com1_2.f()) {
                DrawableResolver.launch(this.view.getContext());
            }
            return;
        }
        final View boundView = this.view;
        if (!Com1_2.f()) {
            return;
        }
        // A failure to find the nav controller or to navigate is logged with the bound view's id
        // and is not rethrown.
        try {
            ChartUtils.findNavController(boundView).navigate(2131362952, null, null, null);
        } catch (Exception ex) {
            final Logger2 logger = SharedHolder.getFirst();
            ((AppComponent) logger).logError("makePremium() id: " + boundView.getId(), ex);
        }
    }
}
