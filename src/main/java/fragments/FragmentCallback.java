package fragments;

import androidx.fragment.app.FragmentActivity;

/**
 * Called with the activity that hosts the fragments.
 */
public interface FragmentCallback {
    void onFragment(FragmentActivity activity);
}
