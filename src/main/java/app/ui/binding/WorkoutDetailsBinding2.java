/*
 * Controls the visibility of a workout chart card and three icon/text pairs from the workoutData
 * LiveData of a DetailsViewModel held in chartState. setViewModel and invalidateAll set bits in
 * dirtyFlags and request a rebind. A change to the observed LiveData arrives through onFieldChange
 * and sets bit 0x1. executeBindings snapshots and clears the bits, re-registers the LiveData in
 * slot 0, and shows or hides each pair depending on whether its ChartWorkoutData field is null.
 * The card also needs a non-empty session list, and only visibility is ever written, never text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.ui2.DetailsViewModel;

import chart.data.ChartWorkoutData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;

import java.util.List;

public final class WorkoutDetailsBinding2 extends WorkoutChartsBindingBase2 {
    /**
     * Six view ids paired with indices 7 to 12, filled once at class load.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Pending-change bits: 0x1 workoutData changed, 0x4 view model replaced, 0x8 full rebind, so
     * 0xd is their union. Higher bits are set only on the local copy in executeBindings.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.icon_temperature, 7);
        viewIdMap.put(R.id.temperatureText, 8);
        viewIdMap.put(R.id.temperature_info, 9);
        viewIdMap.put(R.id.temperature_unit, 10);
        viewIdMap.put(R.id.chart, 11);
        viewIdMap.put(R.id.icon_time, 12);
    }

    @Override
    public void setViewModel(DetailsViewModel viewModel) {
        // The model is stored in chartState, the field executeBindings reads. Bit 0x4 then forces
        // the whole 0xd block to re-read workoutData from it.
        this.chartState = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: pending bits are replaced by 0x8, which lies
            // inside the 0xd mask that every step checks.
            dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object field, int localFieldId) {
        // Only slot 0 (workoutData) is observed, matching updateLiveDataRegistration(0, ...) in executeBindings. Other
        // indexes and other localFieldIds return false.
        switch (index) {
            case 0 : {
                // the observed field must be a MutableLiveData
                androidx.lifecycle.MutableLiveData chartStateWorkoutData = (androidx.lifecycle.MutableLiveData) field;
                // Only localFieldId 0 counts as a change, and the bit is set without requesting a
                // rebind here.
                if (localFieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock keeps any bit set during the pass for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailsViewModel chartState = this.chartState;
        List chartStateWorkoutDataSessions = null;
        int cardVisibility = 0;
        int headerVisibility = 0;
        int titleVisibility = 0;
        int subtitleVisibility = 0;
        boolean chartStateWorkoutDataSessionsNotNull = false;

        if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.MutableLiveData chartStateWorkoutData = null;
                if (chartState != null) {
                    // read chartState.workoutData
                    chartStateWorkoutData = chartState.workoutData;
                }
                // Slot 0 here must stay in step with case 0 of onFieldChange.
                updateLiveDataRegistration(0, chartStateWorkoutData);

                // getValue must hold a ChartWorkoutData or null. A null value leaves every derived
                // field null, which hides all three pairs and the card.
                ChartWorkoutData workoutData = null;
                if (chartStateWorkoutData != null) {
                    workoutData = (ChartWorkoutData) chartStateWorkoutData.getValue();
                }

                java.lang.Object chartStateWorkoutDataHeader = null;
                java.lang.CharSequence chartStateWorkoutDataTitle = null;
                java.lang.String chartStateWorkoutDataSubtitle = null;
                // Header and title are both read from elapsedTitle, so the first and fourth
                // icon/text pairs always end up with the same visibility.
                if (workoutData != null) {
                    chartStateWorkoutDataHeader = workoutData.elapsedTitle;
                    chartStateWorkoutDataTitle = workoutData.elapsedTitle; // pair one is the duration (the count-up's typeText)
                    chartStateWorkoutDataSubtitle = workoutData.dateTitle;
                    chartStateWorkoutDataSessions = workoutData.workoutEntries;
                }
                chartStateWorkoutDataSessionsNotNull = chartStateWorkoutDataSessions != null;

                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= chartStateWorkoutDataHeader != null ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= chartStateWorkoutDataTitle != null ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= chartStateWorkoutDataSubtitle != null ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= chartStateWorkoutDataSessionsNotNull ? 0x20L : 0x10L;
                }

                headerVisibility = (chartStateWorkoutDataHeader != null) ? android.view.View.VISIBLE : android.view.View.GONE;
                titleVisibility = (chartStateWorkoutDataTitle != null) ? android.view.View.VISIBLE : android.view.View.GONE;
                subtitleVisibility = (chartStateWorkoutDataSubtitle != null) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // the card is shown only for a non-empty session list
        boolean showCard = false;
        // Bit 0x20 exists only in this local copy and is set above when sessions is non-null in
        // this pass, so isEmpty never runs on null. For example, an empty list gives false and a
        // list with one entry gives true.
        if ((dirtyFlags & 0x20L) != 0) {
            showCard = !(chartStateWorkoutDataSessions != null ? chartStateWorkoutDataSessions.isEmpty() : false);
        }
        // A null session list forces the card hidden. Traced through: null gives GONE, an empty
        // list gives GONE, and one or more entries give VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            if (!chartStateWorkoutDataSessionsNotNull) {
                showCard = false;
            }
            dirtyFlags |= showCard ? 0x80L : 0x40L;
            cardVisibility = showCard ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // All views are written under the same 0xd mask that computed their values, so the zero
        // defaults above never reach a view. iconTwo and textTwo are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            this.card.setVisibility(cardVisibility);
            this.iconOne.setVisibility(titleVisibility);
            this.textOne.setVisibility(titleVisibility);
            this.iconThree.setVisibility(subtitleVisibility);
            this.textThree.setVisibility(subtitleVisibility);
            this.iconFour.setVisibility(headerVisibility);
            this.textFour.setVisibility(headerVisibility);
        }
    }

    /**
     * The constructor sets no dirty bits itself; nothing is bound until setViewModel or
     * invalidateAll flags a pass.
     */
    public WorkoutDetailsBinding2(DataBindingComponent _bindingComponent, View _root, WorkoutDailyAndDetailsChartsView chart, MaterialCardView card, AppCompatImageView iconOne, MaterialTextView textOne, AppCompatImageView iconTwo, MaterialTextView textTwo, AppCompatImageView iconThree, MaterialTextView textThree, AppCompatImageView iconFour, MaterialTextView textFour) {
        super(_bindingComponent, _root, chart, card, iconOne, textOne, iconTwo, textTwo, iconThree, textThree, iconFour, textFour);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
