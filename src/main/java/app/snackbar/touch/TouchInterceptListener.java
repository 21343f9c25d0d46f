/*
 * Touch listener that either consumes touches outright or, for the default type, gives pressed
 * feedback on a chart's coordinate lines without consuming anything. Types 0 and 1 return true, so
 * the view's own touch handling never sees the event. Other types find the chart inside the
 * touched ViewGroup. When that chart sits in a clickable CardView, they switch the coordinate-line
 * paint to the pressed color on down and back on up or cancel, then redraw the chart.
 */
package app.snackbar.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.cardview.widget.CardView;
import chart.data.ChartModel;

public final class TouchInterceptListener implements View.OnTouchListener {
    public final int type;

    public TouchInterceptListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
            case 1:
                return true;
            default:
                // Only raw DOWN (0), UP (1) and CANCEL (3) are handled. getAction is not masked,
                // so MOVE events and pointer actions that carry an index are left untouched.
                int action = motionEvent.getAction();
                boolean z = false;
                if (action == 0 || action == 1 || action == 3) {
                    ChartModel chartModel = view instanceof ViewGroup ? (ChartModel) ChartModel.findChart((ViewGroup) view) : null;
                    // Feedback applies only to a chart that is not clickable itself, is attached
                    // to a window, and has both touchHighlight and coordLinesVisible set.
                    if (chartModel != null && !chartModel.isClickable() && chartModel.isAttachedToWindow() && chartModel.touchHighlight && chartModel.coordLinesVisible) {
                        View targetParent = null;
                        ViewParent parentView = chartModel.getParent();
                        // nearest CardView ancestor of the chart
                        while (true) {
                            // The walk stops at the first parent that is not a View, such as the
                            // top of the hierarchy, and then finds no card.
                            if (parentView instanceof View) {
                                if (CardView.class.isInstance(parentView)) {
                                    targetParent = (View) CardView.class.cast(parentView);
                                    break;
                                }
                                parentView = parentView.getParent();
                            } else {
                                targetParent = null;
                                break;
                            }
                        }
                        View view2 = (CardView) targetParent;
                        // A missing or non-clickable card leaves the paint unchanged.
                        if (view2 != null && view2.isClickable()) {
                            int action2 = motionEvent.getAction();
                            if (action2 != 0) {
                                if (action2 == 1 || action2 == 3) {
                                    // The paint comes from a static getter, not from this chart
                                    // instance, yet only this chart is invalidated.
                                    ChartModel.getPaintCoordLines().setColor(ChartModel.coordLinesColor);
                                    chartModel.invalidate();
                                }
                            } else {
                                ChartModel.getPaintCoordLines().setColor(ChartModel.coordLinesPressedColor);
                                chartModel.invalidate();
                            }
                        }
                    }
                }
                // z is never set to true, so the default type always returns false and the event
                // still goes on to the view's normal handling.
                return z;
        }
    }
}
