/*
 * Binds the workout screen layout to a WatchFaceViewModel3 and uses the model's firmwareMatch
 * LiveData to decide whether the RecyclerView list is shown. The constructor maps 22 view slots,
 * passes them to ScreenBindingBase and calls invalidateAll. Each executeBindings pass with a bit
 * of mask 13 pending registers firmwareMatch under local field id 0. A later change to that
 * LiveData arriving with fieldId 0 sets bit 1, so the next pass re-reads the value. The list is
 * visible only while the value is Boolean true; null, false, a missing model or a missing LiveData
 * all hide it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel3;

public final class WorkoutScreenBinding extends ScreenBindingBase {
    /**
     * Ids map to slots 3 to 21, so mapBindings needs 22 slots. Slots 0 to 2 have no id entry.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Starts at -1, so hasPendingBindings is true until the constructor's invalidateAll sets 8.
     */
    public long pendingFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.disconnectionOverlay, 3);
        viewIndexMap.put(R.id.list, 4);
        viewIndexMap.put(R.id.list_group, 5);
        viewIndexMap.put(R.id.list_group_label, 6);
        viewIndexMap.put(R.id.list_group_sync, 7);
        viewIndexMap.put(R.id.list_group_content, 8);
        viewIndexMap.put(R.id.list_group_content_left_button, 9);
        viewIndexMap.put(R.id.list_group_content_right_button, 10);
        viewIndexMap.put(R.id.list_group_content_row_zwift, 11);
        viewIndexMap.put(R.id.list_group_content_center_button, 12);
        viewIndexMap.put(R.id.list_group_content_row_workout, 13);
        viewIndexMap.put(R.id.list_group_content_row_row, 14);
        viewIndexMap.put(R.id.list_group_content_row_hrm, 15);
        viewIndexMap.put(R.id.progressCard, 16);
        viewIndexMap.put(R.id.progressCardImage, 17);
        viewIndexMap.put(R.id.header_phase_header, 18);
        viewIndexMap.put(R.id.discon_text_platform, 19);
        viewIndexMap.put(R.id.image, 20);
        viewIndexMap.put(R.id.progressText, 21);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the local id firmwareMatch is passed under in executeBindings. Any other id is ignored.
        switch (localFieldId) {
        case 0:
            // The cast relies on the object registered under id 0, which executeBindings only ever
            // registers with the MutableLiveData firmwareMatch.
            return onChangeViewModelFirmwareMatch((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFirmwareMatch(MutableLiveData viewModelFirmwareMatch, int fieldId) {
        // Other field ids are ignored with false. For id 0, bit 1 falls inside mask 13, and
        // returning true makes ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // ORed in so that a still-pending bit 8 from invalidateAll is kept.
                pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public WorkoutScreenBinding(View root) {
        // mapBindings fills 22 slots from the view tree under root, with no DataBindingComponent
        // and no included layouts.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 22, null, viewIndexMap));
    }

    // bindings holds the layout's mapped views by their index
    private WorkoutScreenBinding(View root, Object[] bindings) {
        // Each slot is cast to the matching super constructor parameter. For example, slot 3
        // (disconnectionOverlay) goes in as a plain View and slot 16 (progressCard) as a
        // MaterialButton. A type change in the layout at any slot fails here with
        // ClassCastException.
        super(null, root,
                (View) bindings[3],
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (MaterialTextView) bindings[6],
                (MaterialButton) bindings[15],
                (MaterialButton) bindings[7],
                (MaterialButton) bindings[13],
                (MaterialButton) bindings[10],
                (MaterialButton) bindings[14],
                (MaterialButton) bindings[9],
                (MaterialButton) bindings[12],
                (MaterialButton) bindings[11],
                (MaterialCardView) bindings[4],
                (AppCompatImageView) bindings[5],
                (LinearLayoutCompat) bindings[18],
                (AppCompatImageView) bindings[20],
                (LinearProgressIndicator) bindings[19],
                (MaterialTextView) bindings[17],
                (MaterialTextView) bindings[21],
                (MaterialButton) bindings[16]);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 8 and requests the first rebind, so the list visibility is computed once even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // executeBindings tests mask 13 (8 + 4 + 1), so bit 8 alone is enough to recompute the list
            // visibility.
            pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock keeps a bit 1 set by a
            // concurrent LiveData change for the next pass.
            flags = pendingFlags;
            pendingFlags = 0L;
        }
        // Read into a local once, so the whole pass works with a single model.
        WatchFaceViewModel3 model = this.viewModel;
        int photoVisibility = 0;

        // Mask 13 combines bit 1 from a firmwareMatch change, bit 4 and bit 8 from invalidateAll.
        long dirtyFlags51 = flags & 13L;
        Boolean matchValue = null;
        MutableLiveData firmwareMatch = null;
        boolean matchBoolean = false;
        if (dirtyFlags51 != 0L) {
            if (model != null) {
                firmwareMatch = model.firmwareMatch;
            }
            // This runs even when firmwareMatch or the model is null, passing it under the same
            // local id 0 that onFieldChange handles.
            updateLiveDataRegistration(0, firmwareMatch);
            // Only a non-null LiveData is read. Its value must be a Boolean, or the cast throws
            // ClassCastException.
            if (firmwareMatch != null) {
                matchValue = (Boolean) firmwareMatch.getValue();
            }
            // matchBoolean records only that a value exists, not that it is true. For example,
            // Boolean.FALSE makes it true here.
            matchBoolean = matchValue != null;
            if (dirtyFlags51 != 0) {
                if (matchBoolean) {
                    flags |= 32L;
                } else {
                    flags |= 16L;
                }
            }
        }
        // The list is shown only while the match value is true
        long dirtyFlags52 = flags & 13L;
        if (dirtyFlags52 != 0) {
            // The null check above guards this unboxing, so a null value takes the false branch
            // instead of throwing NullPointerException. For example, TRUE gives photoVisibility 0
            // (View.VISIBLE), while FALSE or null gives 8 (View.GONE).
            boolean matchTrue = matchBoolean ? matchValue : false;
            if (dirtyFlags52 != 0) {
                flags |= (matchTrue) ? 128L : 64L;
            }
            if (!matchTrue) {
                photoVisibility = 8;
            }
        }
        // Written whenever a mask-13 bit was pending, including the first pass after construction.
        if ((flags & 13L) != 0) {
            this.recyclerView.setVisibility(photoVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so viewModel never reaches this binding through setVariable.
        return false;
    }
}
