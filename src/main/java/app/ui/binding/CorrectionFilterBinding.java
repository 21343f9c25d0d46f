/*
 * Binds one NotificationGroupEntity, held in the inherited workoutViewModel field, to a card row.
 * The entity's monitoring flag enables or disables the row's views, its name fills the title text,
 * and the start and end icons appear only for a switched-on correction or filter section that also
 * has a title or content flag. The constructor resolves views through viewIdIndex and the
 * library's mapBindings(), then calls invalidateAll(), which marks the row dirty and schedules a
 * pass. executeBindings() takes and clears the pending bits under the object's lock, derives
 * further bits that decide which entity getters are read, and writes the views in one block.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import app.chart.util.ChartUtils;

public final class CorrectionFilterBinding extends ChipGroupBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings() returns; the constructor reads
     * views back from those slots by index.
     */
    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.chip_group, 5);
        viewIdIndex.put(R.id.button, 6);
        viewIdIndex.put(R.id.divider, 7);
        viewIdIndex.put(R.id.barrier, 8);
        viewIdIndex.put(R.id.button_content, 9);
        viewIdIndex.put(R.id.chips_container, 11);
        // the row's primary button, under the id its holder's click handler reads
        viewIdIndex.put(R.id.primary_button, 10);
    }

    /**
     * Starts with every bit set; the invalidateAll() call in the constructor then replaces it with 0x4.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public CorrectionFilterBinding(View root) {
        // The count 12 covers the indices 0 to 11 mapped into the returned array below.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 12, null, viewIdIndex));
    }
    /**
     * Each cast below must match the type of the view in that slot, or construction fails with a
     * ClassCastException.
     */
    private CorrectionFilterBinding(View root, Object[] bindings) {
        super(null, root
            , (ChipGroup) bindings[8]
            , (MaterialButton) bindings[10]
            , (MaterialCardView) bindings[0]
            , (AppCompatImageView) bindings[4]
            , (MaterialTextView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[1]
            );
        MaterialButton button = (MaterialButton) bindings[6];
        MaterialDivider divider = (MaterialDivider) bindings[9];
        Barrier barrier = (Barrier) bindings[7];
        ConstraintLayout layout = (ConstraintLayout) bindings[5];
        // Clears the layout tags that mapBindings() used to find these views, now that each view
        // is held in a field.
        this.cardView.setTag(null);
        this.iconStart.setTag(null);
        this.titleText.setTag(null);
        this.iconEnd.setTag(null);
        this.iconBottom.setTag(null);
        // Stores this binding in the root view's tag so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Runs last so the full-rebind bit is set only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set by invalidateAll() on another
        // thread is seen here.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            return false;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask used by executeBindings(), so the next pass rebinds every
                // view.
                dirtyFlags = 0x4L;
        }
        // Called outside the lock; it schedules a binding pass rather than writing views directly.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports every field change as unhandled, so such a change adds no dirty bit here.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pending bits are copied and zeroed under the lock, so bits set while this pass runs
        // wait for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotificationGroupEntity workoutViewModel = this.workoutViewModel;
        // Only bits 0x2 and 0x4 decide whether the entity is read and the views are written; the
        // 0x4 left by invalidateAll() satisfies both tests.
        long entityDirty = dirtyFlags & 0x6L;
        java.lang.String workoutViewModelName = null;
        boolean workoutViewModelMonitoring = false;
        boolean correction = false;
        boolean filter = false;

        // With a null entity every flag stays false and the name stays null, so both icons go GONE
        // and all four views are disabled.
        if (entityDirty != 0) {
                if (workoutViewModel != null) {
                    workoutViewModelMonitoring = workoutViewModel.isMonitoring();
                    filter = workoutViewModel.isFilter();
                    correction = workoutViewModel.isCorrection();
                    workoutViewModelName = workoutViewModel.getName();
                }
            // The derived bits record which branch each flag took: 0x100 for filter on or 0x80 for
            // off, and 0x10 for correction on or 0x8 for off. Later steps test these bits instead
            // of re-reading the entity.
            if (entityDirty != 0) {
                if (filter) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (correction) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        boolean filterTitle = false;
        boolean correctionTitle = false;
        // Title getters are read only for switched-on sections. A set title marks 0x1000 or
        // 0x4000, and the content getter is then skipped. An unset title marks 0x800 or 0x2000, so
        // the content getter is read below.
        if ((dirtyFlags & 0x110L) != 0) {
            if ((dirtyFlags & 0x100L) != 0) {
                if (workoutViewModel != null) {
                    filterTitle = workoutViewModel.isFilterTitle();
                }
                if (filterTitle) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (workoutViewModel != null) {
                    correctionTitle = workoutViewModel.isCorrectionTitle();
                }
                if (correctionTitle) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }

        boolean correctionContent = false;
        if ((dirtyFlags & 0x2000L) != 0 && workoutViewModel != null) {
            correctionContent = workoutViewModel.isCorrectionContent();
        }
        boolean filterContent = false;
        if ((dirtyFlags & 0x800L) != 0 && workoutViewModel != null) {
            filterContent = workoutViewModel.isFilterContent();
        }
        // Folds the results into filterContent = filter && (filterTitle || isFilterContent()).
        // Example: filter true, filterTitle false and isFilterContent() true set 0x100 and 0x800,
        // so filterContent ends true and iconEnd is shown.
        if ((dirtyFlags & 0x100L) != 0) {
            if (filterTitle) {
                filterContent = true;
            }
        } else {
            filterContent = false;
        }
        // Applies the same fold for the correction section, whose result drives iconStart's
        // visibility.
        if ((dirtyFlags & 0x10L) != 0) {
            if (correctionTitle) {
                correctionContent = true;
            }
        } else {
            correctionContent = false;
        }

        // a section is shown when it is switched on and has a title or content flag
        long visibilityDirty = dirtyFlags & 0x6L;
        int correctionContentVISIBLEGONE = 0;
        int filterContentVISIBLEGONE = 0;
        if (visibilityDirty != 0) {
            if (!correction) {
                correctionContent = false;
            }
            if (!filter) {
                filterContent = false;
            }
            if (visibilityDirty != 0) {
                // These bits record which visibility each icon takes.
                dirtyFlags |= correctionContent ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= filterContent ? 0x400L : 0x200L;
            }
            correctionContentVISIBLEGONE = ((correctionContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            filterContentVISIBLEGONE = ((filterContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Every view write sits behind the same 0x6 test, so a pass without those bits changes
        // nothing on screen.
        if ((dirtyFlags & 0x6L) != 0) {

            // The monitoring flag enables or disables all four views together, whatever their
            // visibility.
            this.iconStart.setEnabled(workoutViewModelMonitoring);
            this.iconStart.setVisibility(correctionContentVISIBLEGONE);
            this.titleText.setEnabled(workoutViewModelMonitoring);
            ChartUtils.setTextIfChanged(this.titleText, workoutViewModelName);
            this.iconEnd.setEnabled(workoutViewModelMonitoring);
            this.iconEnd.setVisibility(filterContentVISIBLEGONE);
            this.iconBottom.setEnabled(workoutViewModelMonitoring);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so the generic setter stores nothing and returns false.
        return false;
    }
}
