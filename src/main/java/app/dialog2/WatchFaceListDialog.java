/*
 * Shows a bottom-sheet list of labeled options and reports the value of the chosen row, with a
 * watch face model passed along to the adapter. bindContent reads the parallel title and value
 * arrays, the preselected value and the serialized model from the arguments. It loads them into an
 * OptionListAdapter in mode 0 that weakly references this dialog. A TaskRunnable with code 20 is
 * posted after the short animation delay once content is ready. getResultValue reads the value at
 * the adapter's index, and onDestroy detaches the holders and empties the adapter.
 */
package app.dialog2;

import hu.selronia.quatedex.R;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.TaskRunnable;

import app.detection.model.AdSessionContext;

import hu.selronia.quatedex.model.WatchFaceModel;
import hu.selronia.quatedex.uimanager.ViewManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WatchFaceListDialog extends EditorBottomSheet {

    public RecyclerView recyclerView;
    public OptionListAdapter adapter;


    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_list;
    }

    @Override
    public final void onContentReady() {
        if (recyclerView != null && adapter != null)
            recyclerView.postOnAnimationDelayed(new TaskRunnable(this, 20), getResources().getInteger(android.R.integer.config_shortAnimTime));
    }


    @Override
    public final void bindContent() {
        recyclerView = rootView.findViewById(R.id.recyclerViewDialog);
        recyclerView.setHasFixedSize(false);
        // The view cache is sized to the row count, one cached view per row.
        recyclerView.setItemViewCacheSize(getArguments().getStringArray("com.example.watchapp.extra.ARGUMENT_LIST_VALUES").length);
        getActivity();
        RecyclerView.LayoutManager layoutManager = new ViewManager.LinearLayoutManagerSmoothScrollCenter(1);
        // an obfuscated RecyclerView call (R8 name N()) that no served RecyclerView member can be told from
        /*
        layoutManager.N();
        */
        recyclerView.setLayoutManager(layoutManager);
        String[] titles = getArguments().getStringArray("com.example.watchapp.extra.ARGUMENT_LIST_ITEMS");
        String[] values = getArguments().getStringArray("com.example.watchapp.extra.ARGUMENT_LIST_VALUES");
        String selectedValue = getArguments().getString("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE");
        WatchFaceModel watchFaceModel = (WatchFaceModel) getArguments().getSerializable("com.example.watchapp.extra.ARGUMENT_WATCH_FACE_MODEL");
        OptionListAdapter listAdapter = new OptionListAdapter(0);
        // Index 0 stays selected when no value matches. Values {"x","y"} with selected "y" give 1.
        listAdapter.selectedIndex = 0;
        listAdapter.contextRef = new WeakReference<>(this);
        listAdapter.labels = titles;
        listAdapter.values = values;
        listAdapter.extra = watchFaceModel;
        for (int i = 0; i < values.length; i++) {
            // Values must be non-null, since equals is called on each one.
            if (listAdapter.values[i].equals(selectedValue)) {
                listAdapter.selectedIndex = i;
                break;
            }
        }
        new AdSessionContext();
        adapter = listAdapter;
        recyclerView.setAdapter(listAdapter);
    }



    @Override
    public final String getResultValue() {
        // Only valid between bindContent and onDestroy, since adapter is null otherwise.
        return adapter.values[adapter.selectedIndex];
    }


    @Override
    public final void onDestroy() {
        if (recyclerView != null) {
            for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
                // Every visible child must be a LabelHolder for this cast to succeed.
                LabelHolder holder = (LabelHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                holder.titleView = null;
                holder.rowLayout = null;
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
            adapter.values = null;
            adapter.extra = null;
            adapter = null;
        }
        super.onDestroy();
    }


}
