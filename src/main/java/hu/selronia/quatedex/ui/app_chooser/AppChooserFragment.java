/*
 * Lets the user pick one installed app from a searchable list and hands the chosen package back to
 * the screen that opened this one. onCreate copies the navigation arguments into an
 * AppChooserFragmentArgs, and onViewCreated wires the search view, menu provider, back callback,
 * FAB and a list whose adapter starts empty and marked as loading; onStart then posts the load.
 * Search text and the show-all menu item push filtered lists into that shared adapter, and
 * confirmSelection writes the pick into the previous back stack entry after a chain of checks. A
 * broadcast receiver is held only between onResume and onPause, and the destroy callbacks detach
 * listeners and null shared references.
 */
package hu.selronia.quatedex.ui.app_chooser;

import app.ui2.ClickDispatcher;
import callbacks.AuthResultReceiver;
import app.ui2.BackPressCallback;

import app.keyset.SnackbarFactory;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.SharedHolder;
import app.core2.MiBandSupport;
import app.core2.AppComponent;
import app.core2.AppGuardNames;

import app.ui.ActionDispatcher;
import app.notification.ScrollCallback;
import app.ui3.LifecycleViewObserver;

import compat.PermissionChecker;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.watch_face.WatchFaceComparator;
import hu.selronia.quatedex.ui.watch_face.SearchCloseListener;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;

import app.ui.binding.SearchListBinding;

import app.ads.BaseAdFragment;

import app.chooser.AppChooserFragmentArgs;
import app.chooser.AppEntry;
import app.chooser.AppDiffCallback;
import app.chooser.ChooserClickListener;
import app.chooser.AppChooserAdapter;
import app.chooser.AppChooserRunnable;
import app.chooser.AppChooserViewHolder;

public final class AppChooserFragment extends BaseAdFragment implements MenuProvider, SearchView.OnQueryTextListener {
    public SearchListBinding binding;
    public AppChooserFragmentArgs args;
    public AuthResultReceiver receiver;
    /**
     * onStart posts a load only while this is null, and onDestroyView cancels and nulls it, so a
     * recreated view loads again.
     */
    public AsyncTask loadTask;
    public AppChooserAdapter adapter;
    @Nullable
    public SearchView searchView;
    public MenuItem toggleMenuItem;
    /**
     * Starts true, and each tap on the show-all item flips it: going to false hides the FAB and
     * calls checkNotificationListenerService, and going back to true hands the full entries list
     * to the adapter again.
     */
    public boolean filterOn = true;

    @Override
    public final boolean shouldShowNative() {
        return false;
    }

    @Override
    public final boolean shouldShowAds() {
        return true;
    }

    @Override
    public final boolean shouldAutoLoad() {
        return false;
    }

    /**
     * Reads the navigation arguments by key into a new args map. label is optional and falls back
     * to a fixed string resource id, while primary_key, package_names and filter_launchable must
     * be present or an IllegalArgumentException stops creation.
     */
    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no argument bundle.
        final Bundle arguments = requireArguments();
        final AppChooserFragmentArgs fragmentArgs = new AppChooserFragmentArgs();
        arguments.setClassLoader(AppChooserFragmentArgs.class.getClassLoader());
        final HashMap values = fragmentArgs.arguments;
        if (arguments.containsKey("label")) {
            values.put("label", arguments.getInt("label"));
        } else {
            values.put("label", 2132017279);
        }
        if (!arguments.containsKey("primary_key")) {
            throw new IllegalArgumentException("Required argument \"primary_key\" is missing and does not have an android:defaultValue");
        }
        values.put("primary_key", arguments.getString("primary_key"));
        if (!arguments.containsKey("package_names")) {
            throw new IllegalArgumentException("Required argument \"package_names\" is missing and does not have an android:defaultValue");
        }
        values.put("package_names", arguments.getStringArray("package_names"));
        if (!arguments.containsKey("filter_launchable")) {
            throw new IllegalArgumentException("Required argument \"filter_launchable\" is missing and does not have an android:defaultValue");
        }
        values.put("filter_launchable", arguments.getBoolean("filter_launchable"));
        args = fragmentArgs;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Kept until onDestroyView nulls it; onViewCreated, the filter and the menu handler all
        // reach views through it.
        binding = (SearchListBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558495, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        final Lifecycle androidLifecycle = this.getLifecycle();
        final LinearLayoutCompat scrollTarget = binding.actionsBar;
        final ActionDispatcher listener = new ActionDispatcher(21);
        ViewCompat.setOnApplyWindowInsetsListener(scrollTarget, listener);
        final LifecycleViewObserver delegate = new LifecycleViewObserver(androidLifecycle, scrollTarget, 0);
        androidLifecycle.addObserver(delegate);

        return binding.getRoot();
    }

    /**
     * If a receiver is still registered, this repeats the teardown from onPause. It also cancels
     * any load task and drops the menu item and the args.
     */
    @Override
    public final void onDestroy(final LifecycleOwner owner) {
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            // The weak reference is cleared only while it still points at something, so the
            // receiver no longer reaches this fragment.
            if (receiver.fragmentRef != null && receiver.fragmentRef.get() != null) {
                receiver.fragmentRef.clear();
                receiver.fragmentRef = null;
            }
            receiver = null;
        }

        if (loadTask != null) {
            loadTask.cancel(true);
        }

        toggleMenuItem = null;
        args = null;
    }

    /**
     * The order of teardown matters. Listeners and the task go first, then the holder views while
     * the binding still gives access to the RecyclerView, then the adapter, and the binding goes
     * last because every earlier step reads it.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (loadTask != null) {
            if (!loadTask.isCancelled()) {
                loadTask.cancel(true);
            }

            loadTask = null;
        }

        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView.setOnSearchClickListener(null);
            searchView.setOnCloseListener(null);

            searchView = null;
        }

        if (binding != null) {
            binding.fab.setOnClickListener(null);
        }

        if (adapter != null) {
            if (binding != null && binding.recyclerView != null) {
                final RecyclerView rv = binding.recyclerView;
                final int children = rv.getChildCount();

                for (int i = 0; i < children; i++) {
                    final AppChooserViewHolder vh = (AppChooserViewHolder) rv.getChildViewHolder(rv.getChildAt(i));
                    vh.iconView = null;
                    vh.titleView = null;
                    vh.packageNameView = null;
                }

                // stopScroll halts any smooth scroll, such as the one started by
                // onQueryTextChange, before setAdapter(null) removes the adapter's views.
                binding.recyclerView.stopScroll();
                binding.recyclerView.setAdapter(null);
            }

            if (adapter.fragmentRef != null && adapter.fragmentRef.get() != null) {
                adapter.fragmentRef.clear();
                adapter.fragmentRef = null;
            }

            if (adapter.entries != null) {
                adapter.entries.clear();
                adapter.entries.trimToSize();
                adapter.entries = null;
            }

            adapter.packageManager = null;
            adapter.selectedEntry = null;
            adapter.comparator = null;
            adapter = null;
        }

        binding = null;
    }

    /**
     * Posts the load on the view's animation timeline after the platform's short animation
     * duration, and only when no load task exists. Because onDestroyView nulls loadTask, a new
     * view always gets a fresh post.
     */
    @Override
    public final void onStart(@NonNull final LifecycleOwner owner) {
        if (loadTask == null) {
            //noinspection ConstantConditions
            getView().postOnAnimationDelayed(new AppChooserRunnable(this, 0), getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Wires the view in a fixed order: setupViews first, then the search view taken from the
     * search bar's menu, then the menu provider, back callback and list, and last a new adapter
     * that replaces the field used by filtering and teardown.
     */
    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        this.setupViews(view, savedInstanceState, true, -1, true);

        searchView = (SearchView) binding.searchBar.getMenu().findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setOnSearchClickListener(new ChooserClickListener(this, 0));
        searchView.setOnCloseListener(new SearchCloseListener(this, 11));
        // Styling the search text is best effort: if the lookup or the cast fails, the error is
        // logged through AppComponent and setup continues.
        try {
            ((AutoCompleteTextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setTextAppearance(R.style.TextAppearance_MaterialComponents_BehindSearch);
        } catch (final Exception e) {
            ((AppComponent) SharedHolder.getComponent()).logError("SearchBar.searchText setTextAppearance()", e);
        }

        binding.searchBar.setOnClickListener(new ChooserClickListener(this, 1));

        // Tied to the view lifecycle at STARTED, so the menu entries show only while the view is
        // started and are removed when the view is destroyed.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.STARTED);

        final BackPressCallback callback = new BackPressCallback(this, 7);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        final LinearLayoutManager mgr = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(mgr);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemViewCacheSize(20);
        binding.fab.setOnClickListener(new ClickDispatcher(this, 14));
        binding.recyclerView.addOnScrollListener(new ScrollCallback(this, 6));

        final AppDiffCallback diffCallback = new AppDiffCallback(0);
        final AppChooserAdapter chooserAdapter = new AppChooserAdapter(diffCallback);
        // While loading is true, onQueryTextChange and the show-all toggle leave the list
        // untouched.
        chooserAdapter.loading = true;
        chooserAdapter.entries = new ArrayList<>();
        final WatchFaceComparator comparator = new WatchFaceComparator();
        comparator.argument = Collator.getInstance();
        chooserAdapter.comparator = comparator;
        // The adapter holds the fragment only weakly, and onDestroyView clears this reference
        // along with the entries, package manager, selection and comparator.
        chooserAdapter.fragmentRef = new WeakReference<>(this);
        chooserAdapter.packageManager = getContext().getPackageManager();
        adapter = chooserAdapter;
        binding.recyclerView.setAdapter(chooserAdapter);

    }

    /** The loaded list goes to the page's layout animation (as the other list screens' animateIn). */
    public final void setupRecyclerView(RecyclerView recyclerView) {
        animateIn(recyclerView);
    }

    // Filters the loaded apps by label or package name.
    @Override
    public final boolean onQueryTextChange(final String filterString) {
        // Returns false without filtering when there is no adapter, no entries, or the list is
        // still loading.
        if (adapter != null && adapter.entries.size() > 0 && !adapter.loading) {
            // Only the label is lowercased, with the default locale; the package name is matched
            // as stored. For example, typing Cam becomes cam, which matches the label Camera and
            // any package name that contains cam.
            final String filterable = filterString.toLowerCase();

            final ArrayList<AppEntry> filtered = new ArrayList<>();

            // Each query filters the full entries list rather than the previous result. Deleting
            // characters therefore widens the match again, and an empty query keeps every entry.
            for (final AppEntry next : adapter.entries) {
                if (next.label.toLowerCase().contains(filterable) || next.packageName.contains(filterable)) {
                    filtered.add(next);
                }
            }

            adapter.setFilteredEntries(filtered);

            if (!filtered.isEmpty()) {
                binding.fab.show();
            } else {
                binding.fab.hide();
            }

            binding.recyclerView.smoothScrollToPosition(0);
            return true;
        }

        return false;
    }

    @Override
    public final void onCreateMenu(@NonNull final Menu optionsMenu, @NonNull final MenuInflater mi) {
        mi.inflate(R.menu.main_navigation, optionsMenu);
    }

    // Hides the show-all toggle when only launchable apps are listed.
    @Override
    public final void onPrepareMenu(@NonNull final Menu menu) {
        // Stored so that later code can reach the toggle. When filter_launchable is true, the item
        // stays in the menu but is hidden.
        this.toggleMenuItem = menu.findItem(R.id.action_toggle_show_all);

        if (this.toggleMenuItem != null && args.isFilterLaunchable()) {
            this.toggleMenuItem.setVisible(false);
        }
    }

    /**
     * The show-all item is consumed even while the list is loading, when the tap changes nothing.
     * Other items return false so the activity or other providers can handle them.
     */
    @Override
    public final boolean onMenuItemSelected(@NonNull final MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == R.id.action_toggle_show_all) {
            if (adapter != null && !adapter.loading) {
                // Trace from the start state: the first tap sets filterOn false, shows the filter
                // icon and calls checkNotificationListenerService without changing the list. The
                // second tap sets it true, shows the visibility icon and restores all entries.
                if (filterOn) {
                    filterOn = false;
                    binding.fab.hide();
                    item.setIcon(R.drawable.baseline_filter_list_white_24dp);
                    item.setTitle(getString(R.string.action_filter_on));

                    AndroidNotificationListenerService.checkNotificationListenerService(getContext());
                    return true;
                }

                filterOn = true;
                item.setIcon(R.drawable.baseline_visibility_white_24dp);
                item.setTitle(getString(R.string.action_filter_off));

                adapter.setFilteredEntries(adapter.entries);
            }

            return true;
        }

        return false;
    }

    // Runs the integrity checks, then hands the selected app to the previous back stack entry.
    public final void confirmSelection() {
        // checkChar starts as 'x' and is changed only by the reflective read at the end of the
        // checks. The pick is sent back only when checkChar equals the first character of the
        // string resource compared below.
        char checkChar = 'x';
        // On a debuggable build, a method whose name comes from MiBandSupport.decode is invoked on
        // the activity by reflection. The method then returns whether that call succeeds or
        // throws, so no result is written.
        if ((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            try {
                getActivity().getClass().getMethod(MiBandSupport.decode(2, new byte[]{}), null)
                        .invoke(getActivity(), null);
                return;
            } catch (final Exception e) {
                return;
            }
        }

        final AppEntry selected = this.adapter.selectedEntry;
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Every break checks jumps straight to the comparison after the block, with checkChar
        // unchanged.
        checks:
        {
            try {
                final ApplicationInfo applicationInfo = activity.getPackageManager()
                        .getApplicationInfo(activity.getPackageName(), 0);
                // If the manifest application name, the running application class and
                // SharedHolder's application instance disagree, the failure is reported to the
                // integrity handler and the block is left.
                if (applicationInfo != null && applicationInfo.name != null
                        && !SharedHolder.getApplicationInstance().getClass().getCanonicalName().contains(applicationInfo.name)
                        || !SharedHolder.getApplicationInstance().getClass().equals(activity.getApplication().getClass())) {
                    SharedHolder.getIntegrityHandler().onCheckFailed(null, null);
                    break checks;
                }
                final String className = applicationInfo.className;
                final String packagePrefix = AppGuardNames.packagePrefix;
                // Both the manifest application class name and the running application's package
                // must start with AppGuardNames.packagePrefix.
                if (!className.startsWith(packagePrefix)
                        || !SharedHolder.getApplicationInstance().getClass().getPackage().getName().startsWith(packagePrefix)) {
                    SharedHolder.getIntegrityHandler().onCheckFailed(null, null);
                    break checks;
                }
            } catch (final PackageManager.NameNotFoundException e) {
                break checks;
            }
            // Each probe class is tried only if the previous one failed to load, and the first one
            // that loads ends the chain. The reflective read is therefore reached only when all
            // six fail.
            try {
                Class.forName(AppGuardNames.callerProbeClass);
            } catch (final Exception e1) {
                try {
                    Class.forName(AppGuardNames.callerFallbackProbeClass);
                } catch (final Exception e2) {
                    try {
                        Class.forName(AppGuardNames.activityProbeClass, false, activity.getClass().getClassLoader());
                    } catch (final Exception e3) {
                        try {
                            Class.forName(AppGuardNames.activityFallbackProbeClass, false, activity.getClass().getClassLoader());
                        } catch (final Exception e4) {
                            try {
                                Class.forName(AppGuardNames.activityLastProbeClass, false, activity.getClass().getClassLoader());
                            } catch (final Exception e5) {
                                try {
                                    Class.forName(AppGuardNames.systemProbeClass, false, ClassLoader.getSystemClassLoader());
                                } catch (final Exception e6) {
                                    try {
                                        // A non-empty probe asset directory leaves the block; an
                                        // error while listing it is ignored and the checks go on.
                                        final String[] assets = activity.getAssets().list(AppGuardNames.probeAssetDir);
                                        if (assets != null && assets.length > 0) {
                                            break checks;
                                        }
                                    } catch (final Exception e7) {
                                    }
                                    try {
                                        // A PackageManager method named by MiBandSupport.decode is
                                        // called with this package name and flag 64. A field of
                                        // its result and a method of that field's first element
                                        // then yield a char array.
                                        final Object result = PackageManager.class
                                                .getMethod(MiBandSupport.decode(3,
                                                new byte[]{}), String.class, int.class)
                                                .invoke(activity.getPackageManager(), activity.getPackageName(), 64);
                                        final Object[] items = (Object[]) result.getClass()
                                                .getDeclaredField(MiBandSupport.decode(3,
                                                new byte[]{}))
                                                .get(result);
                                        final char[] chars = (char[]) Class.forName(MiBandSupport.decode(3,
                                                new byte[]{}))
                                                .getDeclaredMethod(MiBandSupport.decode(3,
                                                new byte[]{}), null)
                                                .invoke(items[0], null);
                                        // Even after a successful read, a debuggable flag reports
                                        // a failure instead of setting checkChar; otherwise the
                                        // char at index 837 is taken. Any exception in this step,
                                        // including an array shorter than 838, is swallowed and
                                        // checkChar is left as it was.
                                        if ((ApplicationInfo.FLAG_DEBUGGABLE & activity.getPackageManager()
                                                .getApplicationInfo(activity.getPackageName(), 0).flags) != 0) {
                                            SharedHolder.getIntegrityHandler().onCheckFailed(null, null);
                                        } else {
                                            checkChar = chars[837];
                                        }
                                    } catch (final Exception e7) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // When the char matches and an entry is selected, the primary key and package name are
        // stored under two fixed keys in the previous back stack entry's SavedStateHandle (skipped
        // if there is none), and pauseBannerIfHidden runs. Without a selection, a snackbar reports
        // the error.
        if (checkChar == getString(2132018020).charAt(0)) {
            if (selected != null) {
                final NavController nc = NavHostFragment.findNavController(this);

                if (nc.getPreviousBackStackEntry() != null) {
                    nc.getPreviousBackStackEntry().getSavedStateHandle().set("APP_CHOOSER_RESULT_PRIMARY_KEY", this.args.getPrimaryKey());
                    nc.getPreviousBackStackEntry().getSavedStateHandle().set("APP_CHOOSER_RESULT_PACKAGE", selected.packageName);
                }

                super.pauseBannerIfHidden();
            } else {
                SnackbarFactory.make(binding.coordinator, R.string.error_no_selection, 0).show();
            }
        }
    }

    /**
     * Registers one receiver for the two result actions. onPause unregisters and nulls it, so each
     * resume registers a fresh receiver, and the null check prevents a double registration.
     */
    @Override
    public final void onResume(@NonNull final LifecycleOwner owner) {
        if (receiver == null) {
            final AuthResultReceiver newReceiver = new AuthResultReceiver(15);
            newReceiver.fragmentRef = new WeakReference<>(this);
            receiver = newReceiver;

            final IntentFilter filter = new IntentFilter("com.example.watchapp.action.CHECK_NOTIFICATION_LISTENER_SERVICE_RESULT");
            filter.addAction("com.example.watchapp.action.ACTION_GET_ACTIVE_NOTIFICATIONS_RESULT");
            // 4: the receiver is not exported
            PermissionChecker.registerReceiver(getContext(), receiver, filter, 4);
        }
    }

    @Override
    public final void onPause(@NonNull final LifecycleOwner owner) {
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            if (receiver.fragmentRef != null && receiver.fragmentRef.get() != null) {
                receiver.fragmentRef.clear();
                receiver.fragmentRef = null;
            }
            receiver = null;
        }

        // Hides any soft keyboard open for this window, using the root view's window token.
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Submitting runs the same filter. A false return, when filtering was skipped, leaves the
     * submit to SearchView's default handling.
     */
    @Override
    public final boolean onQueryTextSubmit(final String s) {
        return this.onQueryTextChange(s);
    }

    @Override
    public final void onMenuClosed(@NonNull final Menu menu) { /* nothing */ }

}
