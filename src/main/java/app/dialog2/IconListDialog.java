/*
 * Shows a bottom-sheet list of icon-and-label options and reports the value of the chosen row.
 * newInstance packs the request code, title, parallel icon, label and value arrays, and the
 * preselected value into the arguments. bindContent reads them back into an OptionListAdapter that
 * holds a weak reference to this dialog. Once content is ready, a TaskRunnable with code 21 is
 * posted after the short animation delay. getResultValue reads the adapter's current index, and
 * onDestroy detaches the holders and empties the adapter.
 */
package app.dialog2;

import hu.selronia.quatedex.R;
import app.ui3.CompletePositionHelper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.TaskRunnable;

import hu.selronia.quatedex.uimanager.ViewManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class IconListDialog extends EditorBottomSheet {

    public RecyclerView recyclerView;
    public OptionListAdapter adapter;


    /**
     * iconArray, titles and values are read as parallel arrays, so index i of each describes one
     * row. The request code goes both into the arguments and into the target fragment link.
     */
    public static IconListDialog newInstance(Fragment fragment, int requestCode, String title, int[] iconArray, String[] titles, String[] values, String defaultValue) {
        IconListDialog dialog = new IconListDialog();
        Bundle b = new Bundle();
        b.putInt("com.example.watchapp.action.REQUEST_CODE", requestCode);
        b.putCharSequence("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE", title);
        b.putIntArray("com.example.watchapp.extra.ARGUMENT_LIST_ICONS", iconArray);
        b.putStringArray("com.example.watchapp.extra.ARGUMENT_LIST_ITEMS", titles);
        b.putStringArray("com.example.watchapp.extra.ARGUMENT_LIST_VALUES", values);
        b.putString("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE", defaultValue);
        dialog.setArguments(b);
        dialog.setTargetFragment(fragment, requestCode);
        return dialog;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_list;
    }

    @Override
    public final void onContentReady() {
        // Both fields are set only by bindContent, so nothing is posted before binding or after
        // onDestroy has cleared them.
        if (recyclerView != null && adapter != null)
            recyclerView.postOnAnimationDelayed(new TaskRunnable(this, 21),
                    getResources().getInteger(android.R.integer.config_shortAnimTime));
    }


    @Override
    public final void bindContent() {
        recyclerView = rootView.findViewById(R.id.recyclerViewDialog);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(16);
        getActivity();
        ViewManager.LinearLayoutManagerSmoothScrollCenter layoutManager = new ViewManager.LinearLayoutManagerSmoothScrollCenter(1);
        recyclerView.setLayoutManager(layoutManager);
        new CompletePositionHelper(0).attachToRecyclerView(recyclerView);
        int[] iconArray = getArguments().getIntArray("com.example.watchapp.extra.ARGUMENT_LIST_ICONS");
        String[] itemArray = getArguments().getStringArray("com.example.watchapp.extra.ARGUMENT_LIST_ITEMS");
        String[] valueArray = getArguments().getStringArray("com.example.watchapp.extra.ARGUMENT_LIST_VALUES");
        String selectedValue = getArguments().getString("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE");
        OptionListAdapter listAdapter = new OptionListAdapter(1);
        // Index 0 stays selected when no value matches. With values {"a","b","c"} and selected "b"
        // the loop stops at 1, while "z" leaves 0.
        listAdapter.selectedIndex = 0;
        listAdapter.contextRef = new WeakReference<>(this);
        listAdapter.labels = itemArray;
        listAdapter.extra = iconArray;
        listAdapter.values = valueArray;
        for (int i = 0; i < valueArray.length; i++) {
            // Each value must be non-null because equals is called on it; a null selected value
            // simply never matches.
            if (valueArray[i].equals(selectedValue)) {
                listAdapter.selectedIndex = i;
                break;
            }
        }
        adapter = listAdapter;
        recyclerView.setAdapter(listAdapter);
    }


    @Override
    public final String getResultValue() {
        // Valid only between bindContent and onDestroy, since adapter is null outside that span.
        return adapter.values[adapter.selectedIndex];
    }


    @Override
    public final void onDestroy() {
        if (recyclerView != null) {
            for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
                // Every visible child is expected to be a TextHolder; any other holder type would
                // fail this cast.
                TextHolder holder = (TextHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                holder.itemView.setOnClickListener(null);
                holder.textView = null;
            }
            recyclerView = null;
        }
        if (adapter != null) {
            Reference<?> fragmentRef = adapter.contextRef;
            if (fragmentRef != null) {
                // Clearing the weak reference stops anything still holding the adapter from
                // reaching this dialog.
                fragmentRef.clear();
                adapter.contextRef = null;
            }
            adapter.labels = null;
            adapter.extra = null;
            adapter.values = null;
            adapter = null;
        }
        super.onDestroy();
    }


}
