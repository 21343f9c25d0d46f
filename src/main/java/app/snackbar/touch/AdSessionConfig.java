package app.snackbar.touch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListUpdateCallback;

import app.notification.ChipAdder;
import app.notification.NotificationViewHolder;
import app.notification.RemoveViewsTask;

import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PackageGroupItem;

import java.util.List;

/**
 * A shared record whose users each fill and read their own fields: a list row's update
 * (holder, viewHolder, items, context, group), a reference watcher (referenceQueue), key
 * registry maps (classes, constants, finals, natives) and a component container (chartFragment,
 * apiImplementations, primarySupplier, secondarySupplier). Untouched fields stay null.
 */
public final class AdSessionConfig implements ListUpdateCallback {

    public Object holder;
    public Object viewHolder;
    public Object items;
    public Object context;
    public Object group;

    public Object classes;
    public Object constants;
    public Object finals;
    public Object natives;

    public Object chartFragment;
    public Object apiImplementations;
    public Object primarySupplier;
    public Object secondarySupplier;

    public AdSessionConfig() {
    }

    // A notification row's update (TaskRunner kind 2 hands the package diff here, off the main
    // thread): the row's chips follow its package list, changed on the main thread.

    @Override
    public void onInserted(int position, int count) {
        Context ctx = (Context) context;
        PackageManager packageManager = ctx.getPackageManager();
        List list = (List) items;
        Handler main = new Handler(Looper.getMainLooper());
        for (int i = position; i < position + count; i++) {
            PackageGroupItem item = (PackageGroupItem) list.get(i);
            Drawable icon = null;
            String label = item.packageName;
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(item.packageName, 0);
                icon = packageManager.getApplicationIcon(info);
                label = packageManager.getApplicationLabel(info).toString();
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // an app no longer installed keeps its package name as the chip's text
            }
            main.post(new ChipAdder(this, ctx, item, icon, label, (NotificationGroupEntity) group, i));
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        new Handler(Looper.getMainLooper()).post(new RemoveViewsTask(this, count, position));
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ViewGroup chips = ((NotificationViewHolder) holder).binding.chipGroup;
            View chip = chips.getChildAt(fromPosition);
            chips.removeViewAt(fromPosition);
            chips.addView(chip, toPosition);
        });
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // the same package stays the same chip
    }
}
