/*
 * Runnable bound to a WatchFaceSettingsFragment that does one of two UI updates depending on
 * actionType. Type 0 asks the favourites adapter's selection task to refresh its menu items. Any
 * other type hides the loading and content views and shows the action button enabled. Each step
 * first checks the object it uses for null, so a missing adapter, selection state or binding turns
 * the run into a no-op.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

import app.ui.binding.SwipeListBaseBinding;

public final class DelayedVisibilityTask
implements Runnable {
    public final int actionType;
    public final WatchFaceSettingsFragment owner;
    public DelayedVisibilityTask(WatchFaceSettingsFragment watchFaceSettingsFragment, int i){
        this.actionType = i;
        this.owner = watchFaceSettingsFragment;
    }

    @Override
    public final void run()
    {
        switch (this.actionType) {
            case 0: {
                FavoritesAdapter favoritesAdapter = this.owner.favoritesAdapter;
                if (favoritesAdapter != null) {
                    WatchFaceSelectionTask selectionTask = (WatchFaceSelectionTask) favoritesAdapter.selectionState;
                    if (selectionTask != null) {
                        selectionTask.updateMenuItems();
                    }
                }
                break;
            }
            default: {
                SwipeListBaseBinding binding = this.owner.binding;
                if (binding != null) {
                    binding.loadingView.setVisibility(View.INVISIBLE);
                    // owner.binding is read again here rather than the local copy, so this relies
                    // on the field still holding the binding that was checked above.
                    this.owner.binding.contentView.setVisibility(View.INVISIBLE);
                    this.owner.binding.actionButton.setEnabled(true);
                    this.owner.binding.actionButton.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
