/*
 * Keeps a DND header card in step with a DetailsViewModel's three LiveData sources and a
 * WatchConstants object. The setters, invalidateAll and onFieldChange only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, re-registers the
 * LiveData observers, reads the current values and turns them into text and visibility for seven
 * views. Along the way it adds higher bits to its local copy, so each later branch runs only when
 * the inputs it depends on were read. The methods take the binding's own lock before writing
 * dirtyFlags.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import app.chart.util.ChartUtils;
import app.ui2.DetailsViewModel;
import app.core2.WatchConstants;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.DndEntity;

/**
 * Binds the DND header card to DetailsViewModel sources and WatchConstants. Input bits: 0x1
 * titleSource, 0x2 subtitleSource, 0x4 dndSource, 0x8 chartState replaced, 0x10 pulseState
 * replaced, 0x20 full rebind. Higher bits are set only on the local copy inside executeBindings, to choose
 * branches.
 */
public final class PulseDetailsBinding2 extends ViewDataBinding
{
    public static final int bindingIndex;
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    /**
     * Source of the title, subtitle and DND LiveData; when null, all three are unregistered and
     * treated as absent.
     */
    public DetailsViewModel pulseState;
    /**
     * Only its isCircular() result is read; a null value makes every visibility that depends on it
     * GONE.
     */
    public WatchConstants chartState;
    public final AppCompatImageView firstIconView;
    public final AppCompatImageView secondIconView;
    public final AppCompatImageView thirdIconView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;
    /**
     * Pending change bits as listed in the class comment; zero means the views already match the
     * inputs.
     */
    public long dirtyFlags;
    
    static {
        bindingIndex = 0;
    }
    
    public PulseDetailsBinding2(final View view) {
        // mapBindings gathers the seven tagged views of the layout into an array indexed by
        // binding slot, which the private constructor unpacks.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 7, null, null));
    }
    
    private PulseDetailsBinding2(final View view, final Object[] array) {
        // 3 matches the three observed sources handled in onFieldChange.
        super(null, view, 3);
        this.titleView = (MaterialTextView)array[5];
        this.actionButton = (MaterialButton)array[6];
        this.cardView = (MaterialCardView)array[0];
        this.firstIconView = (AppCompatImageView)array[2];
        this.secondIconView = (AppCompatImageView)array[3];
        this.thirdIconView = (AppCompatImageView)array[4];
        this.subtitleView = (MaterialTextView)array[1];
        // -1 keeps hasPendingBindings true until invalidateAll leaves only the full-rebind bit 0x20.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate each view, once the views are held in
        // fields.
        this.titleView.setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.cardView.setTag((Object)null);
        this.firstIconView.setTag((Object)null);
        this.secondIconView.setTag((Object)null);
        this.thirdIconView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        // Links the root view to this binding so DataBindingUtil can find it from the view.
        this.setRootTag(view);
        // Requests the first full pass, so every view gets values before any variable is set.
        this.invalidateAll();
    }
    
    /**
     * Field id 0 means the LiveData's whole value changed; any other id is ignored and reported as
     * not handled.
     */
    public final boolean onTitleSourceChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onSubtitleSourceChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Marks 0x10, which every derived value depends on, so the next pass re-registers all three
     * observers against the new view model's sources.
     */
    public final void setPulseState(final DetailsViewModel pulseState) {
        this.pulseState = pulseState;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }
    
    /**
     * Marks 0x8, which reaches the subtitle, card and DND icon branches but not the title text,
     * since the title never reads chartState.
     */
    public final void setChartState(final WatchConstants chartState) {
        this.chartState = chartState;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because the full-rebind bit alone reaches every branch:
            // each dependency mask includes 0x20.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // The case number is the local id passed to updateLiveDataRegistration: 0 title, 1
        // subtitle, 2 DND. Returning true tells the base class that a rebind is needed.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final MutableLiveData dndSource = (MutableLiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final MutableLiveData subtitleSource = (MutableLiveData)o;
                return this.onSubtitleSourceChanged(n2);
            }
            case 0: {
                final MutableLiveData titleSource = (MutableLiveData)o;
                return this.onTitleSourceChanged(n2);
            }
        }
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during binding sets
            // fresh bits and leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WatchConstants chartState = this.chartState;
        final DetailsViewModel pulseState = this.pulseState;
        DndEntity dndEntity = null;
        String subtitle = null;
        String title;
        int hasSubtitle;
        MutableLiveData dndSource;
        int hasDnd;
        // Skips all LiveData reads when none of the six input bits is set.
        if ((0x3FL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31L) != 0x0L) {
                MutableLiveData titleSource;
                if (pulseState != null) {
                    titleSource = pulseState.titleSource;
                }
                else {
                    titleSource = null;
                }
                // Re-registering on each pass moves the observer to the current source, so a
                // replaced view model's old LiveData no longer triggers this binding.
                this.updateLiveDataRegistration(0, titleSource);
                if (titleSource != null) {
                    title = (String)titleSource.getValue();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            final long subtitleDirty = dirtyFlags & 0x3AL;
            if (subtitleDirty != 0L) {
                MutableLiveData subtitleSource;
                if (pulseState != null) {
                    subtitleSource = pulseState.subtitleSource;
                }
                else {
                    subtitleSource = null;
                }
                this.updateLiveDataRegistration(1, subtitleSource);
                if (subtitleSource != null) {
                    subtitle = (String)subtitleSource.getValue();
                }
                else {
                    subtitle = null;
                }
                if (subtitle != null) {
                    hasSubtitle = 1;
                }
                else {
                    hasSubtitle = 0;
                }
                // Records in a local-only bit whether the subtitle is non-null; the isEmpty check
                // below runs only when that bit is set.
                if (subtitleDirty != 0L) {
                    if (hasSubtitle != 0) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            }
            else {
                subtitle = null;
                hasSubtitle = 0;
            }
            final long dndDirty = dirtyFlags & 0x3CL;
            if (dndDirty != 0L) {
                if (pulseState != null) {
                    dndSource = pulseState.dndSource;
                }
                else {
                    dndSource = null;
                }
                this.updateLiveDataRegistration(2, dndSource);
                if (dndSource != null) {
                    dndEntity = (DndEntity)dndSource.getValue();
                }
                if (dndEntity != null) {
                    hasDnd = 1;
                }
                else {
                    hasDnd = 0;
                }
                if (dndDirty != 0L) {
                    // When a DND value exists, the larger mask turns on the bits that allow the
                    // chartState and DND isCircular reads below. The smaller mask leaves them off,
                    // so those reads are skipped and their results stay false.
                    dirtyFlags |= hasDnd != 0 ? 142739456L : 71369728L;
                }
            }
            else {
                dndSource = null;
                hasDnd = 0;
                dndEntity = null;
            }
        }
        else {
            dndSource = null;
            dndEntity = null;
            title = null;
            hasSubtitle = 0;
            hasDnd = 0;
        }
        boolean circular;
        // With a null chartState, circular stays false, so every chart-dependent view ends up
        // GONE.
        if ((dirtyFlags & 0x20000L) != 0x0L && chartState != null) {
            circular = chartState.isCircular();
        }
        else {
            circular = false;
        }
        boolean showSubtitle;
        if ((0x2000000000L & dirtyFlags) != 0x0L) {
            // Example: a subtitle of "" gives false and "5 min" gives true.
            showSubtitle = !(subtitle != null ? subtitle.isEmpty() : false);
        }
        else {
            showSubtitle = false;
        }
        boolean dndCircular;
        // Reads the DND entity's own isCircular flag; its result then decides whether the
        // notification and Bluetooth lookups are needed.
        if ((dirtyFlags & 0x8800800L) != 0x0L) {
            if (pulseState != null) {
                dndSource = pulseState.dndSource;
            }
            this.updateLiveDataRegistration(2, dndSource);
            if (dndSource != null) {
                dndEntity = (DndEntity)dndSource.getValue();
            }
            if (dndEntity != null) {
                dndCircular = dndEntity.isCircular();
            }
            else {
                dndCircular = false;
            }
            // A true flag later forces notificationOff to true, so isEnableNotification is only
            // read, through bit 0x4000, when the flag is false.
            if ((dirtyFlags & 0x800L) != 0x0L) {
                if (dndCircular) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // In the same way, isEnableBluetooth is only read, through bit 0x400000000, when the
            // entity's flag is false.
            if ((dirtyFlags & 0x8000000L) != 0x0L) {
                if (dndCircular) {
                    dirtyFlags |= 0x800000000L;
                }
                else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        }
        else {
            dndCircular = false;
        }
        final long headerDirty = dirtyFlags & 0x3CL;
        boolean showDndCircular;
        int headerVisibility;
        // Example: a DND entity with chartState.isCircular() true gives VISIBLE (0) for the title
        // and button; no entity, or a false flag, gives GONE (8).
        if (headerDirty != 0L) {
            boolean showHeader;
            if (hasDnd != 0) {
                showHeader = circular;
            }
            else {
                showHeader = false;
            }
            if (hasDnd != 0) {
                showDndCircular = dndCircular;
            }
            else {
                showDndCircular = false;
            }
            if (headerDirty != 0L) {
                dirtyFlags |= showHeader ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x3CL) != 0x0L) {
                dirtyFlags |= showDndCircular ? 2147483648L : 1073741824L;
            }
            if (showHeader) {
                headerVisibility = 0;
            }
            else {
                headerVisibility = 8;
            }
        }
        else {
            // These defaults never reach a view, because the views are updated only under the same
            // 0x3C mask and later bits never fall inside it.
            headerVisibility = 0;
            showDndCircular = false;
        }
        final long subtitleFlagsDirty = dirtyFlags & 0x3AL;
        if (subtitleFlagsDirty != 0L) {
            // A null subtitle hides the card whatever the isEmpty test gave.
            if (hasSubtitle == 0) {
                showSubtitle = false;
            }
            if (subtitleFlagsDirty != 0L) {
                // The show bit 512 (0x200) is what triggers the chartState.isCircular read that
                // the card needs.
                dirtyFlags |= showSubtitle ? 512L : 256L;
            }
        }
        else {
            showSubtitle = false;
        }
        boolean notificationOff;
        if ((dirtyFlags & 0x4000L) != 0x0L) {
            // Reached only when the entity's flag is false: notificationOff is the opposite of
            // isEnableNotification.
            notificationOff = !(dndEntity != null ? dndEntity.isEnableNotification() : false);
        }
        else {
            notificationOff = false;
        }
        boolean bluetoothOff = (dirtyFlags & 0x400000000L) != 0x0L ? !(dndEntity != null ? dndEntity.isEnableBluetooth() : false) : false;
        // Reads isCircular here in case it was skipped earlier: bit 0x200 comes from a shown
        // subtitle and 0x80000000 from a circular DND entity.
        if ((dirtyFlags & 0x80000200L) != 0x0L && chartState != null) {
            circular = chartState.isCircular();
        }
        final long cardDirty = dirtyFlags & 0x3AL;
        int cardVisibility;
        if (cardDirty != 0L) {
            boolean showCard;
            // Example: the subtitle "5 min" with a circular chart gives VISIBLE; the same subtitle
            // with a null chartState gives GONE.
            if (showSubtitle) {
                showCard = circular;
            }
            else {
                showCard = false;
            }
            if (cardDirty != 0L) {
                dirtyFlags |= showCard ? 8192L : 4096L;
            }
            if (!showCard) {
                cardVisibility = 8;
            }
            else {
                cardVisibility = 0;
            }
        }
        else {
            cardVisibility = 0;
        }
        // A circular DND entity forces notificationOff to true, so the second icon then depends
        // only on chartState.
        if ((dirtyFlags & 0x800L) != 0x0L) {
            if (dndCircular) {
                notificationOff = true;
            }
        }
        else {
            notificationOff = false;
        }
        final long firstIconDirty = dirtyFlags & 0x3CL;
        int firstIconVisibility;
        if (firstIconDirty != 0L) {
            boolean showFirstIcon;
            // The first icon is visible only when the DND entity and chartState both report
            // circular.
            if (showDndCircular) {
                showFirstIcon = circular;
            }
            else {
                showFirstIcon = false;
            }
            if (firstIconDirty != 0L) {
                dirtyFlags |= showFirstIcon ? 128L : 64L;
            }
            firstIconVisibility = showFirstIcon ? 0 : 8;
        }
        else {
            firstIconVisibility = 0;
        }
        if ((dirtyFlags & 0x8000000L) != 0x0L) {
            if (dndCircular) {
                bluetoothOff = true;
            }
        }
        else {
            bluetoothOff = false;
        }
        final long dndFlagsDirty = dirtyFlags & 0x3CL;
        if (dndFlagsDirty != 0L) {
            // Without a DND value both flags are cleared, which hides the second and third icons.
            if (hasDnd == 0) {
                notificationOff = false;
            }
            if (hasDnd == 0) {
                bluetoothOff = false;
            }
            if (dndFlagsDirty != 0L) {
                dirtyFlags |= notificationOff ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x3CL) != 0x0L) {
                dirtyFlags |= bluetoothOff ? 536870912L : 268435456L;
            }
        }
        else {
            bluetoothOff = false;
            notificationOff = false;
        }
        // Bits 0x80000 and 0x20000000 mark notificationOff and bluetoothOff as true; either one
        // needs the chart flag for its icon.
        if ((dirtyFlags & 0x20080000L) != 0x0L && chartState != null) {
            circular = chartState.isCircular();
        }
        final long iconsDirty = dirtyFlags & 0x3CL;
        int secondIconVisibility;
        int thirdIconVisibility;
        if (iconsDirty != 0L) {
            boolean showSecondIcon;
            if (notificationOff) {
                showSecondIcon = circular;
            }
            else {
                showSecondIcon = false;
            }
            // From here on, circular holds the third icon's flag, so showSecondIcon must be read
            // from it first.
            if (!bluetoothOff) {
                circular = false;
            }
            if (iconsDirty != 0L) {
                dirtyFlags |= showSecondIcon ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x3CL) != 0x0L) {
                dirtyFlags |= circular ? 2097152L : 1048576L;
            }
            secondIconVisibility = showSecondIcon ? 0 : 8;
            thirdIconVisibility = circular ? 0 : 8;
        }
        else {
            thirdIconVisibility = 0;
            secondIconVisibility = 0;
        }
        // The title text changes only on title, view model or full-rebind bits; setTextIfChanged
        // is used for both text views.
        if ((0x31L & dirtyFlags) != 0x0L) {
            ChartUtils.setTextIfChanged(this.titleView, title);
        }
        // All five DND-dependent visibilities are applied together under the DND mask.
        if ((dirtyFlags & 0x3CL) != 0x0L) {
            this.titleView.setVisibility(headerVisibility);
            this.actionButton.setVisibility(headerVisibility);
            this.firstIconView.setVisibility(firstIconVisibility);
            this.secondIconView.setVisibility(secondIconVisibility);
            this.thirdIconView.setVisibility(thirdIconVisibility);
        }
        if ((dirtyFlags & 0x3AL) != 0x0L) {
            this.cardView.setVisibility(cardVisibility);
        }
        // The subtitle text leaves out the chartState bit 0x8, since chartState does not affect
        // the text.
        if ((dirtyFlags & 0x32L) != 0x0L) {
            ChartUtils.setTextIfChanged(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the view model and chart state must be set through the
        // typed setters.
        return false;
    }

    /** Inflates the main screen's card layout item_main_dnd. */
    public static PulseDetailsBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_dnd, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final View getDetailsButton() {
        return actionButton;
    }

    public final DetailsViewModel getViewModel() {
        return pulseState;
    }

    /**
     * Delegates to setPulseState, so it marks 0x10 and schedules a rebind.
     */
    public final void setViewModel(DetailsViewModel viewModel) {
        setPulseState(viewModel);
    }

    public final WatchConstants getDeviceParameters() {
        return chartState;
    }

    /**
     * Delegates to setChartState, so it marks 0x8 and schedules a rebind.
     */
    public final void setDeviceParameters(WatchConstants deviceParameters) {
        setChartState(deviceParameters);
    }
}
