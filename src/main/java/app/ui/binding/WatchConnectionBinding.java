/*
 * Binds one watch-face element row. The element's type, enabled flag and width and height factors,
 * together with the watch size from constants, decide several things: the divider's visibility and
 * constraints, the title's visibility and leading drawable, the icon's visibility, the subtitle
 * label, the enabled state of five views and two size texts. setState stores the element and sets
 * bit 0x2, while invalidateAll sets 0x8, which also re-attaches actionButtonListener.
 * executeBindings takes the flags under the lock, derives every value inside the labeled values
 * block, then writes the views in three groups gated by 0xa, 0x8 and 0xb.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import anim.AnimUtils;
import app.core2.WatchConstants;
import watchface.ElementType;
import watchface.TextElement;
import watchface.WatchFaceElement;

public final class WatchConnectionBinding extends WatchFaceBinding {

    // layout view ids and their binding indexes
    public static final SparseIntArray viewIds;
    /**
     * Installed on actionButton only in a pass where bit 0x8 is set, so a new listener takes
     * effect only after invalidateAll.
     */
    public ActionButtonListener actionButtonListener;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();

        // One entry, binding index 8.
        viewIds.put(2131362273, 8);
    }
    
    public WatchConnectionBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, View divider, MaterialTextView titleText, MaterialButton actionButton, AppCompatImageView iconImage, ConstraintLayout container, MaterialTextView subtitleText, MaterialTextView footerText, MaterialTextView timeText) {
        super(bindingComponent, root, divider, titleText, actionButton, iconImage, container, subtitleText, footerText, timeText);
    }
    
    @Override
    public final void setState(TextElement state) {
        // The field is stored before bit 0x2 is set. Bit 0x2 lies within masks 0xa and 0xb, so the
        // next executeBindings rebinds everything derived from the state.
        this.state = state;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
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
        // The bits ORed into the local copy below only steer this pass; the field was already
        // cleared, so they never show in hasPendingBindings.
        WatchConstants watchConstants = this.constants;
        WatchFaceElement state = this.state;
        String widthText;
        String heightText;
        int stateMain;
        ElementType elementType;
        boolean enabled;
        boolean typeHasIcon;
        String typeCode;
        int titleVisibility;
        boolean isDial;
        int dividerAnchorId;
        boolean notDial;
        int dividerParentId;
        // Both the 0xb branch and its nested 0xa branch fill values, and break values skips the
        // defaults that follow. A pass with an 0xb bit but no 0xa bit keeps the size texts and
        // resets everything else; a pass with neither leaves the size texts null.
        values: {
            if ((dirtyFlags & 0xbL) != 0L) {
                Size watchFaceInfoSize;
                if (watchConstants != null) {
                    watchFaceInfoSize = watchConstants.getSize();
                } else {
                    watchFaceInfoSize = null;
                }
                float stateHeight;
                float stateWidth;
                if (state != null) {
                    stateHeight = state.getHeight();
                    stateWidth = state.getWidth();
                } else {
                    // A null element gives factors of 0, so both size texts become "0".
                    stateHeight = 0.0F;
                    stateWidth = 0.0F;
                }
                int watchFaceInfoSizeHeight;
                int watchFaceInfoSizeWidth;
                if (watchFaceInfoSize != null) {
                    watchFaceInfoSizeWidth = watchFaceInfoSize.getWidth();
                    watchFaceInfoSizeHeight = watchFaceInfoSize.getHeight();
                } else {
                    watchFaceInfoSizeHeight = 0;
                    watchFaceInfoSizeWidth = 0;
                }
                // watch size scaled by the element's width and height factors
                float scaledHeight = watchFaceInfoSizeHeight * stateHeight;
                // Example: a 454 by 454 watch with a width factor of 0.5 gives Math.round(227.0) =
                // 227 and the text "227"; a factor of 0.333 gives 151.182, which rounds to 151.
                int roundedWidth = Math.round(watchFaceInfoSizeWidth * stateWidth);
                int roundedHeight = Math.round(scaledHeight);
                widthText = String.valueOf(roundedWidth);
                heightText = String.valueOf(roundedHeight);
                long stateFlags = dirtyFlags & 0xaL;
                if (stateFlags != 0L) {
                    if (state != null) {
                        stateMain = 1;
                    } else {
                        stateMain = 0;
                    }
                    if (stateFlags != 0L) {
                        if (stateMain != 0) {
                            // Bit 0x2000 marks a non-null element and gates the label lookup
                            // below.
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    if (state != null) {
                        elementType = state.getType();
                        enabled = state.isEnabled();
                    } else {
                        elementType = null;
                        enabled = false;
                    }
                    boolean typeHasTitle;
                    if (elementType != null) {
                        typeHasIcon = elementType.hasIcon();
                        typeHasTitle = elementType.hasTitle();
                        // typeCode is the type's UI group id; the checks below compare it with
                        // "DIAL" and "CONNECT", and a null type gives null, which matches neither.
                        typeCode = elementType.getUiGroupId();
                    } else {
                        typeHasIcon = false;
                        typeHasTitle = false;
                        typeCode = null;
                    }
                    if ((dirtyFlags & 0xaL) != 0L) {
                        if (typeHasIcon) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            // Bit 0x100000 marks a type without an icon, and only then is
                            // hasOptionalIcon asked.
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0xaL) != 0L) {
                        dirtyFlags |= typeHasTitle ? 33408L : 16704L;
                    }
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a type without a title still
                    // keeps the title's space.
                    titleVisibility = typeHasTitle ? 0 : 4;
                    // With a title, topToTop becomes -1 (ConstraintLayout's unset value) and
                    // topToBottom a fixed view id; without a title both become 0, the parent id.
                    dividerParentId = typeHasTitle ? -1 : 0;
                    dividerAnchorId = typeHasTitle ? 2131363690 : 0;
                    if (typeCode != null) {
                        isDial = typeCode.equals("DIAL");
                    } else {
                        isDial = false;
                    }
                    if ((dirtyFlags & 0xaL) != 0L) {
                        dirtyFlags |= isDial ? 131072L : 65536L;
                    }
                    notDial = !isDial;
                    if ((dirtyFlags & 0xaL) != 0L) {
                        if (!isDial) {
                            // Bits 0x800 and 0x10000 are both set for every group other than DIAL,
                            // and together they gate the CONNECT check below.
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    break values;
                }
                typeCode = null;
            } else {
                heightText = null;
                widthText = null;
                typeCode = null;
            }
            elementType = null;
            enabled = false;
            titleVisibility = 0;
            isDial = false;
            dividerAnchorId = 0;
            dividerParentId = 0;
            stateMain = 0;
            typeHasIcon = false;
            notDial = false;
        }
        // Together with the typeHasIcon override below, the icon shows when the type has an icon
        // or an optional one; with no element type it stays hidden.
        boolean iconShown = (0x100000L & dirtyFlags) != 0L && elementType != null ? elementType.hasOptionalIcon() : false;
        String labelText;
        if ((0x2000L & dirtyFlags) != 0L) {
            int labelRes = elementType != null ? elementType.getLabelRes() : 0;
            // Reached only for a non-null element; when the element is null, the stateMain check
            // below leaves the subtitle null.
            labelText = getRoot().getContext().getString(labelRes);
        } else {
            labelText = null;
        }
        boolean connectOrDial;
        boolean dividerShown;
        if ((0x10800L & dirtyFlags) != 0L) {
            if (typeCode != null) {
                connectOrDial = typeCode.equals("CONNECT");
            } else {
                connectOrDial = false;
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                // For a non-DIAL group the divider shows unless the group is CONNECT.
                dividerShown = !connectOrDial;
            } else {
                dividerShown = false;
            }
        } else {
            connectOrDial = false;
            dividerShown = false;
        }
        long bindFlags = dirtyFlags & 0xaL;
        int dividerVisibility;
        Drawable titleDrawable;
        int iconVisibility;
        if (bindFlags != 0L) {
            // The overrides settle three cases. DIAL hides the divider and takes the first
            // drawable id. CONNECT also hides the divider and takes the same drawable. Any other
            // group, including a null type, shows the divider with the second drawable id.
            if (!notDial) {
                dividerShown = false;
            }
            if (stateMain == 0) {
                labelText = null;
            }
            if (isDial) {
                connectOrDial = true;
            }
            if (typeHasIcon) {
                iconShown = true;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= dividerShown ? 32L : 16L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= connectOrDial ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= iconShown ? 524288L : 262144L;
            }
            // 8 is View.GONE, so a hidden divider or icon takes no space, unlike the invisible
            // title.
            dividerVisibility = dividerShown ? 0 : 8;
            Context context;
            int drawableRes;
            if (connectOrDial) {
                context = titleText.getContext();
                drawableRes = 2131231088;
            } else {
                context = titleText.getContext();
                drawableRes = 2131231087;
            }
            titleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes);
            iconVisibility = iconShown ? 0 : 8;
        } else {
            titleDrawable = null;
            labelText = null;
            iconVisibility = 0;
            dividerVisibility = 0;
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.divider.setVisibility(dividerVisibility);
            View dividerView = this.divider;
            // The cast requires the divider's parent to supply androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params; any other type
            // throws ClassCastException.
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) dividerView.getLayoutParams();
            layoutParams.topToBottom = dividerAnchorId;
            dividerView.setLayoutParams(layoutParams);
            View dividerView1 = this.divider;
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams1 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) dividerView1.getLayoutParams();
            layoutParams1.topToTop = dividerParentId;
            dividerView1.setLayoutParams(layoutParams1);
            titleText.setVisibility(titleVisibility);
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(titleDrawable, null, null, null);
            // The button goes through AnimUtils.setEnabled, while the icon and three texts use
            // setEnabled; all five follow the element's enabled flag, which is false when there is
            // no element.
            AnimUtils.setEnabled(actionButton, enabled);
            this.iconImage.setEnabled(enabled);
            this.iconImage.setVisibility(iconVisibility);
            subtitleText.setEnabled(enabled);
            subtitleText.setText(labelText);
            this.footerText.setEnabled(enabled);
            timeText.setEnabled(enabled);
        }
        if ((8L & dirtyFlags) != 0L) {
            // Runs only on invalidateAll's bit 0x8; setState never re-attaches the listener.
            AnimUtils.setListener(actionButton, null, actionButtonListener);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            // footerText shows the rounded width and timeText the rounded height.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, widthText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timeText, heightText);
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
            // 0x8 falls in 0xa, 0xb and the listener test, so the next pass rewrites every view
            // and re-attaches the listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id; setState is how the element is supplied.
        return false;
    }
}
