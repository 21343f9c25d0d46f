package tabs;

import android.view.View;

/** A tab of a paged screen, held so that the screen can turn the tab's view on and off. */
public final class PageHolder {
    public final View owner;

    public PageHolder(View owner) {
        this.owner = owner;
    }
}
