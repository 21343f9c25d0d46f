/*
 * Binds the watch face settings layout to a view model and to three LiveData values of the watch
 * face list model: firmware list, firmware version name and firmware match. The view model setter
 * and the LiveData callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * then takes and clears those bits under a lock and recomputes only what they touch: the title
 * text, the subtitle text, and whether the two cards show. Every pass also re-registers the
 * LiveData observers it reads, so later changes come back through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chart.util.ChartUtils;
import app.core2.WatchConstants;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.GridRecyclerView;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel3;

public final class WatchFaceSettingsBinding extends databinding.WatchFaceUploadBinding {

    /**
     * Slots 6 to 20 of the 21-slot array built by mapBindings come from these view ids.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids not in this table, slots 0 to 5, are not located through it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.loading_card, 8);
        sViewsWithIds.put(R.id.loading_left, 9);
        sViewsWithIds.put(R.id.indlf_load_left, 10);
        sViewsWithIds.put(R.id.loading_left_text, 11);
        sViewsWithIds.put(R.id.indlf_progress_left, 12);
        sViewsWithIds.put(R.id.indlf_cancel_left, 13);
        sViewsWithIds.put(R.id.indlf_retry_left, 14);
        sViewsWithIds.put(R.id.loading_right, 15);
        sViewsWithIds.put(R.id.indlf_load_right, 16);
        sViewsWithIds.put(R.id.loading_right_text, 17);
        sViewsWithIds.put(R.id.indlf_progress_right, 18);
        sViewsWithIds.put(R.id.indlf_cancel_right, 19);
        sViewsWithIds.put(R.id.indlf_retry_right, 20);
    }

    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces the value with
     * 0x20.
     */
    public long mDirtyFlags = -1L;

    public WatchFaceSettingsBinding(View root) {
        // mapBindings fills a 21-slot array from the inflated root, and the private constructor
        // reads its views from that array.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 21, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass.
    private WatchFaceSettingsBinding(View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor expects, not in slot order.
        super(null, root, (View) bindings[6],
            (GridRecyclerView) bindings[8],
            (SwipeRefreshLayout) bindings[0],
            (MaterialTextView) bindings[4],
            (MaterialTextView) bindings[3],
            (MaterialCardView) bindings[5],
            (MaterialCardView) bindings[2],
            (ConstraintLayout) bindings[1],
            (MaterialButton) bindings[14],
            (MaterialButton) bindings[12],
            (MaterialButton) bindings[13],
            (MaterialCardView) bindings[9],
            (AppCompatImageView) bindings[10],
            (LinearLayoutCompat) bindings[16],
            (AppCompatImageView) bindings[19],
            (LinearProgressIndicator) bindings[18],
            (MaterialTextView) bindings[17],
            (MaterialTextView) bindings[20],
            (MaterialButton) bindings[15]);
        // The six views from slots 0 to 5 have their tags cleared once they are mapped.
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.cardFirst.setTag(null);
        this.cardSecond.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so that every view gets its starting value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Each mask tested in executeBindings includes 0x20,
                // so this one bit alone makes every value recompute.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including internal ones, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(WatchConstants ViewModel) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers are notified before the rebind is requested, so a later executeBindings sees
        // the new view model.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateLiveDataRegistration ids in executeBindings: 0 is the list, 1 the
        // version name and 2 the match. Only fieldId 0 marks a field dirty; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeWatchFaceListModelFirmwareList(fieldId);
            case 1 :
                return onChangeWatchFaceListModelFirmwareVersionName(fieldId);
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Called for localFieldId 0. It sets 0x1 only for fieldId 0, and 0x1 is part of masks 0x35 and
     * 0x37.
     */
    public final boolean onChangeWatchFaceListModelFirmwareList(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWatchFaceListModelFirmwareVersionName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Dirty flag bits: 0x1 firmware list, 0x2 firmware version name, 0x4 firmware match, 0x8 view model, 0x20 all.
    @Override
    public final void executeBindings() {
        int cardFirstVisibility = 0;
        long dirtyFlags;
        synchronized(this) {
            // Copying and then clearing the flags under the lock means a change that arrives
            // during this pass sets fresh bits and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WatchConstants viewModel = this.viewModel;
        WatchFaceViewModel3 watchFaceListModel = this.watchFaceListModel;
        // The title is formatted from a string resource with the view model as its argument, and
        // only when 0x8 or 0x20 is set.
        String viewModelTitle = (dirtyFlags & 0x28L) != 0L ? this.titleText.getResources().getString(2132018340, viewModel) : null;
        String firmwareVersionName;
        Boolean firmwareMatch;
        boolean firmwareMatchNotNull;

        // 0x37 gathers the LiveData bits 0x1, 0x2 and 0x4 together with 0x20. If none is set, the
        // three LiveData values are not read at all.
        if ((dirtyFlags & 0x37L) != 0L) {

                if ((dirtyFlags & 0x32L) != 0L) {

                        MutableLiveData watchFaceListModelFirmwareVersionName = watchFaceListModel != null ? watchFaceListModel.firmwareVersion : null;
                        // Registering again on each pass keeps observer 1 on whatever LiveData the
                        // current list model holds.
                        updateLiveDataRegistration(1, watchFaceListModelFirmwareVersionName);
                        firmwareVersionName = watchFaceListModelFirmwareVersionName != null ? (String) watchFaceListModelFirmwareVersionName.getValue() : null;
                } else {
                        firmwareVersionName = null;
                }
                // The match is read when the list changes as well (0x1 in 0x35), because the first
                // card's visibility depends on both values.
                if ((dirtyFlags & 0x35L) != 0L) {

                        MutableLiveData watchFaceListModelFirmwareMatch = watchFaceListModel != null ? watchFaceListModel.firmwareMatch : null;
                        updateLiveDataRegistration(2, watchFaceListModelFirmwareMatch);
                        firmwareMatch = watchFaceListModelFirmwareMatch != null ? (Boolean) watchFaceListModelFirmwareMatch.getValue() : null;
                        firmwareMatchNotNull = firmwareMatch != null;
                        if ((dirtyFlags & 0x34L) != 0L) {
                                // 0x80 records that the match is known and the second card needs
                                // it, and the mismatch test below reads only this bit.
                                dirtyFlags |= firmwareMatchNotNull ? 0x80L : 0x40L;
                        }
                        if ((dirtyFlags & 0x35L) != 0L) {
                                dirtyFlags |= firmwareMatchNotNull ? 0x200L : 0x100L;
                        }
                } else {
                        firmwareMatchNotNull = false;
                        firmwareMatch = null;
                }
        } else {
                firmwareMatchNotNull = false;
                firmwareMatch = null;
                firmwareVersionName = null;
        }

        boolean firmwareMismatch;
        if ((dirtyFlags & 0x80L) != 0L) {
                // This runs only when the match is non-null, so unboxing cannot hit null here.
                firmwareMismatch = !ViewDataBinding.safeUnbox(firmwareMatch);
        } else {
                firmwareMismatch = false;
        }

        boolean firmwareMatched;
        if ((dirtyFlags & 0x35L) != 0L) {
                // The null check comes first, so a null match yields false instead of failing on
                // unboxing. 0x800 then allows the firmware list to be read.
                firmwareMatched = firmwareMatchNotNull && firmwareMatch;
                if (firmwareMatched) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        } else {
                firmwareMatched = false;
        }

        int cardSecondVisibility;
        if ((dirtyFlags & 0x34L) != 0L) {
                // A null match counts as no mismatch. Example: match false gives mismatch true and
                // VISIBLE; match null or true gives GONE.
                if (!firmwareMatchNotNull) {
                        firmwareMismatch = false;
                }
                dirtyFlags |= firmwareMismatch ? 0x2000L : 0x1000L;
                cardSecondVisibility = firmwareMismatch ? View.VISIBLE : View.GONE;
        } else {
                cardSecondVisibility = 0;
        }

        boolean firmwareList;
        // The firmware list is read and observed only when the match is true; otherwise it is
        // treated as false without being read.
        if ((dirtyFlags & 0x800L) != 0L) {

                        MutableLiveData watchFaceListModelFirmwareList = watchFaceListModel != null ? watchFaceListModel.firmwareList : null;
                        updateLiveDataRegistration(0, watchFaceListModelFirmwareList);
                        firmwareList = ViewDataBinding.safeUnbox(watchFaceListModelFirmwareList != null ? (Boolean) watchFaceListModelFirmwareList.getValue() : null);
        } else {
                        firmwareList = false;
        }
        if ((dirtyFlags & 0x35L) != 0L) {

                // The first card stays at its starting value 0 (VISIBLE) only if the match is true
                // and the list unboxes to true. Example: match true with list null gives GONE.
                if (!firmwareMatched) {
                        firmwareList = false;
                }
                if (firmwareList) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                if (!firmwareList) {
                        cardFirstVisibility = View.GONE;
                }
        }
        // Each view is written only when a bit it depends on is set, so views whose inputs are
        // unchanged are left alone.
        if ((dirtyFlags & 0x28L) != 0L) {
            ChartUtils.setTextIfChanged(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            ChartUtils.setTextIfChanged(this.subtitleText, firmwareVersionName);
        }
        if ((dirtyFlags & 0x35L) != 0L) {
            this.cardFirst.setVisibility(cardFirstVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.cardSecond.setVisibility(cardSecondVisibility);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as unhandled, so the view model can only be set through
        // setViewModel.
        return false;
    }
}
