/*
 * Builds the list of installed apps that a fragment lets the user pick from, and draws each one as
 * a row. loadApplications fills entries from the package manager, checks the fragment's
 * cancellable loadTask and its args, then sorts with comparator. updateEntries or
 * setFilteredEntries hand a list to the ListAdapter, which diffs it with the callback given to the
 * constructor. onBindViewHolder draws each row from its AppEntry: the selected flag enables or
 * dims the row, and selectedEntry highlights the current choice.
 */
package app.chooser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import com.google.android.gms.internal.ads.cOm1_2;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceComparator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AppChooserAdapter extends ListAdapter {
    /**
     * Full list rebuilt by each loadApplications call; it is cleared first, so a later load
     * replaces the earlier entries rather than adding to them.
     */
    public ArrayList<AppEntry> entries;
    public WatchFaceComparator comparator;
    public boolean loading;
    public PackageManager packageManager;
    /**
     * Weak so the adapter does not keep the fragment alive; loadApplications calls get() afresh on
     * each use.
     */
    public WeakReference fragmentRef;
    /**
     * The entry highlighted in onBindViewHolder, matched by package name rather than by object
     * identity.
     */
    public AppEntry selectedEntry;

    /**
     * Static worker that rebuilds entries in place and does nothing when packageManager is null.
     * It does not touch the shown list, so a caller must pass entries to updateEntries afterwards.
     */
    public static void loadApplications(AppChooserAdapter appChooserAdapter) {
        if (appChooserAdapter.packageManager != null) {
            appChooserAdapter.loading = true;
            // The app listing comes from the fragment context's PackageManager, while labels and
            // the launch-intent test use the packageManager field.
            List installedApplications = ((AppChooserFragment) appChooserAdapter.fragmentRef.get()).getContext().getPackageManager().getInstalledApplications(128);
            appChooserAdapter.entries.clear();
            Iterator it = installedApplications.iterator();
            while (it.hasNext()) {
                ApplicationInfo info = (ApplicationInfo) it.next();
                // Once loadTask is cancelled, every remaining app is skipped, though the loop
                // still runs to the end.
                if (!((AppChooserFragment) appChooserAdapter.fragmentRef.get()).loadTask.isCancelled()) {
                    CharSequence nonLocalizedLabel = info.nonLocalizedLabel;
                    String label = "";
                    // The label starts as the non-localized label or empty. A non-zero labelRes
                    // replaces it with the loaded label, a thrown exception keeps the earlier
                    // value, and a null result falls back to empty. For example, no non-localized
                    // label and labelRes 0 gives an empty label.
                    String loadedLabel = nonLocalizedLabel != null ? nonLocalizedLabel.toString() : label;
                    if (info.labelRes != 0) {
                        try {
                            loadedLabel = info.loadLabel(appChooserAdapter.packageManager).toString();
                        } catch (Exception ignored) {
                        }
                    }
                    if (loadedLabel != null) {
                        label = loadedLabel;
                    }
                    // With no args, or args asking for launchable apps only, an app is kept only
                    // if it has a launch intent; otherwise every app is kept.
                    if (((AppChooserFragment) appChooserAdapter.fragmentRef.get()).args == null || ((AppChooserFragment) appChooserAdapter.fragmentRef.get()).args.isFilterLaunchable()) {
                        PackageManager pm = appChooserAdapter.packageManager;
                        if (!(pm == null || pm.getLaunchIntentForPackage(info.packageName) == null || appChooserAdapter.entries == null)) {
                            appChooserAdapter.entries.add(new AppEntry(info, info.packageName, label));
                        }
                    } else if (appChooserAdapter.entries != null) {
                        appChooserAdapter.entries.add(new AppEntry(info, info.packageName, label));
                    }
                }
            }
            if (!((AppChooserFragment) appChooserAdapter.fragmentRef.get()).loadTask.isCancelled()) {
                // With an explicit package list, entries whose package name appears in it get
                // selected set to false, which onBindViewHolder shows disabled and dimmed; other
                // entries keep their flag.
                if (((AppChooserFragment) appChooserAdapter.fragmentRef.get()).args != null && !((AppChooserFragment) appChooserAdapter.fragmentRef.get()).args.isFilterLaunchable()) {
                    String[] packageNames = ((AppChooserFragment) appChooserAdapter.fragmentRef.get()).args.getPackageNames();
                    for (Object entry : appChooserAdapter.entries) {
                        AppEntry appEntry = (AppEntry) entry;
                        int length = packageNames.length;
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            if (appEntry.packageName.equals(packageNames[index])) {
                                appEntry.selected = false;
                                break;
                            }
                            index++;
                        }
                    }
                }
                // Sorting is skipped when the task was cancelled, so a cancelled load leaves
                // entries partly filled and unsorted.
                Collections.sort(appChooserAdapter.entries, appChooserAdapter.comparator);
                installedApplications.clear();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppChooserViewHolder appChooserViewHolder = (AppChooserViewHolder) holder;
        AppEntry appEntry = (AppEntry) getItem(position);
        appChooserViewHolder.titleView.setText(appEntry.label);
        appChooserViewHolder.packageNameView.setText(appEntry.packageName);
        // The selected flag doubles as the enabled state, so unselectable rows cannot be chosen.
        appChooserViewHolder.itemView.setEnabled(appEntry.selected);
        if (appEntry.selected) {
            AppEntry selectedEntry = this.selectedEntry;
            // Only the row whose package name equals selectedEntry's is marked; when nothing has
            // been chosen yet, no row is.
            if (selectedEntry == null || !appEntry.packageName.equals(selectedEntry.packageName)) {
                appChooserViewHolder.itemView.setSelected(false);
            } else {
                appChooserViewHolder.itemView.setSelected(true);
            }
            // setImageAlpha takes 0 to 255: 255 draws the icon fully opaque, and 66 draws it about
            // a quarter opaque.
            appChooserViewHolder.iconView.setImageAlpha(255);
        } else {
            appChooserViewHolder.itemView.setSelected(false);
            appChooserViewHolder.iconView.setImageAlpha(66);
        }
        // If the icon fails to load, the row shows no icon and the error is reported under this
        // method's name instead of crashing the bind.
        try {
            appChooserViewHolder.iconView.setImageDrawable(appEntry.applicationInfo.loadUnbadgedIcon(this.packageManager));
        } catch (Exception e) {
            appChooserViewHolder.iconView.setImageDrawable(null);
            ((AppComponent) SharedHolder.getInstance()).dispatch("AppChooserAdapter.onBindViewHolder()", e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppChooserViewHolder(this, cOm1_2.throw_(viewGroup, R.layout.item_loading, viewGroup, false));
    }

    public AppChooserAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    /** The row's entry; public, as the row holder reads it. */
    @Override
    public final Object getItem(int position) {
        return super.getItem(position);
    }

    /** Shows all the loaded entries (a copy, so later loads don't change the shown list). */
    public final void updateEntries(ArrayList entries) {
        submitList(new ArrayList(entries));
    }

    /** Shows the entries that the search kept. */
    public final void setFilteredEntries(ArrayList filtered) {
        // Passed without a copy: ListAdapter ignores a resubmitted list that is the same instance,
        // so each filter pass needs a new list.
        submitList(filtered);
    }
}
