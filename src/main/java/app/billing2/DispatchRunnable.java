/*
 * Runs one deferred UI action chosen by kind, against a target object and a boolean fixed at
 * construction. Kind 0 reveals and wires the purchase screen's search field when the installed-app
 * scan posts its result. Kind 2 shows a snackbar on an activity. Other kinds report a contact-save
 * outcome. Kinds 0 and 2 first check that their screen is still alive, because the runnable may
 * run after the user has left it.
 */
package app.billing2;

import app.keyset.SnackbarFactory;
import app.ui.binding.LoadingListBinding;
import callbacks.AuthResultReceiver;

import androidx.fragment.app.FragmentActivity;

// AppLovin's own class (library code merged in by R8, kind 1); the app builds none
/*
import com.applovin.impl.y3_2;
*/

import hu.selronia.quatedex.ui.call.CallContactsEditFragment;
import hu.selronia.quatedex.ui.purchase.PurchaseFragment;

import android.app.Activity;

import java.lang.ref.Reference;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean flag = this.flag;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                String key = PurchaseFragment.decodedStringOne;
                PurchaseFragment purchaseFragment = (PurchaseFragment) target;
                // A fragment torn down while this was queued has no view, is detached or is being
                // removed; in that case nothing is done.
                if (purchaseFragment.getView() != null && purchaseFragment.isAdded() && !purchaseFragment.isRemoving()) {
                    LoadingListBinding loadingListBinding = purchaseFragment.binding;
                    // The search controls appear only when flag is false, and a missing binding
                    // also skips them; StartupCheckRunnable passes its scan result as flag.
                    if (loadingListBinding != null && !flag) {
                        loadingListBinding.searchLayout.setVisibility(0);
                        purchaseFragment.binding.countLabel.setVisibility(0);
                        // The saved text is restored before the watcher is attached, so restoring
                        // it does not write the same value back to preferences.
                        purchaseFragment.binding.searchInput.setText(purchaseFragment.getPreferences().getString(PurchaseFragment.decodedStringOne, null));
                        purchaseFragment.binding.searchInput.addTextChangedListener(new FragmentTextWatcher(purchaseFragment, 0));
                        purchaseFragment.binding.searchInput.setOnEditorActionListener(new EditorActionListener(purchaseFragment, 0));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1:
                // Library code (AppLovin's, merged in by R8); the app builds no kind 1
                /*
                y3_2.package_((y3_2) target, flag);
                */
                return;
            case 2: {
                Activity activity = (FragmentActivity) target;
                // A finishing or destroyed activity may no longer hold its views, so the snackbar
                // is skipped.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // flag picks which of two message resources is shown.
                    SnackbarFactory.forkJoinpool(activity.findViewById(2131362175), flag ? 2132017675 : 2132017674, 0).show();
                    return;
                }
                return;
            }
            default: {
                AuthResultReceiver authResultReceiver = (AuthResultReceiver) target;
                // On success, onSaved runs only if the weak reference still holds the fragment;
                // otherwise nothing happens.
                if (flag) {
                    Reference reference = authResultReceiver.fragmentRef;
                    if (reference != null && reference.get() != null) {
                        ((CallContactsEditFragment) authResultReceiver.fragmentRef.get()).onSaved();
                        return;
                    }
                    return;
                }
                // On failure, the fragment's binder root view hosts the snackbar.
                SnackbarFactory.forkJoinpool(((CallContactsEditFragment) authResultReceiver.fragmentRef.get()).binder.getRoot(), 2132018053, 0).show();
                return;
            }
        }
    }
}
