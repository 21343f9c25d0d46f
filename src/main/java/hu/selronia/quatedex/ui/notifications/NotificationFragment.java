/*
 * Shows the notification groups in a RecyclerView backed by NotificationAdapter, with row gestures
 * through an ItemTouchHelper and a floating button handled by ClickHandler. The view is inflated
 * in onCreateView, wired in onViewCreated (adapter, touch helper, and a TaskDispatcher queued on
 * the database executor), and unwound in onDestroyView, which detaches holders, observers and the
 * adapter's weak link back to this fragment. Values handed back under an app chooser key arrive
 * through the current back stack entry's saved state. While resumed, a StatusReceiver listens for
 * one broadcast action; onResume creates it and whichever of onPause, onDestroyView or onDestroy
 * runs first releases it. openEditor navigates to the group editor, with a shared element
 * transition when the id is negative.
 */
package hu.selronia.quatedex.ui.notifications;

import app.ui2.TaskDispatcher;
import app.ui2.ItemDiffCallback;
import app.ui2.ClickHandler;
import app.ui2.LiveDataObserver;
import app.ui2.StatusReceiver;

import app.notification.ItemActionHandler;
import app.notification.NotificationViewHolder;
import app.notification.NotificationAdapter;
import app.notification.GroupViewHolder;
import app.notification.NotificationEditAction;
import app.notification.ScrollCallback;

import compat.PermissionChecker;

import relationship.model.DensityHelper;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.cOm1_2;
import com.google.android.material.sidesheet.Com1_2;

import app.core2.SharedHolder;
import app.core2.AppComponent;

import app.ads.BaseAdFragment;

import app.ui.binding.FabRecyclerBinding;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.db.NotificationDatabase;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

public final class NotificationFragment extends BaseAdFragment {
    /**
     * binding, adapter and itemTouchHelper exist only between onCreateView/onViewCreated and
     * onDestroyView, which sets each back to null, so code running outside that window finds them
     * null.
     */
    public FabRecyclerBinding binding;
    public NotificationAdapter adapter;
    public ItemTouchHelper itemTouchHelper;

    public StatusReceiver statusReceiver;

    public boolean pendingRefresh;

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    /** Makes sure the list observes the notification groups (nothing more once it does). */
    public final void loadNotifications() {
        adapter.observeGroups();
    }

    @Override
    public final boolean shouldShowAds() {
        return false;
    }

    @Override
    public final boolean shouldShowNative() {
        return false;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // static reads kept for class initialization
        int bindingStatic = FabRecyclerBinding.DEFAULT_VALUE;
        DataBindingUtil.getDefaultComponent();
        // Inflated against the container without attaching to it; the fragment framework adds the
        // returned root view itself.
        binding = (FabRecyclerBinding) DataBindingUtil.inflate(
                inflater, 2131558524, container, false
        );
        // Bound LiveData then follows the view lifecycle, so bindings stop updating when the view
        // is destroyed even if the fragment remains.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        final NavController navController =
                NavHostFragment.findNavController(this);
        // A value set under this key on the current back stack entry's SavedStateHandle, for
        // example by a destination that pops back here, reaches LiveDataObserver while the view is
        // alive; the observer is given the controller and the LiveData itself.
        final androidx.lifecycle.MutableLiveData result =
                navController.getCurrentBackStackEntry()
                        .getSavedStateHandle()
                        .getLiveData("APP_CHOOSER_RESULT_PACKAGE");
        result.observe(
                getViewLifecycleOwner(),
                new LiveDataObserver(this, navController, result, 1)
        );

        binding.fab.setOnClickListener(new ClickHandler(this, 6));

        return binding.getRoot();
    }

    /**
     * The receiver is released here, in onDestroyView and in onPause. Whichever runs first
     * unregisters it, and the null check and reset make the others no-ops, because
     * unregisterReceiver throws for a receiver that is not registered.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        if (statusReceiver != null) {
            getContext().unregisterReceiver(statusReceiver);
            statusReceiver.release();
            statusReceiver = null;
        }
    }

    @Override
    public final void onDestroyView() {
        if (statusReceiver != null) {
            getContext().unregisterReceiver(statusReceiver);
            statusReceiver.release();
            statusReceiver = null;
        }
        binding.fab.setOnClickListener(null);
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
        }
        super.onDestroyView();
        if (adapter != null) {
            if (binding != null && binding.list != null) {
                // Stopping any fling first keeps the set of attached children fixed while the loop
                // walks them by index.
                binding.list.stopScroll();
                final int n = binding.list.getChildCount();
                RecyclerView.ViewHolder holder;
                for (int i = 0; i < n; i++) {
                    holder = binding.list.getChildViewHolder(
                            binding.list.getChildAt(i)
                    );
                    // Group holders drop the views in their container, and notification holders
                    // lose their click listeners and binding, so neither keeps references into
                    // this view hierarchy after setAdapter(null).
                    if (holder instanceof GroupViewHolder) {
                        GroupViewHolder vh = (GroupViewHolder) holder;
                        ViewGroup adContainer = vh.container;
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                            vh.container = null;
                        }
                    } else if (holder instanceof NotificationViewHolder) {
                        NotificationViewHolder vh = (NotificationViewHolder) holder;
                        vh.binding.cardView.setOnClickListener(null);
                        vh.binding.primaryButton.setOnClickListener(null);
                        vh.binding = null;
                    }
                }
                binding.list.setAdapter(null);
            }
            // Observers are removed with the view lifecycle owner reached through the adapter's
            // weak reference, and then that reference is cleared and dropped; groupLiveData is
            // nulled even when fragmentRef was already null.
            Reference fragmentRef = adapter.fragmentRef;
            if (fragmentRef != null) {
                androidx.lifecycle.LiveData groups = adapter.groupLiveData;
                if (groups != null) {
                    groups.removeObservers(((NotificationFragment) fragmentRef.get()).getViewLifecycleOwner());
                }
                adapter.fragmentRef.clear();
                adapter.fragmentRef = null;
            }
            adapter.groupLiveData = null;
            adapter = null;
        }
        // Nulled last, after every step above that reads binding.list or binding.fab.
        binding = null;
    }

    /** Before an existing group's editor opens: the list leaves along the X axis (BaseAdFragment.applyFadeExit). */
    public final void prepareEditor() {
        applyFadeExit();
    }

    /** No group row stays selected once the app chooser opens for one. */
    public final void clearSelection() {
        if (adapter != null) {
            adapter.selectedPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public final boolean shouldAutoLoad() {
        return true;
    }

    /**
     * The sign of gid picks the transition. An id of 0 or more, e.g. 0 or 12, opens an existing
     * group with prepareEditor's exit animation and a plain navigate. A negative id such as -1
     * uses the clicked view as a shared element. Nothing happens unless Com1_2.f() is true and a
     * view was given.
     */
    public final void openEditor(View view, long gid) {
        if (!Com1_2.f() || view == null) return;
        final NavController nc =
                NavHostFragment.findNavController(this);
        final NotificationEditAction cmd = new NotificationEditAction();
        cmd.arguments.put("notificationGroupEntityId", gid);
        try {
            if (gid >= 0L) {
                prepareEditor();
                nc.navigate(cmd);
                return;
            }
            // The view must carry the same transition name that the extras map assigns to it, so
            // the name is both put in the map and set on the view.
            LinkedHashMap sharedElements = new LinkedHashMap();
            sharedElements.put(view, "transition_coordinator");
            final FragmentNavigator.Extras extras = new FragmentNavigator.Extras(sharedElements);
            ViewCompat.setTransitionName(view, "transition_coordinator");
            prepareTransition();
            nc.navigate(
                    cmd.getActionId(),
                    cmd.getArguments(),
                    null, extras
            );
        } catch (final Exception e) {
            ((AppComponent) SharedHolder.getComponent())
                    .logError("NotificationFragment.openEditor", e);
        }
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        setupViews(
                view, savedInstanceState,
                true, -1, true
        );
        SharedHolder.getWatchProvider().getWatchConstants();
        getActivity();

        final LinearLayoutManager lm = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(lm);
        binding.list.setPreserveFocusAfterLayout(true);
        // Up to 20 off-screen rows stay bound in the view cache, and fixed size lets adapter
        // changes skip relaying out the RecyclerView itself.
        binding.list.setItemViewCacheSize(20);
        binding.list.setHasFixedSize(true);
        binding.list.addOnScrollListener(new ScrollCallback(this, 0));
        adapter =
                new NotificationAdapter(
                        new ItemDiffCallback(2)
                );
        // Row 0 starts selected; clearSelection later sets it to NO_POSITION.
        adapter.selectedPosition = 0;
        // Held weakly so the adapter does not keep the fragment alive; the DensityHelper call
        // below reads the context through this reference, so it must be set first.
        adapter.fragmentRef = new WeakReference(this);
        SharedHolder.getWatchProvider().getWatchConstants();
        DensityHelper.setScreenDensity(((NotificationFragment) adapter.fragmentRef.get()).getContext().getResources());
        // PREVENT_WHEN_EMPTY keeps saved scroll state until the adapter has items, which matters
        // because the data is loaded by the executor task queued below.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // This must come before setAdapter, because RecyclerView rejects setHasStableIds once the
        // adapter has registered observers.
        adapter.setHasStableIds(true);
        binding.list.setAdapter(adapter);

        // Row gestures go to ItemActionHandler; onDestroyView detaches the helper again.
        itemTouchHelper =
                new ItemTouchHelper(
                        new ItemActionHandler(this, 0)
                );
        itemTouchHelper.attachToRecyclerView(binding.list);

        // The database work is queued only after the adapter and touch helper are in place on the
        // list.
        NotificationDatabase database =
                ((AppComponent) SharedHolder.getComponent()).getNotificationDatabase();
        ((ExecutorService) NotificationDatabase.executorHolder.executor)
                .execute(
                        new TaskDispatcher(5, this, database)
                );
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Runs after onViewCreated has created the adapter on the first start, and again on every
        // later start.
        adapter.observeGroups();
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // A receiver is created only when none is held, so a resume without a pause in between
        // does not register a second one; the receiver holds this fragment only weakly.
        if (statusReceiver == null) {
            statusReceiver = new StatusReceiver(4);
            statusReceiver.owner =
                    new WeakReference<>(this);
            StatusReceiver sr = statusReceiver;
            int flags = 4;
            PermissionChecker.registerReceiver(
                    getContext(), sr,
                    new IntentFilter("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT"),
                    flags
            );
        }
        // The check runs after registration, so the receiver is already listening for the filtered
        // action when it starts; it runs on every resume for which cOm1_2.catch_() is true.
        if (cOm1_2.catch_())
            AndroidNotificationListenerService.checkNotificationListenerService(getContext());
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        // Pairs with onResume: each pause unregisters and drops the receiver, and the next resume
        // builds a new one.
        if (statusReceiver != null) {
            getContext().unregisterReceiver(statusReceiver);
            statusReceiver.release();
            statusReceiver = null;
        }
    }
}
