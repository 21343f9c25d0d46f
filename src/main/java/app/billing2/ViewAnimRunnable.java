/*
 * Two steps for revealing the purchase list. Kind 0 makes the list visible and, for a positive
 * position, schedules kind 1 after the platform's short animation time. Kind 1 scrolls the list to
 * that position. Kind 1 checks again that the handler's weak reference and the fragment are still
 * live, because it runs later.
 */
package app.billing2;

import app.ui.binding.LoadingListBinding;

import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

import java.lang.ref.Reference;

public final class ViewAnimRunnable implements Runnable {
    public final int kind;
    public final PurchaseResultHandler handler;
    public final PurchaseFragment fragment;
    public final int position;

    public ViewAnimRunnable(PurchaseResultHandler handler, PurchaseFragment fragment, int position, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.fragment = fragment;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PurchaseResultHandler resultHandler = this.handler;
                PurchaseFragment purchaseFragment = this.fragment;
                if (purchaseFragment.isAdded() && !purchaseFragment.isRemoving()) {
                    purchaseFragment.binding.itemList.setVisibility(0);
                    int delayedPosition = this.position;
                    // Position 0 schedules no scroll; position 5 posts a kind 1 runnable that
                    // scrolls to row 5 once the short animation delay has passed.
                    if (delayedPosition > 0) {
                        purchaseFragment.binding.itemList.postOnAnimationDelayed(new ViewAnimRunnable(resultHandler, purchaseFragment, delayedPosition, 1), (long) purchaseFragment.getResources().getInteger(android.R.integer.config_shortAnimTime));
                    }
                    return;
                }
                return;
            default:
                int scrollPosition = this.position;
                Reference reference = this.handler.fragmentRef;
                // If any of these checks fails, the scroll is dropped without error.
                if (reference != null && reference.get() != null) {
                    PurchaseFragment purchaseFragment2 = this.fragment;
                    if (purchaseFragment2.isAdded() && !purchaseFragment2.isRemoving()) {
                        LoadingListBinding loadingListBinding = purchaseFragment2.binding;
                        if (loadingListBinding != null) {
                            loadingListBinding.itemList.scrollToPosition(scrollPosition);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
