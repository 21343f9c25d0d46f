/*
 * Declares the abstract binding for a row with a primary and a secondary button, a title, a
 * divider, an icon and a subtitle. It also holds three bound values: a SectionLabel in viewModel,
 * a WatchFaceModel in State and WatchConstants in watchFaceInfo. The two setters here store their
 * value and call requestRebind. setModel is left to a subclass, and the subclass owns the dirty
 * flags that decide what executeBindings redraws.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.core2.WatchConstants;
import hu.selronia.quatedex.model.WatchFaceModel;
import watchface.SectionLabel;

public abstract class ActionButtonsBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialTextView titleView;
    public final View divider;
    public final AppCompatImageView iconView;
    public final MaterialTextView subtitleView;

    public SectionLabel viewModel;
    public WatchFaceModel State;
    public WatchConstants watchFaceInfo;

    static {
        NONE = 0;
    }
    
    public ActionButtonsBaseBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialTextView titleView, View divider, AppCompatImageView iconView, MaterialTextView subtitleView) {
        // The 0 is the local field count passed to ViewDataBinding, so this binding registers no
        // observable fields of its own.
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.divider = divider;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(SectionLabel model);

    /** The watch's constants and the edited face that a row draws its preview for. */
    public WatchConstants getWatchFaceInfo() {
        return watchFaceInfo;
    }

    public void setWatchFaceInfo(WatchConstants watchFaceInfo) {
        this.watchFaceInfo = watchFaceInfo;
        // No dirty bit is set here, so the rebind only redraws the parts that a subclass's flags
        // already mark.
        requestRebind();
    }

    public WatchFaceModel getWatchFaceModel() {
        return State;
    }

    public void setWatchFaceModel(WatchFaceModel watchFaceModel) {
        this.State = watchFaceModel;
        requestRebind();
    }
}
