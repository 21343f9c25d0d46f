/*
 * Presents an int array of icon ids as a selectable list in a bottom sheet and reports the chosen
 * id as a decimal string. newInstance packs the title, the ids and the current id into the
 * arguments and targets the calling fragment. bindContent reads those arguments back into an
 * ItemListAdapter that holds the ids, the selected index and a weak reference to this sheet. A row
 * selection ends in onSelectionChanged, which redraws the list and dismisses the sheet.
 * getResultValue then reads adapter.data at selectedIndex. onDestroy unlinks adapter, animator and
 * rows.
 */
package app.dialog2;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.TaskRunnable;
import app.notification.ItemListAdapter;
import app.ui3.CompletePositionHelper;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.uimanager.ViewManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class IconListSheet extends EditorBottomSheet {

    public ItemListAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * Uses request code 2 both in the arguments and in setTargetFragment, so the target sees the
     * same code either way.
     */
    public static IconListSheet newInstance(final Fragment fragment, final String bottomEditorTitle, final int[] iconItems,
            int selectedIcon) {
        IconListSheet sheet = new IconListSheet();
        Bundle b = new Bundle();

        b.putInt("com.example.watchapp.action.REQUEST_CODE", 2);
        b.putCharSequence("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE", bottomEditorTitle);
        b.putIntArray("com.example.watchapp.extra.ARGUMENT_ICON_ITEMS", iconItems);
        // Stored as an int, and bindContent reads it back with getInt under the same key.
        b.putInt("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE", selectedIcon);

        sheet.setArguments(b);
        sheet.setTargetFragment(fragment, 2);
        return sheet;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_editor_list;
    }

    @Override
    public void onContentReady() {
        if (null != recyclerView && null != adapter) {
            // Runs only after bindContent has created both, and not after onDestroy has nulled
            // them.
            recyclerView.postOnAnimationDelayed(new TaskRunnable(this, 19), getResources().getInteger(android.R.integer.config_shortAnimTime));
        }

    }

    // === LIFECYCLE METHODS ===

    @Override
    public void bindContent() {
        // Setup RecyclerView
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(16);
        getActivity();
        recyclerView.setLayoutManager(new ViewManager.LinearLayoutManagerSmoothScrollCenter(1));
        new CompletePositionHelper(0).attachToRecyclerView(recyclerView);

        // The icon-items argument must be present, because the selection loop reads its length.
        int[] iconItems = getArguments().getIntArray("com.example.watchapp.extra.ARGUMENT_ICON_ITEMS");
        int selectedIcon = getArguments().getInt("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE");

        adapter = new ItemListAdapter(1);
        // Index 0 remains the selection when no id matches selectedIcon.
        adapter.selectedIndex = 0;
        adapter.fragmentRef = new WeakReference<>(this);
        // getResultValue indexes data, so data and drawableIds must stay the same array for the
        // result to match the row shown.
        adapter.data = iconItems;
        // The adapter's icon rows read the ids from drawableIds.
        adapter.drawableIds = iconItems;
        adapter.animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.chooser_press);
        // The first equal id wins; for example, ids {5, 9, 12} with selectedIcon 9 give
        // selectedIndex 1 and a result of "9".
        for (int i = 0; i < iconItems.length; i++) {
            if (iconItems[i] == selectedIcon) {
                adapter.selectedIndex = i;
                break;
            }
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called by a row once its icon became the selection: the list redraws and the sheet closes
     * with it.
     */
    public void onSelectionChanged() {
        // Rebinds every row so both the old and the new selection redraw before the delayed
        // dismiss.
        adapter.notifyDataSetChanged();
        dismissDelayed();
    }

    /**
     * Returns the selected icon value as a string.
     */
    @Override
    public String getResultValue() {
        // data is cast back to int[], and the index is converted to the id at that index; this
        // needs adapter and data to be non-null, so call it before onDestroy.
        return String.valueOf(((int[])adapter.data)[adapter.selectedIndex]);
    }

    @Override
    public void onDestroy() {
        if (null != adapter) {
            Reference<?> fragmentRef = adapter.fragmentRef;
            if (null != fragmentRef) {
                fragmentRef.clear();
                adapter.fragmentRef = null;
            }
            // The animator field is cast to AnimatorSet before it is cancelled.
            AnimatorSet animator = (AnimatorSet) adapter.animator;
            if (null != animator) {
                animator.cancel();
                adapter.animator = null;
            }
            // Drops the id array as well, since getResultValue is not expected after teardown.
            adapter.data = null;
            adapter = null;
        }
        if (null != recyclerView) {
            IconViewHolder viewHolder;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                // Attached rows are IconViewHolder instances here; each loses its click listener
                // and icon view.
                viewHolder = (IconViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.iconView = null;
            }
            recyclerView = null;
        }
        super.onDestroy();
    }


}
