/*
 * Binds a row for one watch-face section label. Whether the label is selected and whether it
 * carries a resource decide which button shows, the title's visibility and leading drawable, and
 * the divider's constraints. The resource's bitmap, fetched by name from the WatchFaceModel in
 * State, fills the icon. setModel sets bit 0x4 and invalidateAll sets 0x8, and both fall inside
 * the masks 0xc and 0xe that gate executeBindings. Each pass takes the flags under the lock,
 * derives all values, then writes the views in an 0xc group and an 0xe group.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.model.WatchFaceModel;
import app.ui3.FontLoader;
import watchface.SectionLabel;
import watchface.WatchFaceResource;

public final class WatchFaceActionsBinding extends ActionButtonsBaseBinding {

    // layout view ids and their binding indexes
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();

        // One entry, binding index 7.
        viewIds.put(2131362273, 7);
    }
    
    public WatchFaceActionsBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialTextView titleView, View divider, AppCompatImageView iconView, MaterialTextView subtitleView) {
        super(bindingComponent, root, primaryButton, secondaryButton, titleView, divider, iconView, subtitleView);
    }
    
    @Override
    public final void setModel(SectionLabel model) {
        this.viewModel = model;
        synchronized(this) {
            // 0x4 lies in both 0xc and 0xe, so a new model rewrites every view, the icon included.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WatchFaceModel watchFaceModel = this.State;
        SectionLabel viewModel = this.viewModel;
        int visible = 0;
        int hasModel;
        int hasResource;
        int noResource;
        boolean selected;
        Drawable titleDrawable;
        int titleVisibility;
        int dividerAnchorId;
        int dividerParentId;
        // 0xe covers the icon; the nested 0xc checks cover the buttons, title, divider and
        // subtitle.
        if ((dirtyFlags & 0xeL) != 0L) {
            WatchFaceResource resource;
            if (viewModel != null) {
                resource = viewModel.getResource();
            } else {
                resource = null;
            }
            hasModel = 1;
            if (resource != null) {
                hasResource = 1;
            } else {
                hasResource = 0;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= hasResource != 0 ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                if (hasResource != 0) {
                    // Bit 0x800000 marks a present resource and is the only route to loading its
                    // bitmap below.
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            long modelFlags = dirtyFlags & 0xcL;
            if (modelFlags != 0L) {
                if (resource == null) {
                    noResource = 1;
                } else {
                    noResource = 0;
                }
                if (modelFlags != 0L) {
                    dirtyFlags |= noResource != 0 ? 524288L : 262144L;
                }
            } else {
                noResource = 0;
            }
            long selectionFlags = dirtyFlags & 0xcL;
            if (selectionFlags != 0L) {
                if (viewModel == null) {
                    // hasModel starts at 1 and drops to 0 for a null model; bit 0x20000 then gates
                    // the subtitle lookup.
                    hasModel = 0;
                }
                if (selectionFlags != 0L) {
                    if (hasModel != 0) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (viewModel != null) {
                    selected = viewModel.isSelected();
                } else {
                    selected = false;
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= selected ? 8192L : 4096L;
                }
                int unset = -1;
                // Selected rows get topToTop 0, the parent id, and topToBottom -1,
                // ConstraintLayout's unset value; other rows clear topToTop and hang below a fixed
                // view id.
                dividerParentId = selected ? 0 : -1;
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= !selected ? 32928L : 16464L;
                }
                titleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleView.getContext(), !selected ? 2131231088 : 2131231087);
                // An unselected row shows its title with 0, View.VISIBLE; a selected one hides it
                // with 4, View.INVISIBLE, which keeps its space.
                titleVisibility = !selected ? 0 : 4;
                dividerAnchorId = !selected ? 2131363718 : unset;
            } else {
                titleDrawable = null;
                titleVisibility = 0;
                dividerAnchorId = 0;
                dividerParentId = 0;
                hasModel = 0;
                selected = false;
            }
        } else {
            titleDrawable = null;
            titleVisibility = 0;
            dividerAnchorId = 0;
            dividerParentId = 0;
            noResource = 0;
            hasModel = 0;
            hasResource = 0;
            selected = false;
        }
        BitmapDrawable resourceDrawable;
        if ((0x800000L & dirtyFlags) != 0L) {
            String resourceName = viewModel != null ? viewModel.getResourceName() : null;
            Context context = getRoot().getContext();
            Size defaultSize = FontLoader.DEFAULT_SIZE;
            if (watchFaceModel != null) {
                // The model looks up the bitmap by the label's resource name, and a null model or
                // bitmap leaves the icon empty. State's setter sets no bit, so a new model is
                // drawn only in a later setModel or invalidateAll pass.
                Bitmap bitmap = watchFaceModel.getBitmap(resourceName);
                if (bitmap != null) {
                    resourceDrawable = new BitmapDrawable(context.getResources(), bitmap);
                } else {
                    resourceDrawable = null;
                }
            } else {
                resourceDrawable = null;
            }
        } else {
            resourceDrawable = null;
        }
        long buttonFlags = dirtyFlags & 0xcL;
        int secondaryVisibility;
        int primaryVisibility;
        if (buttonFlags != 0L) {
            boolean secondaryShown;
            // Worked cases: selected with a resource shows only primaryButton; selected without
            // one shows only secondaryButton; an unselected row shows neither, since both get 8,
            // View.GONE.
            if (noResource != 0) {
                secondaryShown = selected;
            } else {
                secondaryShown = false;
            }
            if (hasResource == 0) {
                // From here on, selected means selected and holding a resource, which is the only
                // case that shows primaryButton.
                selected = false;
            }
            if (buttonFlags != 0L) {
                dirtyFlags |= secondaryShown ? 512L : 256L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= selected ? 2048L : 1024L;
            }
            secondaryVisibility = secondaryShown ? 0 : 8;
            primaryVisibility = !selected ? 8 : visible;
        } else {
            primaryVisibility = 0;
            secondaryVisibility = 0;
        }
        // getTitle takes the root view's context and runs only for a non-null model.
        String subtitle = (0x20000L & dirtyFlags) != 0L && viewModel != null ? viewModel.getTitle(getRoot().getContext()) : null;
        long viewFlags = dirtyFlags & 0xcL;
        if (viewFlags == 0L || hasModel == 0) {
            subtitle = null;
        }
        long imageFlags = dirtyFlags & 0xeL;
        // Without a resource, the setImageDrawable call below receives null and clears the icon.
        if (imageFlags == 0L || hasResource == 0) {
            resourceDrawable = null;
        }
        if (viewFlags != 0L) {
            primaryButton.setVisibility(primaryVisibility);
            secondaryButton.setVisibility(secondaryVisibility);
            titleView.setVisibility(titleVisibility);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(titleDrawable, null, null, null);
            View dividerView = this.divider;
            // These casts need ConstraintLayout.LayoutParams on the divider; any other params type
            // throws ClassCastException.
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) dividerView.getLayoutParams();
            layoutParams.topToBottom = dividerAnchorId;
            dividerView.setLayoutParams(layoutParams);
            View dividerView1 = this.divider;
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams1 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) dividerView1.getLayoutParams();
            layoutParams1.topToTop = dividerParentId;
            dividerView1.setLayoutParams(layoutParams1);
            subtitleView.setText(subtitle);
        }
        if (imageFlags != 0L) {
            iconView.setImageDrawable(resourceDrawable);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both masks, so the next pass rewrites the buttons, title, divider,
            // subtitle and icon.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id; setModel and the inherited setters supply the values instead.
        return false;
    }
}
