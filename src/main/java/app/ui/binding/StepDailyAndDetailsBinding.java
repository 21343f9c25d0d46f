/*
 * Concrete binding for a daily step card. It observes the view model's chartData LiveData and
 * turns its value into two icons and the card's visibility. setViewModel and invalidateAll raise
 * bits in mDirtyFlags and request a rebind, and onFieldChange raises a bit when the registered
 * LiveData changes. executeBindings takes and clears the flags under the lock, re-registers the
 * LiveData, and derives a goal icon, a step-goal drawable and whether the activity list has
 * entries. The constructor does not invalidate, so nothing is bound before one of these triggers.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import chart.data.ChartStepData;
import app.ui2.DetailsViewModel;
import resources.DrawableResolver;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.step.StepDailyAndDetailsChartsView;

import java.util.List;

public final class StepDailyAndDetailsBinding extends ChartCardBinding
{

    /**
     * Only bits 0x1 (chart data), 0x4 (view model) and 0x8 (full rebind) are ever stored here.
     * Higher bits are set only on the local copy inside executeBindings to steer its branches.
     */
    public long mDirtyFlags;

    public StepDailyAndDetailsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                      @NonNull View root, @NonNull StepDailyAndDetailsChartsView chart,
                                      @NonNull MaterialCardView card, @NonNull AppCompatImageView icon,
                                      @NonNull MaterialTextView mainText,
                                      @NonNull AppCompatImageView secondaryIcon, @NonNull MaterialTextView secondaryText)
    {
        super(bindingComponent, root, chart, card, icon, mainText, secondaryIcon, secondaryText);
    }
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slots in a mapBindings array. The constructor here
        // receives its views directly and does not read this table.
        sViewsWithIds.put(2131362560, 3);
        sViewsWithIds.put(2131363451, 4);
        sViewsWithIds.put(2131363444, 5);
        sViewsWithIds.put(2131362148, 6);
        sViewsWithIds.put(2131363445, 7);
        sViewsWithIds.put(2131362558, 8);
    }

    /**
     * The field is written before bit 0x4 is raised under the lock. A executeBindings pass that later
     * takes the lock and sees the bit therefore reads the new model.
     */
    @Override
    public final void setViewModel(@Nullable DetailsViewModel viewModel)
    {
        this.viewModel = viewModel;
        synchronized(this)
        {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Assigns rather than ORs, so pending bits are replaced. 0x8 on its own lies inside
            // the 0xd mask, so the next pass recomputes everything.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object afterField, int inseterField)
    {
        // Slot 0 is the LiveData registered in executeBindings, and field id 0 means its value
        // changed. Returning true makes the base class schedule a rebind, which then sees bit 0x1.
        if (index == 0)
        {
            final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) afterField;
            if (inseterField == 0)
            {
                synchronized(this)
                {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public final void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final DetailsViewModel viewModel = this.viewModel;
        // 0xd: chart data (0x1), view model (0x4) or full rebind (0x8) changed
        final long dataFlags = dirtyFlags & 0xdL;
        // Example: a value with goalValue 120 and two activity entries leaves the card visible,
        // sets the goal drawable on icon and sets the step-goal drawable on secondaryIcon.
        int cardVisibility = 0;
        boolean goalReached = true;
        Drawable innerDrawableResolver5 = null;
        ChartStepData service;
        boolean hasService;
        List channel;
        boolean hasChannel;
        if (dataFlags != 0)
        {
            final androidx.lifecycle.MutableLiveData liveData;
            if (viewModel != null)
            {
                liveData = viewModel.chartData;
            }
            else
            {
                liveData = null;
            }
            // Registration is renewed on each pass, so switching view models moves observation to
            // the new LiveData. A null model or null LiveData leaves slot 0 with nothing observed.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null)
            {
                service = (ChartStepData) liveData.getValue();
            }
            else
            {
                service = null;
            }
            hasService = service != null;
            if (dataFlags != 0)
            {
                // With a value, 0xa0 turns on bits 0x80 and 0x20, which enable the two drawable
                // branches below. Without a value, 0x50 is set instead, so both drawables stay
                // null.
                dirtyFlags |= hasService ? 0xa0L : 0x50L;
            }
            if (service != null)
            {
                channel = service.activityEntities;
            }
            else
            {
                channel = null;
            }
            hasChannel = channel != null;
            if ((dirtyFlags & 0xdL) != 0)
            {
                dirtyFlags |= hasChannel ? 0x800L : 0x400L;
            }
        }
        else
        {
            hasService = false;
            hasChannel = false;
            service = null;
            channel = null;
        }
        final Drawable outLeft;

        if ((dirtyFlags & 0x80L) != 0)
        {
            // The service != null test always passes here, because 0x80 is set only when
            // hasService is true.
            outLeft = DrawableResolver.getDrawable(getRoot().getContext(), service != null ? service.stepGoal : 0);
        }
        else
        {
            outLeft = null;
        }
        boolean notEmpty;
        if ((dirtyFlags & 0x800L) != 0)
        {
            // With a list present, notEmpty is true when the list has entries. A null list would
            // give true here, but hasChannel forces it back to false further down.
            notEmpty = !(channel != null ? channel.isEmpty() : false);
        }
        else
        {
            notEmpty = false;
        }
        final long goalFlags = dirtyFlags & 0x20L;
        Drawable innerDrawableResolver3;
        if (goalFlags != 0)
        {
            // Example: goalValue 100 or more keeps goalReached true and picks the first drawable.
            // goalValue 99 or no value picks the second.
            if (service == null || service.goalValue < 100)
            {
                goalReached = false;
            }
            if (goalFlags != 0)
            {
                dirtyFlags |= goalReached ? 0x200L : 0x100L;
            }
            innerDrawableResolver3 = DrawableResolver.getDrawable(icon.getContext(), goalReached ? 2131231148 : 2131231149);
        }
        else
        {
            innerDrawableResolver3 = null;
        }
        final long bindFlags = dirtyFlags & 0xdL;
        final Drawable innerDrawableResolver4;
        if (bindFlags != 0)
        {
            if (!hasService)
                innerDrawableResolver3 = null;
            if (hasService)
                innerDrawableResolver5 = outLeft;
            if (!hasChannel)
                notEmpty = false;
            if (bindFlags != 0)
            {
                dirtyFlags |= (notEmpty) ? 0x2000L : 0x1000L;
            }
            // The card shows only when the list exists and has at least one entry; otherwise it is
            // GONE.
            if (!notEmpty)
                cardVisibility = View.GONE;
            // After this swap, innerDrawableResolver4 holds the step-goal drawable for
            // secondaryIcon and innerDrawableResolver5 holds the goal drawable for icon. Without a
            // value, both are null.
            innerDrawableResolver4 = innerDrawableResolver5;
            innerDrawableResolver5 = innerDrawableResolver3;
        }
        else
        {
            innerDrawableResolver4 = null;
        }
        if ((dirtyFlags & 0xdL) != 0)
        {
            card.setVisibility(cardVisibility);
            icon.setImageDrawable(innerDrawableResolver5);
            secondaryIcon.setImageDrawable(innerDrawableResolver4);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
