package app.widget;

import android.view.View;

/** Holds a view that is taken out of its parent later (BackgroundTask kind 20 removes it). */
public class ViewContainer {
    public View view;

    public ViewContainer(View view) {
        this.view = view;
    }
}
