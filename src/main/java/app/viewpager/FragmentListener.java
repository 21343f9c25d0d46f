/*
 * Lifecycle callback that waits for one fragment's view to be created, then unregisters itself and
 * passes that view and the stored container to FragmentPagerAdapterBase.attachView.
 */
package app.viewpager;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentListener extends FragmentManager.FragmentLifecycleCallbacks {
  public final FragmentPagerAdapterBase listener;
  public final Fragment fragment;
  public final FrameLayout container;

  public FragmentListener(FragmentPagerAdapterBase adapterBase, Fragment fragment, FrameLayout container) {
    this.listener = adapterBase;
    this.fragment = fragment;
    this.container = container;
  }

  @Override
  public final void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, android.os.Bundle savedInstanceState) {
    // Views of other fragments are ignored, and after unregistering, this listener sees no later
    // view creations for this fragment.
    if (f == fragment) {
      fm.unregisterFragmentLifecycleCallbacks(this);
      FragmentPagerAdapterBase.attachView(v, container);
    }
  }

}
