package app.snackbar.touch;
// Library code R8 merged in: the accessibility delegates of material, preference and recycler-view widgets (private or renamed members of those libraries, which set their own delegates); the app never builds it, so the original lines stay unchanged in these comments.

/*
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import androidx.core.view.cOm1_2;
import androidx.preference.COm4;
import androidx.preference.com4_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.com8_2;
import androidx.recyclerview.widget.lpT2;

import registry.ListenerRegistry;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.bottomsheet.COM1_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.cOm3_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

*/
/**
 * kind selects the widget this delegate serves. value holds that widget and is cast to a different
 * type in each kind.
 */
/*
public final class AccessibilityDelegateWrapper extends cOm1_2 {
    public final int kind;
    public final Object value;

    public AccessibilityDelegateWrapper(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // androidx.core.view.cOm1_2
    public void extends_(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 6:
                super.extends_(view, accessibilityEvent);
                // Kind 6 copies the button's checked state into outgoing events, matching what
                // finally_ puts on the node.
                accessibilityEvent.setChecked(((CheckableImageButton) this.value).native_);
                return;
            default:
                super.extends_(view, accessibilityEvent);
                return;
        }
    }

    @Override // androidx.core.view.cOm1_2
    public final void finally_(View view, NodeInfo nodeInfo) {
        NodeAction action;
        int i;
        Object obj = this.value;
        // Each kind lets the framework delegate fill the node first, so the changes below override
        // its defaults.
        View.AccessibilityDelegate accessibilityDelegate = this.throws_;
        switch (this.kind) {
            case 0: {
                AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS. Kind 0 is always dismissable,
                // and while_ answers the action with dispatchDismiss(3).
                nodeInfo.addActionId(1048576);
                accessibilityNodeInfo.setDismissable(true);
                return;
            }
            case 1:
                COm4 preference = (COm4) obj;
                // The preference's own delegate runs first. A view that is not in the RecyclerView
                // yields position -1.
                preference.while_.finally_(view, nodeInfo);
                RecyclerView recyclerView = preference.throw_;
                recyclerView.getClass();
                lpT2 childViewHolder = RecyclerView.d(view);
                if (childViewHolder != null) {
                    i = childViewHolder.getAbsoluteAdapterPosition();
                } else {
                    i = -1;
                }
                com8_2 adapter2 = recyclerView.getAdapter();
                if (adapter2 instanceof com4_2) {
                    ((com4_2) adapter2).extends_(i);
                    return;
                }
                return;
            case 2: {
                AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // The dismiss action is offered only while new_ is set. while_ checks the same
                // flag before it cancels, so the offer and the handling stay in step.
                if (((COM1_2) obj).new_) {
                    nodeInfo.addActionId(1048576);
                    accessibilityNodeInfo.setDismissable(true);
                    return;
                }
                accessibilityNodeInfo.setDismissable(false);
                return;
            }
            case 3:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                int i2 = BottomSheetDragHandleView.try_;
                BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) obj;
                if (bottomSheetDragHandleView.const_ != null) {
                    CharSequence contentDescription = bottomSheetDragHandleView.getContentDescription();
                    int i3 = bottomSheetDragHandleView.const_.y;
                    String str = null;
                    // Only y values 3, 4 and 6 pick a state string. Any other value leaves the
                    // description unchanged.
                    if (i3 == 3) {
                        str = bottomSheetDragHandleView.getResources().getString(2132017319);
                    } else if (i3 != 4) {
                        if (i3 == 6) {
                            str = bottomSheetDragHandleView.getResources().getString(2132017320);
                        }
                    } else {
                        str = bottomSheetDragHandleView.getResources().getString(2132017318);
                    }
                    if (!TextUtils.isEmpty(str)) {
                        if (!TextUtils.isEmpty(contentDescription)) {
                            // The state text comes first and the existing description follows. For
                            // example, "A" and "B" become "A. B".
                            str = str + ". " + ((Object) contentDescription);
                        }
                        nodeInfo.setContentDescription(str);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                int i4 = MaterialButtonToggleGroup.l;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) obj;
                if (view instanceof MaterialButton) {
                    int i5 = 0;
                    // The index counts only MaterialButton children that are not GONE (8) and come
                    // before this view. For example, in [button, gone button, button] the last
                    // button gets index 1. A view that is not found gets -1.
                    for (int i6 = 0; i6 < materialButtonToggleGroup.getChildCount(); i6++) {
                        if (materialButtonToggleGroup.getChildAt(i6) == view) {
                            MaterialButton materialButton = (MaterialButton) view;
                            nodeInfo.setCollectionItemInfo(ListenerRegistry.collectionItemInfo(0, 1, i5, 1, false, materialButton.this_));
                            return;
                        } else if ((materialButtonToggleGroup.getChildAt(i6) instanceof MaterialButton) && materialButtonToggleGroup.getChildAt(i6).getVisibility() != 8) {
                            i5++;
                        }
                    }
                }
                MaterialButton materialButton2 = (MaterialButton) view;
                nodeInfo.setCollectionItemInfo(ListenerRegistry.collectionItemInfo(0, 1, -1, 1, false, materialButton2.this_));
                return;
            case 5:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                cOm3_2 picker = (cOm3_2) obj;
                // Action 16 is ACTION_CLICK. Its label depends on whether goto_ is visible.
                if (picker.goto_.getVisibility() == 0) {
                    action = new NodeAction(16, picker.getString(2132017789));
                } else {
                    action = new NodeAction(16, picker.getString(2132017787));
                }
                nodeInfo.addAction(action);
                return;
            case 6: {
                AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) obj;
                accessibilityNodeInfo.setCheckable(checkableImageButton.public_);
                accessibilityNodeInfo.setChecked(checkableImageButton.native_);
                return;
            }
            default: {
                AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) obj;
                accessibilityNodeInfo.setCheckable(navigationMenuItemView.i);
                return;
            }
        }
    }

    @Override // androidx.core.view.cOm1_2
    public void super_(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 3:
                super.super_(view, accessibilityEvent);
                // Event type 1 is TYPE_VIEW_CLICKED. Only kind 3 reacts to it, after the default
                // dispatch.
                if (accessibilityEvent.getEventType() == 1) {
                    int i = BottomSheetDragHandleView.try_;
                    ((BottomSheetDragHandleView) this.value).extends_();
                    return;
                }
                return;
            default:
                super.super_(view, accessibilityEvent);
                return;
        }
    }

    @Override // androidx.core.view.cOm1_2
    public boolean while_(View view, int i, Bundle bundle) {
        switch (this.kind) {
            case 0:
                boolean z = true;
                if (i == 1048576) {
                    ((ChartAdapter) ((TransientBar) this.value)).dispatchDismiss(3);
                    z = true;
                } else {
                    z = super.while_(view, i, bundle);
                }
                return z;
            case 1:
                // Kind 1 forwards every action to the preference's delegate.
                return ((COm4) this.value).while_.while_(view, i, bundle);
            case 2:
                if (i != 1048576 || !((COM1_2) this.value).new_) {
                    return super.while_(view, i, bundle);
                }
                ((COM1_2) this.value).cancel();
                return true;
            default:
                return super.while_(view, i, bundle);
        }
    }
}

*/