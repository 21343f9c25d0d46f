package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import hu.selronia.quatedex.R;

public final class ItemCardBinding extends CardRowBinding {
    /**
     * Starts at 0, so hasPendingBindings reports nothing pending until invalidateAll sets bit 1.
     */
    public long dirtyFlags = 0;
    public static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_layout, 2);
        sparseIntArray.put(R.id.scroll, 3);
        sparseIntArray.put(R.id.nested, 4);
        sparseIntArray.put(R.id.toolbar, 5);
        sparseIntArray.put(R.id.tr_header_price_text, 6);
        sparseIntArray.put(R.id.tr_header_percent_text, 7);
        sparseIntArray.put(R.id.tr_header_change_text, 8);
        sparseIntArray.put(R.id.tr_header_title, 9);
        sparseIntArray.put(R.id.tr_update_text, 10);
        sparseIntArray.put(R.id.ticker_layout, 11);
        sparseIntArray.put(R.id.ticker_symbol_text, 12);
        sparseIntArray.put(R.id.ticker_symbol_field, 13);
        sparseIntArray.put(R.id.ticker_source_text, 14);
        sparseIntArray.put(R.id.ticker_source_spinner, 15);
        sparseIntArray.put(R.id.tr_paper_field, 16);
        sparseIntArray.put(R.id.tr_sort_spinner, 17);
        sparseIntArray.put(R.id.tr_sort_btn, 18);
        sparseIntArray.put(R.id.trend_progress, 19);
        sparseIntArray.put(R.id.trend_list, 20);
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
            // Bit 1 is the only bit this binding tests. It requests the title text in executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Nothing is observed here, so every change notification is reported as unhandled.
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared under the lock and applied outside it. An invalidateAll
            // call made while the views update sets a fresh bit instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((flags & 1) != 0) {
            // tr_subtitle is formatted with the tr_title string as its single argument.
            ChartUtils.setTextIfChanged(this.title, this.title.getResources().getString(R.string.tr_subtitle, new Object[]{this.title.getResources().getString(R.string.tr_title)}));
        }
    }

    /**
     * Unlike the view-taking constructors, this one neither clears the root tag nor calls
     * invalidateAll, so dirtyFlags stays 0 after construction.
     */
    public ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, CoordinatorLayout coordinatorLayout, AppCompatImageButton appCompatImageButton, MaterialCardView materialCardView, AppCompatImageButton appCompatImageButton2, MaterialCardView materialCardView2, AppCompatImageButton appCompatImageButton3, MaterialCardView materialCardView3, MaterialTextView materialTextView) {
        super(bindingComponent, view, coordinatorLayout, appCompatImageButton, materialCardView, appCompatImageButton2, materialCardView2, appCompatImageButton3, materialCardView3, materialTextView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
