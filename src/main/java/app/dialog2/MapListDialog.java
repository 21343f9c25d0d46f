/*
 * A bottom-sheet editor that lets the user pick one entry from a list built from fragment
 * arguments. bindContent merges a serializable map of custom entries with the predefined item
 * labels and values into the adapter's parallel label and value arrays, custom entries first, and
 * marks the row whose value equals the passed selected value. onContentReady later schedules a
 * delayed task once both the list and adapter exist. getResultValue reads the chosen value back,
 * and onDestroy releases view and adapter state before calling the superclass.
 */
package app.dialog2;

import hu.selronia.quatedex.R;
import app.ui3.FontLoader;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.TaskRunnable;
import app.core2.AppGuardNames;
import app.chart.ChartAdapter;
import app.detection.model.AdSessionContext;

import hu.selronia.quatedex.uimanager.ViewManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapListDialog extends EditorBottomSheet {

    public RecyclerView recyclerView;
    public ChartAdapter adapter;


    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_list;
    }

    @Override
    public final void onContentReady() {
        // Both must be set by bindContent first; the task waits for the platform's short animation
        // time before running.
        if (recyclerView != null && adapter != null)
            recyclerView.postOnAnimationDelayed(new TaskRunnable(this, 22), getResources().getInteger(android.R.integer.config_shortAnimTime));
    }


    @Override
    public final void bindContent() {
        recyclerView = rootView.findViewById(R.id.recyclerViewDialog);
        recyclerView.setHasFixedSize(false);
        // The view cache is sized from the predefined values alone, so custom entries add no
        // cached slots.
        recyclerView.setItemViewCacheSize(getArguments().getStringArray("com.example.watchapp.extra.ARGUMENT_LIST_VALUES").length);
        getActivity();
        RecyclerView.LayoutManager layoutManager = new ViewManager.LinearLayoutManagerSmoothScrollCenter(1);
        // an obfuscated RecyclerView call (R8 name N()) that no served RecyclerView member can be told from
        /*
        layoutManager.N();
        */
        recyclerView.setLayoutManager(layoutManager);
        String[] sortArray = getArguments().getStringArray("com.example.watchapp.extra.ARGUMENT_LIST_ITEMS");
        String[] settingArray = getArguments().getStringArray("com.example.watchapp.extra.ARGUMENT_LIST_VALUES");
        Map<String, String> customMap = (Map<String, String>) getArguments().getSerializable("com.example.watchapp.extra.ARGUMENT_MAP_CUSTOM");
        String selectedValue = getArguments().getString("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE");
        ChartAdapter chartAdapter = new ChartAdapter(6);
        chartAdapter.selectedPosition = 0;
        chartAdapter.fragmentRef = new WeakReference<>(this);
        // Labels and values share one index space sized custom plus predefined; for example, 2
        // custom and 3 predefined entries give 5 slots, with custom at 0 to 1 and predefined at 2
        // to 4.
        chartAdapter.chartSort = new String[customMap.size() + sortArray.length];
        chartAdapter.chartSettings = new String[customMap.size() + settingArray.length];
        chartAdapter.calendar = new LinkedHashMap<>(customMap);
        // custom entries come first, followed by the predefined items
        int customCount = 0;
        // Each custom label is a resource string, a pipe, and a display name made from the key
        // minus the custom prefix, while the stored value is the full key.
        for (Map.Entry<String, String> entry : customMap.entrySet()) {
            ((String[]) chartAdapter.chartSort)[customCount] = ((EditorBottomSheet) chartAdapter.fragmentRef.get()).getString(2132017398) + "|"
                    + AppGuardNames.toDisplayName(entry.getKey().substring(FontLoader.CUSTOM_PREFIX.length()));
            ((String[]) chartAdapter.chartSettings)[customCount] = entry.getKey();
            customCount++;
        }
        for (int i = 0; i < sortArray.length; i++) {
            ((String[]) chartAdapter.chartSort)[i + customCount] = sortArray[i];
        }
        for (int i = 0; i < settingArray.length; i++) {
            ((String[]) chartAdapter.chartSettings)[i + customCount] = settingArray[i];
        }
        String[] allSettings = (String[]) chartAdapter.chartSettings;
        // The first matching value wins; with no match, or a null selected value, the position
        // stays at 0, so the first entry is preselected.
        for (int i = 0; i < allSettings.length; i++) {
            if (allSettings[i].equals(selectedValue)) {
                chartAdapter.selectedPosition = i;
                break;
            }
        }
        chartAdapter.data = new AdSessionContext();
        adapter = chartAdapter;
        recyclerView.setAdapter(chartAdapter);
    }



    @Override
    public final String getResultValue() {
        // Returns from the value array, not the labels, and depends on bindContent having filled
        // the adapter.
        return ((String[]) adapter.chartSettings)[adapter.selectedPosition];
    }


    @Override
    public final void onDestroy() {
        if (recyclerView != null) {
            // Only children currently attached to the list are visited, and each holder drops its
            // text views.
            for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
                OptionViewHolder holder = (OptionViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                holder.titleView = null;
                holder.subtitleView = null;
            }
            recyclerView = null;
        }
        if (adapter != null) {
            Reference<?> fragmentRef = adapter.fragmentRef;
            if (fragmentRef != null) {
                // Clearing the weak reference stops the adapter from reaching this dialog after it
                // is gone.
                fragmentRef.clear();
                adapter.fragmentRef = null;
            }
            adapter.chartSort = null;
            adapter.chartSettings = null;
            Map<?, ?> customMap = (Map<?, ?>) adapter.calendar;
            if (customMap != null) {
                customMap.clear();
                adapter.calendar = null;
            }
            adapter.data = null;
            adapter = null;
        }
        // The superclass runs last, after this dialog's own references are released.
        super.onDestroy();
    }


}
