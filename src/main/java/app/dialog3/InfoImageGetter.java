/*
 * Supplies drawables for image tags in HTML text. Each source name is looked up as a drawable
 * resource of the app and tinted with one color. If loading fails, the error is logged and null is
 * returned.
 */
package app.dialog3;

import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.fragment.app.Fragment;

import app.core2.AppComponent;
import app.core2.Logger2;
import app.core2.SharedHolder;

import resources.DrawableResolver;

import util.StringUtils;

import hu.selronia.quatedex.ui.dialog.InfoDialogFragment;

public final class InfoImageGetter implements Html.ImageGetter {
    public final InfoDialogFragment fragment;
    public final int tint;

    public InfoImageGetter(final InfoDialogFragment fragment, final int tint) {
        this.fragment = fragment;
        this.tint = tint;
    }

    @Override
    public final Drawable getDrawable(String source) {
        Fragment fragmentIns = fragment;
        try {
            Drawable drawable = DrawableResolver.resolve(
                    fragmentIns.getContext(),
                    fragmentIns.getResources().getIdentifier(source, "drawable", fragmentIns.getContext().getPackageName())).mutate();
            // Html needs explicit bounds; the intrinsic size keeps the image at its natural
            // dimensions.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.setTint(tint);
            return drawable;
        } catch (Exception e) {
            Logger2 logger = SharedHolder.getLogger();
            String message = StringUtils.concat("InfoDialogFragment.ImageGetter() ", source);
            ((AppComponent) logger).logError(message, e);
            return null;
        }
    }
}
