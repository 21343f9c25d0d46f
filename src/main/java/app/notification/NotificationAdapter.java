/*
 * Feeds notification groups to a RecyclerView, where a row whose group id is -9999 is a header and
 * every other row is a data-bound group row with an alert icon and a chip group. observeGroups
 * watches the hh_notification_group table and hands each change to a DispatchObserver, and
 * updateGroups submits a new list for the differ. A group row gets a new icon and empty chips only
 * when a different group is bound, while every bind queues a TaskRunner on the notification
 * database's executor. The fragment is held weakly and must still be alive when rows are created.
 */
package app.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LiveData;

import app.core2.AlertType;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.ui.binding.ChipGroupBinding;
import app.ui.binding.CorrectionFilterBinding;
import app.ui2.DispatchObserver;
import app.ui2.TaskDispatcher;
import app.ui2.TaskRunner;
import app.ui3.NumberFormatHolder;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationDatabase_Impl;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.NotificationQuery;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/***
 * Adapter for items of the recyclerView in NotificationFragment.
 */
public final class NotificationAdapter extends ListAdapter {

    /**
     * Holds the NotificationFragment, which is read for its view lifecycle owner.
     */
    public WeakReference fragmentRef;
    public int selectedPosition;
    /**
     * Stays null until observeGroups creates it, which stops a second observation.
     */
    public LiveData groupLiveData;

    public NotificationAdapter(DiffUtil.ItemCallback config) {
        super(config);
    }

    @Override
    public final int getItemViewType(int position) {
        // -9999 is the id of the header row
        if (((NotificationGroupEntity) getItem(position)).getId() == -9999L) {
            return -9999;
        } else return 0;
    }

    @Override
    public final long getItemId(int position) {
        return ((NotificationGroupEntity) (getItem(position))).getId();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header row gets a plain inflated view, and its items_header container is kept on the
        // holder so work can be posted to it.
        if (viewType == -9999) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(2131558437, parent, false);
            view.setVisibility(View.VISIBLE);
            GroupViewHolder holder = new GroupViewHolder(view);
            holder.container = (ViewGroup) view.findViewById(R.id.items_header);
            return holder;
        }
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ChipGroupBinding binding = (ChipGroupBinding) androidx.databinding.DataBindingUtil.inflate(
                from, 2131558772, parent, false);
        // The binding follows the fragment's view lifecycle, so the weak reference must still hold
        // the fragment here.
        binding.setLifecycleOwner(((NotificationFragment) fragmentRef.get()).getViewLifecycleOwner());
        return new NotificationViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // empty override
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The header's work is posted to its container, so it runs on the UI thread after the
        // current pass rather than during binding.
        if (getItemViewType(position) == -9999) {
            GroupViewHolder headerViewHolder = (GroupViewHolder) holder;
            headerViewHolder.container.post(new TaskDispatcher(7, this, headerViewHolder));
            return;
        }
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        NotificationGroupEntity group = (NotificationGroupEntity) getItem(position);
        // True when the holder already shows an equal group, as after a payload refresh from
        // refreshItem; the model, icon and chips are then left as they are.
        boolean isChanged = Objects.equals(viewHolder.binding.workoutViewModel, group);
        if (!isChanged) {
            // binds the new group and marks it for rebinding
            CorrectionFilterBinding bindingImpl = (CorrectionFilterBinding) viewHolder.binding;
            bindingImpl.workoutViewModel = group;
            synchronized (bindingImpl) {
                // Bit 2 is set while holding the binding's monitor, and the property change and a
                // full invalidation follow.
                bindingImpl.dirtyFlags |= 2L;
            }
            bindingImpl.notifyPropertyChanged(15);
            bindingImpl.invalidateAll();
            // getAlert() must name an AlertType constant, and icons needs an entry for it, or
            // the unboxing below throws.
            AlertType type = AlertType.valueOf(group.getAlert());
            int iconRes = (Integer) ((HashMap) NumberFormatHolder.DEFAULT.icons).get(type);
            viewHolder.binding.iconBottom.setImageResource(iconRes);
        }
        if (!isChanged) {
            // Chips from the previously bound group are dropped and the tag is reset to an empty
            // list.
            viewHolder.binding.chipGroup.removeAllViews();
            viewHolder.binding.chipGroup.setTag(Collections.EMPTY_LIST);
        }
        Context context = viewHolder.binding.getRoot().getContext();
        NotificationDatabase database = ((AppComponent) AppComponent.get()).getNotificationDatabase();
        ((ExecutorService) NotificationDatabase.databaseSettings.executor).execute(
                new TaskRunner(viewHolder, group, database, context, 2));
        // Applies the pending binding changes now instead of waiting for the next frame.
        viewHolder.binding.executePendingBindings();
    }

    /**
     * Scans linearly and notifies only the first row with this id, passing mode as the payload for
     * the three-argument bind; an unknown id does nothing.
     */
    public final void refreshItem(long id, String mode) {
        int size = getCurrentList().size();
        for (int i = 0; i < size; i++) {
            NotificationGroupEntity group = (NotificationGroupEntity) (getItem(i));
            if (group.getId() == id) {
                notifyItemChanged(i, mode);
                break;
            }
        }
    }


    /**
     * Synchronized so that two calls can't both pass the null check. The false argument asks for a
     * LiveData that is not run in a transaction, and NotificationQuery(0) computes each result.
     */
    public final synchronized void observeGroups() {
        if (groupLiveData == null && fragmentRef.get() != null) {
            groupLiveData = ((NotificationDatabase_Impl) ((AppComponent) AppComponent.get())
                    .getNotificationDatabase().getNotificationDao().database)
                    .getInvalidationTracker().createLiveData(new String[]{"hh_notification_group"}, false, new NotificationQuery(0));
            // Tied to the fragment's view lifecycle, so updates stop while the view is gone.
            groupLiveData.observe(((NotificationFragment) fragmentRef.get()).getViewLifecycleOwner(),
                    new DispatchObserver(this, 4));
        }
    }


    /** The row's group; public, as the row holders and tasks read it. */
    @Override
    public final Object getItem(int position) {
        return super.getItem(position);
    }

    /** The loaded groups replace the shown ones (the list differ works out the changes). */
    public final void updateGroups(List groups) {
        submitList(groups);
    }

    /** Rebinds every row (their chips and icons are read again). */
    public final void refreshItems() {
        notifyDataSetChanged();
    }
}
