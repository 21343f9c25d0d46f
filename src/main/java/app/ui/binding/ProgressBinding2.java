/*
 * Concrete binding for a progress-indicator layout with an icon, a linear progress indicator and a
 * text view. It binds no expressions, so a rebind only clears its dirty bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ProgressBinding2 extends ProgressIndicatorLayoutBinding {
    /**
     * Maps three view ids to slots 1 to 3. The constructor receives its views as arguments and
     * never reads this table.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts at 0, so hasPendingBindings returns false until invalidateAll sets bit 0x1.
     */
    public long dirtyFlags;
    
    static {
        (viewIds = new SparseIntArray()).put(2131363227, 1);
        ProgressBinding2.viewIds.put(2131363226, 2);
        ProgressBinding2.viewIds.put(2131363229, 3);
    }
    
    public ProgressBinding2(final DataBindingComponent bindingComponent, final View view, final AppCompatImageView appCompatImageView, final LinearProgressIndicator linearProgressIndicator, final MaterialTextView materialTextView) {
        super(bindingComponent, view, appCompatImageView, linearProgressIndicator, materialTextView);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; the three views keep whatever state other code
        // gives them.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
