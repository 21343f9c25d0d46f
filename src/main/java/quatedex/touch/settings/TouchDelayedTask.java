/*
 * Runs one of two deferred UI steps on the touch settings screen, chosen by the case number fixed
 * at construction. Case 0 opens a navigation destination that carries a "message" string resource
 * argument and records that the prompt was shown. Any other case reveals the preview card and its
 * anchor view and disables the main navigation of the host MainActivity. Both cases first check
 * that the fragment still has its view and host. A run that arrives after the screen is gone or
 * paused therefore does nothing.
 */
package quatedex.touch.settings;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import hu.selronia.quatedex.ui.main.MainActivity;
import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

import java.util.HashMap;

public final class TouchDelayedTask implements Runnable {
    public final int caseIndex;
    public final TouchFunctionFragment fragment;

    public TouchDelayedTask(TouchFunctionFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                TouchFunctionFragment fragment = this.fragment;
                // Navigation happens only while the fragment is at least RESUMED and still holds
                // its view model and binding. A run that comes later than that is silently
                // dropped.
                if (fragment.viewModel != null && fragment.binding != null && fragment.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                    // The flag is set before navigating, so it stays true even though the
                    // destination may never return a result.
                    fragment.promptShown = true;
                    NavController navController = NavHostFragment.findNavController(fragment);
                    HashMap hashMap = new HashMap();
                    hashMap.put("message", 2132017483);
                    navController.getClass();
                    Bundle bundle = new Bundle();
                    // The key was put just above, so this test always passes and the bundle always
                    // carries the message id.
                    if (hashMap.containsKey("message")) {
                        bundle.putInt("message", ((Integer) hashMap.get("message")).intValue());
                    }
                    navController.navigate(2131361879, bundle, null, null);
                    return;
                }
                return;
            }
            default: {
                TouchFunctionFragment fragment = this.fragment;
                if (fragment.getActivity() != null && fragment.binding != null) {
                    View view = fragment.binding.previewCard;
                    if (view != null) {
                        // A visibility of 0 is View.VISIBLE; the anchor view is shown together
                        // with the card.
                        view.setVisibility(0);
                        fragment.binding.anchorView.setVisibility(0);
                        ((MainActivity) fragment.requireActivity()).setMainNavEnabled(false);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
