/*
 * Shows a vertical list of themes in a bottom-sheet editor, preselects the theme whose name
 * matches the selected-value argument, and reports the chosen theme's name as its result.
 * bindContent builds the options array and a ChipAdapter that holds the selected position and a
 * weak reference back to this sheet. Rows, which onDestroy casts to IconHolder, write the tapped
 * position into that adapter and then dismiss the sheet. getResultValue then reads options at that
 * position through the weak reference. onDestroy cuts the links among adapter, sheet, animator and
 * rows, so every read of adapter state must happen before it runs.
 */
package app.dialog2;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.SharedHolder;
import app.core2.TaskRunnable;
import app.core2.WatchConstants;
import app.notification.ChipAdapter;
import app.ui3.CompletePositionHelper;
import app.ui3.DispatchHolder;
import app.ui3.ThemedDrawable;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.uimanager.ViewManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ChoiceListSheet extends EditorBottomSheet {

    /**
     * Theme entries in list order; adapter.selectedPosition indexes this array, so both must come
     * from the same bindContent call.
     */
    public ThemedDrawable[] options;
    public ChipAdapter adapter;

    public RecyclerView recyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_editor_list;
    }

    @Override
    public void onContentReady() {
        // Both fields are set only in bindContent and nulled in onDestroy, so this skips the
        // deferred task before binding or after teardown.
        if (null != recyclerView && null != adapter) {
            // Posts the task for the next animation frame after the platform's short animation
            // duration.
            recyclerView.postOnAnimationDelayed(new TaskRunnable(this, 17), getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    // === LIFECYCLE METHODS ===

    @Override
    public void bindContent() {
        // These watch constants decide which drawables collectDrawables returns for the options
        // array below.
        WatchConstants pt = SharedHolder.getInstance().getWatchConstants();

        // Read option flags from the arguments (values are not used)
        boolean showIcon = getArguments().getBoolean("com.example.watchapp.extra.ARGUMENT_BLOCK_ICON_ENABLED");
        boolean showDefined = getArguments().getBoolean("com.example.watchapp.extra.ARGUMENT_VIBRATE_DEFINED_ENABLED");
        options = DispatchHolder.collectDrawables(getContext(), pt);

        // Setup RecyclerView
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 16 off-screen rows bound so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(16);
        getActivity();
        recyclerView.setLayoutManager(new ViewManager.LinearLayoutManagerSmoothScrollCenter(1));
        new CompletePositionHelper(0).attachToRecyclerView(recyclerView);

        // Get current selected value
        String str = getArguments().getString("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE");

        // Initialize adapter
        adapter = new ChipAdapter(1);
        // Row 0 stays selected when no option matches, including when the argument is missing and
        // str is null, since equals then returns false.
        adapter.selectedPosition = 0;
        // A weak reference, so the adapter does not keep the sheet alive; IconHolder.onClick and
        // getResultValue both reach the sheet through it and only work until onDestroy clears it.
        adapter.fragmentRef = new WeakReference<>(this);
        // One press animator is shared by all rows through the adapter; onDestroy cancels it.
        adapter.animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.chooser_press);
        // Linear search where the first match wins; for example, if str equals the name of
        // options[2], selectedPosition becomes 2.
        for (int i = 0; i < options.length; i++) {
            if (options[i].themeInfo.name().equals(str)) {
                adapter.selectedPosition = i;
                break;
            }
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the selected theme's internal name as a string.
     */
    @Override
    public String getResultValue() {
        ChipAdapter adapter = this.adapter;
        // Resolves the sheet through the adapter's weak reference, so this needs fragmentRef to be
        // set and not cleared; call it before onDestroy.
        return ((ChoiceListSheet) adapter.fragmentRef.get()).options[adapter.selectedPosition].themeInfo.name();
    }

    @Override
    public void onDestroy() {
        options = null;
        if (null != adapter) {
            // Clears the referent as well as the field, so any holder that still has the Reference
            // object gets null from it.
            Reference<?> fragmentRef = adapter.fragmentRef;
            if (null != fragmentRef) {
                fragmentRef.clear();
                adapter.fragmentRef = null;
            }
            AnimatorSet animator = adapter.animator;
            if (null != animator) {
                // Stops any running press animation before the adapter drops the animator.
                animator.cancel();
                adapter.animator = null;
            }
            adapter = null;
        }
        if (null != recyclerView) {
            IconHolder viewHolder;
            // Walks only the rows currently attached, removing each click listener so a late tap
            // cannot reach the cleared adapter links.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                viewHolder = (IconHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.iconView = null;
            }
            recyclerView = null;
        }
        // The base teardown runs last, after the sheet has unlinked its own state.
        super.onDestroy();
    }


}
