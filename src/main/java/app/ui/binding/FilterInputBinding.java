/*
 * Shows the name of a notification group in a search field and attaches a text watcher taken from
 * viewModel2. executeBindings reads the group LiveData from the view model and registers it in
 * observed slot 0, so a later change in the group comes back through onFieldChange as bit 1. It
 * then writes the name only when the name changed. The watcher is attached only on a full rebind,
 * which invalidateAll requests.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.chart.util.ChartUtils;
import app.notification.NotificationEditViewModel;
import app.ui4.TaskBridge;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationGroupEntity;

public final class FilterInputBinding extends SearchPagerBinding {
    /**
     * The object handed to bindTextWatcher, and only on a pass with bit 8 set.
     */
    public TaskBridge viewModel2;
    public long dirtyFlags;
    public static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_layout, 2);
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.search_layout, 4);
        sparseIntArray.put(R.id.pager, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit and lies inside the 0xd mask, so a single pass rereads the
            // group name and also attaches the watcher.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Only observed slot 0, the group LiveData registered in executeBindings, is handled.
        // There, fieldId 0 means its value changed, which sets bit 1.
        if (i != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set during the pass are
            // kept for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationEditViewModel viewModel = this.viewModel;
        // bit 1: group changed, bit 4: view model set, bit 8: full rebind
        long groupFlags = 0xdL & flags;
        String name;
        if (groupFlags != 0) {
            androidx.lifecycle.MutableLiveData group;
            if (viewModel != null) {
                group = viewModel.group;
            } else {
                group = null;
            }
            // Registering null when the view model is absent replaces any earlier registration in
            // slot 0, so an old group stops setting bit 1.
            updateLiveDataRegistration(0, group);
            NotificationGroupEntity groupEntity;
            if (group != null) {
                groupEntity = (NotificationGroupEntity) group.getValue();
            } else {
                groupEntity = null;
            }
            if (groupEntity != null) {
                name = groupEntity.getName();
            } else {
                name = null;
            }
        } else {
            name = null;
        }
        if (groupFlags != 0) {
            // Example: flags 1 gives groupFlags 1, so the name is rewritten but the watcher is not
            // reattached, while flags 8 does both. The name is null when the view model, group or
            // entity is missing.
            ChartUtils.setTextIfChanged(this.searchField, name);
        }
        if ((flags & 8) != 0) {
            // Runs only when bit 8 is set, which among these methods only invalidateAll does.
            ChartUtils.bindTextWatcher(this.searchField, null, this.viewModel2);
        }
    }

    /**
     * This constructor takes its views directly and neither sets the root tag nor invalidates, so
     * dirtyFlags stays 0 until invalidateAll or onFieldChange sets bits.
     */
    public FilterInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, CoordinatorLayout coordinatorLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, ViewPager2 viewPager2, MaterialToolbar materialToolbar) {
        super(bindingComponent, view, coordinatorLayout, textInputEditText, textInputLayout, viewPager2, materialToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
