/*
 * Abstract data-binding base for a list row with two buttons, a title, a subtitle, an icon and a
 * container view. Subclasses receive these views through the constructor and implement the three
 * setters, which store the preview, watch face model and settings that the subclass's
 * executeBindings then reads to update the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core2.WatchConstants;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.model.WatchFaceModel;
import watchface.TextElement;
import watchface.WatchFaceResource;

public abstract class BaseItemBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialTextView titleText;
    public final View rootView;
    public final AppCompatImageView iconView;
    public final MaterialTextView subtitleText;
    public watchface.WatchFaceElement2 mPreview;
    public WatchFaceModel mWatchFaceModel;
    /**
     * No abstract setter is declared for this field, unlike the other three, so it is only
     * assigned directly.
     */
    public WatchConstants mViewModel;
    public TextElement mSettings;

    public BaseItemBinding(DataBindingComponent _bindingComponent, View _root, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialTextView titleText, View rootView, AppCompatImageView iconView, MaterialTextView subtitleText) {
        // Zero observable local fields, as LOCAL_FIELD_COUNT records.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.rootView = rootView;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    public abstract void setPreview(watchface.WatchFaceElement2 preview);

    public abstract void setWatchFaceModel(WatchFaceModel watchFaceModel);

    public abstract void setSettings(TextElement settings);

}
