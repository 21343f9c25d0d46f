/*
 * Binds one watch-face element row: each of the three setters stores its value, sets its own dirty
 * bit and schedules a rebind, and executeBindings turns the pending bits into view updates. A bind
 * snapshots and clears the flags, then derives values in stages (element type and section from
 * settings, image reference, section type and title from the preview), each derived condition
 * setting a further bit that later stages test, so a value is recomputed only when a changed input
 * can affect it. From these it picks which button shows, where the container sits, and whether the
 * icon gets the model's bitmap or a FontLoader drawable.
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
import androidx.databinding.DataBindingComponent;

import app.core2.WatchConstants;
import app.ui3.FontLoader;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceModel;
import androidx.constraintlayout.widget.ConstraintLayout;
import resources.DrawableResolver;
import watchface.ElementType;
import watchface.SectionGroup;
import watchface.TextElement;
import watchface.WatchFaceElement2;
import watchface.WatchFaceResource;

public final class WatchFaceItemBinding extends BaseItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_text, 7);
    }

    /**
     * Starts at 0: the constructor does not call invalidateAll, so no bind is pending until a
     * setter or invalidateAll sets a bit.
     */
    public long mDirtyFlags;

    public WatchFaceItemBinding(DataBindingComponent bindingComponent, View root, MaterialButton primaryButton, MaterialButton secondaryButton,
            MaterialTextView titleText, View rootView, AppCompatImageView iconView, MaterialTextView subtitleText) {
        super(bindingComponent, root, primaryButton, secondaryButton, titleText, rootView, iconView, subtitleText);
    }

    @Override
    public void setSettings(TextElement settings) {
        this.mSettings = settings;
        // Bit 0x2 lies in the 0x1f, 0x16 and 0x12 masks, so new settings refresh the buttons,
        // title drawable, container visibility and icon; notifyPropertyChanged informs this
        // binding's observers and requestRebind schedules executeBindings.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void setWatchFaceModel(WatchFaceModel watchFaceModel) {
        this.mWatchFaceModel = watchFaceModel;
        synchronized (this) {
            // Bit 0x8 is only inside the 0x1f mask, so a model change refreshes just the icon.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setPreview(WatchFaceElement2 preview) {
        this.mPreview = preview;
        synchronized (this) {
            // Bit 0x4 falls within the 0x16 and 0x14 masks, so a new preview refreshes the
            // buttons, title visibility, container position, subtitle and icon, but not the title
            // drawable or container visibility.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 sits inside each of the 0x1f, 0x16, 0x14 and 0x12 masks, so every view is
            // rewritten on the next bind.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    // Dirty flag bits: 0x2 settings, 0x4 preview, 0x8 watch face model, 0x10 all.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so setters called during the bind set
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WatchConstants viewModel = this.mViewModel;
        TextElement settings = this.mSettings;
        WatchFaceElement2 preview = this.mPreview;
        WatchFaceModel watchFaceModel = this.mWatchFaceModel;
        boolean showButton = true;
        ElementType elementType;
        boolean isImage;
        SectionGroup elementSection;
        boolean sectionNull;
        int rootViewVisibility;
        Drawable titleDrawable;
        // Any input changed: the element type comes from settings, and bit 0x100 marks a resource
        // image, 0x80 any other element.
        if ((dirtyFlags & 0x1fL) != 0L) {
            elementType = settings != null ? settings.getWatchFaceElementType() : null;
            isImage = elementType != null && elementType.isResourceImage();
            if (isImage) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            // Section values are only computed when settings changed or all are dirty; a missing
            // section hides the container view and picks the other of two title drawables.
            if ((dirtyFlags & 0x12L) != 0L) {
                elementSection = elementType != null ? elementType.getSection() : null;
                boolean hasSection = elementSection != null;
                sectionNull = elementSection == null;
                dirtyFlags |= hasSection ? 1073741824L : 536870912L;
                if ((dirtyFlags & 0x14000L) != 0L) {
                    dirtyFlags |= sectionNull ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x12L) != 0L) {
                    dirtyFlags |= sectionNull ? 0x4000000L : 0x2000000L;
                }
                rootViewVisibility = hasSection ? View.VISIBLE : View.GONE;
                titleDrawable = DrawableResolver.resolveDrawable(this.titleText.getContext(), sectionNull ? 2131231088 : 2131231087);
            } else {
                // The title drawable and container visibility stay unset here; their writes below
                // are guarded by the same 0x12 test.
                titleDrawable = null;
                elementSection = null;
                rootViewVisibility = 0;
                sectionNull = false;
            }
        } else {
            titleDrawable = null;
            elementType = null;
            elementSection = null;
            rootViewVisibility = 0;
            isImage = false;
            sectionNull = false;
        }
        WatchFaceResource element;
        boolean hasElement;
        boolean elementNull;
        boolean hasSectionType;
        boolean previewNotNull;
        int titleVisibility;
        int constraintTargetId;
        int parentConstraint;
        // Preview values: bit 0x10000 marks an image reference, 0x8000 none, and 0x4000 also flags
        // the missing reference for the later section check.
        if ((dirtyFlags & 0x16L) != 0L) {
            element = preview != null ? preview.getImageRef() : null;
            hasElement = element != null;
            elementNull = element == null;
            dirtyFlags |= hasElement ? 0x10000L : 0x8000L;
            if ((dirtyFlags & 0x16L) != 0L) {
                dirtyFlags |= elementNull ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                hasSectionType = preview != null && preview.hasSectionType();
                dirtyFlags |= hasSectionType ? 0x400L : 0x200L;
                previewNotNull = preview != null;
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= previewNotNull ? 0x10000000L : 0x8000000L;
                }
                // Example: hasSectionType true gives parentConstraint 0 (the parent id),
                // constraintTargetId -1 (unset) and an INVISIBLE title; false gives -1, the
                // title's id and a VISIBLE title.
                parentConstraint = hasSectionType ? 0 : -1;
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= !hasSectionType ? 4296015872L : 2148007936L;
                }
                titleVisibility = !hasSectionType ? View.VISIBLE : View.INVISIBLE;
                constraintTargetId = !hasSectionType ? R.id.tv_result_title : -1;
            } else {
                previewNotNull = false;
                constraintTargetId = 0;
                parentConstraint = 0;
                titleVisibility = 0;
                hasSectionType = false;
            }
        } else {
            element = null;
            previewNotNull = false;
            constraintTargetId = 0;
            parentConstraint = 0;
            titleVisibility = 0;
            hasElement = false;
            elementNull = false;
            hasSectionType = false;
        }
        // With no image reference the section is recomputed from the element type, because when
        // settings did not change the branch above left sectionNull false.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (elementType != null) {
                elementSection = elementType.getSection();
            }
            sectionNull = elementSection == null;
            if ((dirtyFlags & 0x14000L) != 0L) {
                dirtyFlags |= sectionNull ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= sectionNull ? 0x4000000L : 0x2000000L;
            }
        }
        String previewTitle;
        // Bit 0x100 (resource image) recomputes hasElement, which the preview branch skips when
        // only the model changed; with a null preview the null element gives false.
        if ((dirtyFlags & 0x10000100L) != 0L) {
            if ((dirtyFlags & 0x100L) != 0L) {
                hasElement = (preview != null ? preview.getImageRef() : element) != null;
                if ((dirtyFlags & 0x16L) != 0L) {
                    dirtyFlags |= hasElement ? 0x10000L : 0x8000L;
                }
            }
            // The title is looked up only for a non-null preview; its title resource id goes
            // straight to getString.
            if ((dirtyFlags & 0x10000000L) != 0L) {
                int titleResId = preview != null ? preview.getTitleResId() : 0;
                previewTitle = getRoot().getContext().getString(titleResId);
            } else {
                previewTitle = null;
            }
        } else {
            previewTitle = null;
        }
        boolean showImage;
        // The icon shows an image only for a resource-image element whose preview has an image
        // reference; bit 0x400000 records this.
        if ((dirtyFlags & 0x1fL) != 0L) {
            showImage = isImage && hasElement;
            dirtyFlags |= showImage ? 0x400000L : 0x200000L;
        } else {
            showImage = false;
        }
        // The subtitle text stays null unless the preview was dirty and present.
        if ((dirtyFlags & 0x14L) == 0L || !previewNotNull) {
            previewTitle = null;
        }
        // With an image reference present, sectionNull is recomputed as well, for the same reason
        // as the 0x4000 case.
        if ((dirtyFlags & 0x10000L) != 0L) {
            sectionNull = (elementType != null ? elementType.getSection() : elementSection) == null;
            if ((dirtyFlags & 0x14000L) != 0L) {
                dirtyFlags |= sectionNull ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= sectionNull ? 0x4000000L : 0x2000000L;
            }
        }
        boolean imageMissing;
        // Bit 0x1000 means the preview has no loaded image, 0x800 that it has one.
        if ((dirtyFlags & 0x400000L) != 0L) {
            imageMissing = (preview != null ? preview.getImage() : null) == null;
            dirtyFlags |= imageMissing ? 0x1000L : 0x800L;
        } else {
            imageMissing = false;
        }
        String imageName;
        // Bit 0x20 (a section exists) refreshes hasSectionType from the preview, which feeds the
        // button choice below.
        if ((dirtyFlags & 0x820L) != 0L) {
            if ((dirtyFlags & 0x20L) != 0L) {
                if (preview != null) {
                    hasSectionType = preview.hasSectionType();
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasSectionType ? 0x400L : 0x200L;
                }
            }
            // The image name is only needed to fetch the bitmap from the model.
            if ((dirtyFlags & 0x800L) != 0L && preview != null) {
                imageName = preview.getImageName();
            } else {
                imageName = null;
            }
        } else {
            imageName = null;
        }
        BitmapDrawable imageDrawable;
        Drawable previewDrawable;
        // With a loaded image, the model's bitmap for that name is wrapped in a BitmapDrawable,
        // and a null model or bitmap gives null; without one, FontLoader builds a preview drawable
        // from the view model, model and settings instead.
        if ((dirtyFlags & 0x1800L) != 0L) {
            if ((dirtyFlags & 0x800L) != 0L) {
                Context context = getRoot().getContext();
                Size previewSize = FontLoader.DEFAULT_SIZE;
                if (watchFaceModel != null) {
                    Bitmap bitmap = watchFaceModel.getBitmap(imageName);
                    if (bitmap != null) {
                        imageDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    } else {
                        imageDrawable = null;
                    }
                } else {
                    imageDrawable = null;
                }
            } else {
                imageDrawable = null;
            }
            previewDrawable = (dirtyFlags & 0x1000L) != 0L ? FontLoader.buildPreviewDrawable(getRoot().getContext(), viewModel, watchFaceModel, settings) : null;
        } else {
            previewDrawable = null;
            imageDrawable = null;
        }
        // showButton starts true: with no section it stays true, with a section it follows
        // hasSectionType, and it is false when neither 0x4000 nor 0x10000 was set.
        if ((dirtyFlags & 0x14000L) != 0L) {
            if (!sectionNull) {
                showButton = hasSectionType;
            }
        } else {
            showButton = false;
        }
        // A loaded image replaces the built preview with the bitmap drawable; without showImage
        // there is no drawable at all.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (!imageMissing) {
                previewDrawable = imageDrawable;
            }
        } else {
            previewDrawable = null;
        }
        int secondaryButtonVisibility;
        int primaryButtonVisibility;
        if ((dirtyFlags & 0x16L) != 0L) {
            // The image reference picks the button: present shows primaryButton, absent shows
            // secondaryButton, each only if showButton. Example: no section and no reference gives
            // a VISIBLE secondary and a GONE primary; a section without a section type hides both.
            boolean showSecondary = elementNull && showButton;
            if (!hasElement) {
                showButton = false;
            }
            dirtyFlags |= showSecondary ? 16777216L : 8388608L;
            if ((dirtyFlags & 0x16L) != 0L) {
                dirtyFlags |= showButton ? 262144L : 131072L;
            }
            secondaryButtonVisibility = showSecondary ? View.VISIBLE : View.GONE;
            primaryButtonVisibility = showButton ? View.VISIBLE : View.GONE;
        } else {
            secondaryButtonVisibility = 0;
            primaryButtonVisibility = 0;
        }
        long allFlags = dirtyFlags & 0x1fL;
        // Clears the icon drawable when no input changed or the element is not a resource image
        // with a reference.
        if (allFlags == 0L || !showImage) {
            previewDrawable = null;
        }
        // Views are written only for the inputs whose bits are set: buttons for 0x16, title,
        // container position and subtitle for 0x14, title drawable and container visibility for
        // 0x12, icon for any input.
        if ((dirtyFlags & 0x16L) != 0L) {
            this.primaryButton.setVisibility(primaryButtonVisibility);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
            View rootView = this.rootView;
            // rootView's layout params must be ConstraintLayout.LayoutParams or the cast throws. They are
            // set back so the view picks up the change.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootView.getLayoutParams();
            // Below the title (top to its bottom), or, with a section type, at the parent's top.
            layoutParams.topToBottom = constraintTargetId;
            rootView.setLayoutParams(layoutParams);
            View rootView1 = this.rootView;
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) rootView1.getLayoutParams();
            layoutParams1.topToTop = parentConstraint;
            rootView1.setLayoutParams(layoutParams1);
            this.subtitleText.setText(previewTitle);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            this.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(titleDrawable, null, null, null);
            this.rootView.setVisibility(rootViewVisibility);
        }
        if (allFlags != 0L) {
            this.iconView.setImageDrawable(previewDrawable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are handled by id; values come only through the typed setters.
        return false;
    }
}
