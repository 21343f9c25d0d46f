package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for an image card with a title, an icon and a badge.
 */
public abstract class ImageCardBindingBase extends ViewDataBinding {
    public final AppCompatImageView badgeView;

    public final MaterialCardView cardView;

    public final AppCompatImageView iconView;
    public static final int DEFAULT_VALUE;
    public long mDirtyFlags;
    /** Hash of the preview the card shows: -1 none yet, -2 the shape placeholder. */
    public long pendingFlags = -1L;
    /** The layout index under the watch-face list's name. */
    public static final int sourceId = 0;

    public final MaterialTextView titleView;
    /** The preview image under the grid cell's name (the same view as badgeView). */
    public final AppCompatImageView cardImage;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageCardBindingBase(DataBindingComponent bindingComponent, View root, MaterialTextView titleView, MaterialCardView cardView, AppCompatImageView iconView, AppCompatImageView badgeView) {
        // bindingComponent comes before root here, the reverse of StatCardBindingBase.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.cardImage = badgeView;
    }
}
