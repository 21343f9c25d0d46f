package app.viewpager;

import android.view.ViewParent;

/*
import androidx.fragment.app.Com1_2;
*/
import androidx.fragment.app.Fragment;
/*
import androidx.fragment.app.coM8_2;
*/
/*
import androidx.lifecycle.COM3_2;
*/
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/*
import app.cache.CounterCache;
*/
/*
import app.errors.Unreachable;
*/
/*
import app.events.PageEventDispatcher;
*/
/*
import app.remoteconfig.RemoteConfigPayload;
*/

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are untyped and cast at each use, so a field holding another type throws
 * ClassCastException there.
 */
public final class ViewPagerStateHolder {
  public Object fragmentManager;
  public Object date;
  public Object items;
  public Object viewPager;
  public Object adapter;
  public long previousItemId;

  /** Returns the ViewPager2 that hosts the given RecyclerView. */
  public static ViewPager2 getParentViewPager(RecyclerView view) {
    // A null parent also fails the instanceof check and throws, reporting "Got: null".
    ViewParent parent = view.getParent();
    if (!(parent instanceof ViewPager2)) {
      throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }
    return (ViewPager2) parent;
  }

  /**
   * With force set, lifecycle states are reapplied even if the selected position has not changed.
   */
  public void updatePageFragments(boolean force) {
    // ViewPager2's FragmentStateAdapter enforcer, merged in by R8: the served FragmentStateAdapter that
    // FragmentPagerAdapterBase extends caps its pages' lifecycles itself, and its page cache and
    // BackStackRecord are not reachable from here. The merged lines stay as they stood.
/*
    FragmentPagerAdapterBase adapter = (FragmentPagerAdapterBase) this.adapter;

    coM8_2 fragmentManager = adapter.manager;

    // Only update while the state isn't saved and the pager is idle.
    if (fragmentManager.d() || ((ViewPager2) viewPager).getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
      return;
    }

    // Nothing to do without pages.
    CounterCache mPages = adapter.cache;
    if (mPages.size() == 0) {
      return;
    }

    // Make sure the adapter isn't empty.
    if (adapter.getItemCount() == 0) {
      return;
    }

    int currentPosition = ((ViewPager2) viewPager).getCurrentItem();

    // A current position past the end, for example after items shrank, leaves everything
    // unchanged.
    if (currentPosition >= adapter.getItemCount()) {
      return;
    }

    // The position serves as the item id, so cache keys must be positions.
    long mostRecentItemId = currentPosition;
    if (mostRecentItemId == previousItemId && !force) {
      return;
    }

    Fragment item = (Fragment) mPages.get(mostRecentItemId);
    if (item == null || !item.isAdded()) {
      return;
    }

    // Recorded only once the selected fragment is found and added, so an early return is retried
    // on the next call.
    previousItemId = currentPosition;

    // Batch the lifecycle changes in one transaction.
    fragmentManager.getClass();
    Com1_2 bTransaction = new Com1_2(fragmentManager);

    List<Object> callbacksToStart = new ArrayList<>();
    Fragment onscreenItem = null;
    // Added pages other than the selected one are capped at STARTED; the selected page is resumed
    // after the loop.
    for (int i = 0; i < mPages.size(); i++) {
      long pageId = mPages.keyAt(i);
      Fragment page = (Fragment) mPages.valueAt(i);
      if (page.isAdded()) {
        if (pageId != mostRecentItemId) {
          // Non-selected fragment.
          bTransaction.continue_(page, COM3_2.STARTED);

          adapter.registry.getClass();
          List<Object> callbacks = new ArrayList<>();
          Iterator<?> iterator = ((CopyOnWriteArrayList<?>) adapter.registry.listeners).iterator();
          if (iterator.hasNext()) {
            throw Unreachable.unexpectedElement(iterator);
          }
          callbacksToStart.add(callbacks);
        } else {
          // Selected fragment.
          onscreenItem = page;
        }
        // Only the selected page shows its menu.
        page.setMenuVisibility(pageId == mostRecentItemId);
      }
    }

    if (onscreenItem != null) {
      bTransaction.continue_(onscreenItem, COM3_2.RESUMED);
      adapter.registry.getClass();
      List<Object> callbacks = new ArrayList<>();
      Iterator<?> iterator = ((CopyOnWriteArrayList<?>) adapter.registry.listeners).iterator();
      if (iterator.hasNext()) {
        throw Unreachable.unexpectedElement(iterator);
      }
      callbacksToStart.add(callbacks);
    }

    // Nothing is committed or dispatched when no page changed state.
    if (!bTransaction.throws_.isEmpty()) {
      bTransaction.package_();

      // The selected page's list was added last, so reversing dispatches it first.
      Collections.reverse(callbacksToStart);
      for (Object obj : callbacksToStart) {
        List callbacks = (List) obj;
        adapter.registry.getClass();
        PageEventDispatcher.dispatchPostEvents(callbacks);
      }
    }
*/
  }

// region Store and restore

  /** Converts the current state of this instance into a RemoteConfigPayload instance. */
  // Firebase Remote Config's container builder, merged in by R8 (its payload class is the library's):
  // nothing calls it; the lines stay as they stood.
/*
  public RemoteConfigPayload toSessionData() throws JSONException {
    // Argument order is fragmentManager, date, items, viewPager, previousItemId, adapter.
    return new RemoteConfigPayload(
        (JSONObject) this.fragmentManager,
        (Date) this.date,
        (JSONArray) this.items,
        (JSONObject) this.viewPager,
        this.previousItemId,
        (JSONArray) this.adapter);
  }
*/

// endregion
}
