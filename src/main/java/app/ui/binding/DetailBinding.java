/*
 * Binds a detail screen's layout by mapping twenty view ids to slots 1 to 20, with the root in
 * slot 0, and passing eleven of those views to LoadingListBinding. The other views found by id are
 * only cast, so construction fails if the view under one of those ids has a different type. There
 * are no variables or observed fields. A pass through executeBindings writes nothing and only
 * clears the dirty flags that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.ContentHeightRecyclerView;

public final class DetailBinding extends LoadingListBinding {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.appBar, 1);
        idToIndex.put(R.id.detailCollapsing, 2);
        idToIndex.put(R.id.detailIcon, 3);
        idToIndex.put(R.id.toolbar, 4);
        idToIndex.put(R.id.detailHost, 5);
        idToIndex.put(R.id.detailHostA, 6);
        idToIndex.put(R.id.detailHostB, 7);
        idToIndex.put(R.id.detailHostC, 8);
        idToIndex.put(R.id.detailHostD, 9);
        idToIndex.put(R.id.detailHostE, 10);
        idToIndex.put(R.id.detailHostF, 11);
        idToIndex.put(R.id.detailHostHeader, 12);
        idToIndex.put(R.id.detailHostHeaderA, 13);
        idToIndex.put(R.id.detailHostHeaderB, 14);
        idToIndex.put(R.id.detailHostHeaderC, 15);
        idToIndex.put(R.id.detailHostHeaderD, 16);
        idToIndex.put(R.id.detailHostHeaderE, 17);
        idToIndex.put(R.id.detailHostHeaderF, 18);
        idToIndex.put(R.id.detailList, 19);
        idToIndex.put(R.id.detailProgress, 20);
    }

    /**
     * Starts with all bits set; invalidateAll() narrows it to 0x1 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public DetailBinding(View view) {
        // The slot count 21 must exceed the highest index in idToIndex, which is 20; adding a new
        // id means raising both.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 21, null, idToIndex));
    }

    private DetailBinding(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[9] comes
        // second and bindings[20] last, so reordering either side breaks the casts.
        super(null, root
                , (CoordinatorLayout) bindings[0]
                , (MaterialTextView) bindings[9]
                , (MaterialCheckBox) bindings[16]
                , (ConstraintLayout) bindings[11]
                , (MaterialTextView) bindings[15]
                , (TextInputEditText) bindings[18]
                , (MaterialTextView) bindings[19]
                , (TextInputLayout) bindings[17]
                , (MaterialTextView) bindings[13]
                , (CircularProgressIndicator) bindings[14]
                , (ContentHeightRecyclerView) bindings[20]
        );
        // Views mapped by id without a field; the casts check their types
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        AppCompatImageView icon = (AppCompatImageView) bindings[3];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        MaterialTextView hostLabel = (MaterialTextView) bindings[8];
        MaterialCardView hostCard = (MaterialCardView) bindings[6];
        MaterialCardView hostDetailsCard = (MaterialCardView) bindings[10];
        NestedScrollView scrollView = (NestedScrollView) bindings[5];
        MaterialTextView headerLabel = (MaterialTextView) bindings[12];
        LinearLayoutCompat hostContainer = (LinearLayoutCompat) bindings[7];
        MaterialToolbar toolbar = (MaterialToolbar) bindings[4];
        // Clears the tag used for mapping before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The monitor guards mDirtyFlags against invalidateAll and executeBindings running on
        // another thread.
        synchronized (this) {
            // Any nonzero bit counts as pending; within this class only invalidateAll sets bits,
            // and it always sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 keeps hasPendingBindings() true until the first executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables feed any view, so a pass only clears the flags, which makes
            // hasPendingBindings() false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This class accepts no variable id, so every call reports the id as unhandled.
        return false;
    }
}
