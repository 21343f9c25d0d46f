package app.ui4;

// Material's Chip touch helper (an ExploreByTouchHelper over the chip's private state, merged in by R8); the served Chip has its own, so it is kept as it was:
/*
import accessibility.NodeAction;
import accessibility.NodeInfo;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import virtualview.VirtualViewHelper;

*/
/**
 * Exposes virtual id 0 for the chip body and id 1 for its close icon.
 */
/*
public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

*/
    /**
     * State is read from the first chip, and the second is passed to the helper as host.
     */
/*
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override // VirtualViewHelper
    public final void populateVirtualViewNode(int i, NodeInfo nodeInfo) {
        CharSequence str = "";
        // Id 1 uses the close icon's own description, or else the formatted resource string with
        // the chip text, trimmed. Empty text passes "" to that format.
        if (i == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                nodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                int resId = 2132017748;
                if (!TextUtils.isEmpty(text)) {
                    str = text;
                }
                nodeInfo.setContentDescription(context.getString(resId, str).trim());
            }
            nodeInfo.setBounds(Chip.default__2(chip));
            nodeInfo.addAction(NodeAction.CLICK);
            nodeInfo.info.setEnabled(chip.isEnabled());
            nodeInfo.setClassName(Button.class.getName());
            return;
        }
        // Any other id gets an empty description and the shared Chip.i bounds.
        nodeInfo.setContentDescription(str);
        nodeInfo.setBounds(Chip.i);
    }

    @Override // VirtualViewHelper
    public final void onVirtualViewFocusChanged(int i, boolean focused) {
        Chip chip = this.chip;
        // Only id 1 changes goto_, and the close icon is drawn pressed while goto_ is set.
        if (i == 1) {
            chip.goto_ = focused;
        }
        ChipDrawable chipDrawable = chip.public_;
        boolean pressed = chip.goto_;
        boolean stateChanged = false;
        if (chipDrawable.closeIcon != null) {
            stateChanged = chipDrawable.setCloseIconState(pressed ? new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled} : ChipDrawable.DEFAULT_STATE);
        }
        // The chip's drawable state is refreshed only when the close icon's state really changed.
        if (stateChanged) {
            chip.refreshDrawableState();
        }
    }

    @Override // VirtualViewHelper
    public final boolean performVirtualViewAction(int virtualViewId, int action, Bundle bundle) {
        boolean handled = false;
        // 16 is AccessibilityNodeInfo.ACTION_CLICK; other actions are not handled.
        if (action == 16) {
            Chip chip = this.chip;
            if (virtualViewId == 0) {
                return chip.performClick();
            }
            // Plays the click sound even when no listener is set. Returns true only if a listener
            // ran.
            if (virtualViewId == 1) {
                chip.playSoundEffect(0);
                View.OnClickListener onClickListener = chip.if_;
                if (onClickListener != null) {
                    onClickListener.onClick(chip);
                    handled = true;
                }
                if (chip.e) {
                    chip.d_3.sendVirtualViewEvent(1, 1);
                }
                return handled;
            }
        }
        return false;
    }

    @Override // VirtualViewHelper
    public final void collectVirtualViewIds(ArrayList arrayList) {
        // Id 0 is always present.
        arrayList.add(0);
        Rect rect = Chip.i;
        Chip chip = this.chip;
        // Id 1 is listed only when finally_() holds, the close icon is visible and a click
        // listener exists, the same listener that performVirtualViewAction calls.
        if (chip.finally_()) {
            ChipDrawable chipDrawable = chip.public_;
            if (chipDrawable != null && chipDrawable.closeIconVisible) {
                View.OnClickListener onClickListener = chip.if_;
                if (onClickListener != null) {
                    arrayList.add(1);
                }
            }
        }
    }

    @Override // VirtualViewHelper
    public final void populateHostNode(NodeInfo nodeInfo) {
        Chip chip = this.chip;
        ChipDrawable chipDrawable = chip.public_;
        boolean checkable = chipDrawable != null && chipDrawable.checkable;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        accessibilityNodeInfo.setCheckable(checkable);
        accessibilityNodeInfo.setClickable(chip.isClickable());
        nodeInfo.setClassName(chip.getAccessibilityClassName());
        nodeInfo.setText(chip.getText());
    }

    @Override // VirtualViewHelper
    public final int virtualViewAt(float x, float y) {
        Rect rect = Chip.i;
        Chip chip = this.chip;
        // A point counts as id 1 only when finally_() holds and the point lies inside the
        // rectangle from Chip.throws_. Everything else maps to the body, id 0.
        return (!chip.finally_() || !Chip.throws_(chip).contains(x, y)) ? 0 : 1;
    }
}
*/
