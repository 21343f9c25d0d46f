/*
 * Runnable for WatchFaceCustomFragment whose kind selects a UI update. Kind 0 refreshes the
 * selection menu. Kind 1 shows a message and switches the list to its error state. Any other kind
 * shows the error state with the action button enabled and visible. Both error paths skip the view
 * changes when the binding is gone.
 */
package hu.selronia.quatedex.ui.watch_face;

import app.ui.binding.SwipeListBaseBinding;

import app.keyset.SnackbarFactory;

public final class WatchFaceUiTask implements Runnable {
    public final int kind;
    public final WatchFaceCustomFragment fragment;

    public WatchFaceUiTask(WatchFaceCustomFragment watchFaceCustomFragment, int i) {
        this.kind = i;
        this.fragment = watchFaceCustomFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FavoritesAdapter favoritesAdapter = this.fragment.adapter;
                if (favoritesAdapter != null) {
                    // Nothing happens if the adapter or its selection state is absent.
                    WatchFaceSelectionTask watchFaceSelectionTask = (WatchFaceSelectionTask) favoritesAdapter.selectionState;
                    if (watchFaceSelectionTask != null) {
                        watchFaceSelectionTask.updateMenuItems();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                WatchFaceCustomFragment watchFaceCustomFragment = this.fragment;
                SnackbarFactory.make(watchFaceCustomFragment.getView(), 2132017685, 0).show();
                SwipeListBaseBinding customBinding = watchFaceCustomFragment.binding;
                if (customBinding != null) {
                    // 4 is INVISIBLE and 0 is VISIBLE: the loading, retry and progress views are
                    // hidden while the error view shows.
                    customBinding.loadingView.setVisibility(4);
                    watchFaceCustomFragment.binding.errorView.setVisibility(0);
                    watchFaceCustomFragment.binding.retryButton.setVisibility(4);
                    watchFaceCustomFragment.binding.progressBar.setVisibility(4);
                    return;
                }
                return;
            default:
                SwipeListBaseBinding customBinding2 = this.fragment.binding;
                if (customBinding2 != null) {
                    customBinding2.loadingView.setVisibility(4);
                    this.fragment.binding.errorView.setVisibility(0);
                    this.fragment.binding.retryButton.setVisibility(4);
                    this.fragment.binding.progressBar.setVisibility(4);
                    // Unlike kind 1, this path shows no message and also makes the action button
                    // usable.
                    this.fragment.binding.actionButton.setEnabled(true);
                    this.fragment.binding.actionButton.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
