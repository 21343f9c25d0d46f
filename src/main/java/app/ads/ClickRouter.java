/*
 * Routes a click to one of two MenuCallbackSpec actions by mode: 0 calls onClickPrimary, and any
 * other value calls handleClick on the spec's click handler.
 */
package app.ads;

import android.view.View;

public final class ClickRouter implements View.OnClickListener {
    public final BaseAdFragment fragment;
    public final int mode;

    /**
     * The spec is cast to BaseAdFragment, so it must be both types.
     */
    public ClickRouter(MenuCallbackSpec menuCallbackSpec, int mode) {
        this.mode = mode;
        this.fragment = (BaseAdFragment) menuCallbackSpec;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((MenuCallbackSpec) this.fragment).onClickPrimary();
                return;
            default:
                ((MenuCallbackSpec) this.fragment).getClickHandler().handleClick();
                return;
        }
    }
}
