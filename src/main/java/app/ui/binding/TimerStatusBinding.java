/*
 * Binds a status card to two variables: a DetailsViewModel item, whose title and detail LiveData
 * are observed in slots 0 and 1, and WatchConstants settings. Setters and LiveData changes set
 * dirty bits and request a rebind. executeBindings clears the bits under the lock, writes the
 * title and detail text and works out visibility. The text views and button show only when the
 * detail is non-null, non-empty and settings report enabled; the card also needs
 * settings.getCount() above 0. A null item or null settings therefore hides them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import app.ui2.DetailsViewModel;
import app.core2.WatchConstants;

public final class TimerStatusBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Set through setItem or setViewModel and read once at the start of executeBindings.
     */
    public DetailsViewModel item;
    /**
     * Set through setSettings or setDeviceParameters and read once at the start of
     * executeBindings.
     */
    public WatchConstants settings;
    public final MaterialTextView titleView;
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final MaterialTextView detailView;
    /**
     * Bits 1 and 2 are title and detail changes, 4 is settings, 8 is item, and 16 is set by
     * invalidateAll. Bits from 32 up only mark branches inside executeBindings and are never stored back here.
     */
    public long dirtyFlags;

    static {
        NONE = 0;
    }

    public TimerStatusBinding(View view) {
        // No id map is passed, so only the four tagged views fill the slots.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private TimerStatusBinding(View view, Object[] views) {
        // The 2 matches the two slots, 0 and 1, that executeBindings passes to updateLiveDataRegistration.
        super(null, view, 2);
        this.titleView = (MaterialTextView) views[2];
        this.actionButton = (MaterialButton) views[3];
        this.cardView = (MaterialCardView) views[0];
        this.detailView = (MaterialTextView) views[1];
        // Replaced by 16 when invalidateAll runs below, so hasPendingBindings reports pending work straight after
        // construction.
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.cardView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handler for slot 0 (title): only fieldId 0 sets bit 1, and true requests a rebind.
     */
    public final boolean onStateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final void setItem(DetailsViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        // Notifies this binding's own property listeners under id 25 before the rebind is
        // scheduled.
        notifyPropertyChanged(25);
        requestRebind();
    }

    public final void setSettings(WatchConstants settings) {
        this.settings = settings;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // Same notification step for the settings variable, under id 31.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops other bits; 16 lies in every mask used below (0x19, 0x1a, 0x1e), so
            // all text and visibility is recomputed.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            // Slot 1 (detail) sets bit 2; any other slot or fieldId reports no change.
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        return onStateChanged(fieldId);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock keeps a change made during binding for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WatchConstants settings = this.settings;
        DetailsViewModel item = this.item;
        // 0x1e covers the detail, settings, item and full-rebind bits, which are everything that
        // can change visibility; a title-only change (bit 1) skips it.
        long countDirty = dirtyFlags & 0x1eL;
        int cardVisibility = 0;
        int hasCount;
        if (countDirty != 0L) {
            // Null settings count as 0, which hides the card.
            if ((settings != null ? settings.getCount() : 0) > 0) {
                hasCount = 1;
            } else {
                hasCount = 0;
            }
            if (countDirty != 0L) {
                dirtyFlags |= hasCount != 0 ? 1024L : 512L;
            }
        } else {
            hasCount = 0;
        }
        String detailText = null;
        int hasDetail;
        String titleText;
        if ((0x1fL & dirtyFlags) != 0L) {
            // The title depends only on the item and its own LiveData, so settings and detail
            // changes leave it alone.
            if ((dirtyFlags & 0x19L) != 0L) {
                MutableLiveData title;
                if (item != null) {
                    title = item.title;
                } else {
                    title = null;
                }
                // Slot 0 is the localFieldId that onFieldChange maps to bit 1.
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    titleText = (String) title.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            long detailDirty = dirtyFlags & 0x1eL;
            if (detailDirty != 0L) {
                MutableLiveData detail;
                if (item != null) {
                    detail = item.detail;
                } else {
                    detail = null;
                }
                // Slot 1 is the localFieldId that onFieldChange maps to bit 2.
                updateLiveDataRegistration(1, detail);
                if (detail != null) {
                    detailText = (String) detail.getValue();
                }
                // hasDetail only tests for null; the empty-string case is handled through bit
                // 0x4000 below.
                if (detailText != null) {
                    hasDetail = 1;
                } else {
                    hasDetail = 0;
                }
                if (detailDirty != 0L) {
                    if (hasDetail != 0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                detailText = null;
                hasDetail = 0;
            }
        } else {
            hasDetail = 0;
            detailText = null;
            titleText = null;
        }
        long countDetailDirty = dirtyFlags & 0x1eL;
        int countAndDetail;
        if (countDetailDirty != 0L) {
            // countAndDetail is hasCount and hasDetail together, and through bit 0x40 it decides
            // whether detailNotEmpty survives as the card condition.
            if (hasCount != 0) {
                countAndDetail = hasDetail;
            } else {
                countAndDetail = 0;
            }
            if (countDetailDirty != 0L) {
                if (countAndDetail != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            countAndDetail = 0;
        }
        boolean detailEmpty;
        boolean detailNotEmpty;
        // isEmpty is evaluated only when the detail is non-null.
        if ((0x4000L & dirtyFlags) != 0L) {
            if (detailText != null) {
                detailEmpty = detailText.isEmpty();
            } else {
                detailEmpty = false;
            }
            detailNotEmpty = !detailEmpty;
        } else {
            detailEmpty = false;
            detailNotEmpty = false;
        }
        long showDetailDirty = dirtyFlags & 0x1eL;
        boolean showDetail;
        if (showDetailDirty != 0L) {
            // showDetail holds only for a non-null, non-empty detail.
            if (hasDetail != 0) {
                showDetail = detailNotEmpty;
            } else {
                showDetail = false;
            }
            if (showDetailDirty != 0L) {
                if (showDetail) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            showDetail = false;
        }
        boolean settingsEnabled;
        // isEnabled is read only when showDetail set bit 0x100; otherwise settingsEnabled stays
        // false.
        if ((dirtyFlags & 0x100L) != 0L && settings != null) {
            settingsEnabled = settings.isEnabled();
        } else {
            settingsEnabled = false;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            detailNotEmpty = !(detailText != null ? detailText.isEmpty() : detailEmpty);
        }
        long textDirty = dirtyFlags & 0x1eL;
        int textVisibility;
        if (textDirty != 0L) {
            // Clearing detailNotEmpty when count or detail is missing turns it into the card's
            // condition: count above 0 and a non-empty detail.
            if (countAndDetail == 0) {
                detailNotEmpty = false;
            }
            boolean showText;
            if (showDetail) {
                // The texts need a non-empty detail and enabled settings but not a count; for
                // example count 0, detail "a" and enabled shows the texts and hides the card.
                showText = settingsEnabled;
            } else {
                showText = false;
            }
            if (textDirty != 0L) {
                if (detailNotEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                dirtyFlags |= showText ? 65536L : 32768L;
            }
            if (showText) {
                textVisibility = 0;
            } else {
                textVisibility = 8;
            }
        } else {
            textVisibility = 0;
            detailNotEmpty = false;
        }
        // Re-reads isEnabled when the card condition holds; null settings keep the false value
        // from above.
        if ((dirtyFlags & 0x40000L) != 0L && settings != null) {
            settingsEnabled = settings.isEnabled();
        }
        long cardDirty = dirtyFlags & 0x1eL;
        if (cardDirty != 0L) {
            // The card shows only when the card condition and isEnabled both hold; for example
            // count 3 with detail "" hides it.
            if (!detailNotEmpty) {
                settingsEnabled = false;
            }
            if (cardDirty != 0L) {
                dirtyFlags |= settingsEnabled ? 4096L : 2048L;
            }
            if (!settingsEnabled) {
                cardVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            ChartUtils.setTextIfChanged(this.titleView, titleText);
        }
        if ((0x1eL & dirtyFlags) != 0L) {
            // The title, button and detail share one visibility value while the card uses its own.
            this.titleView.setVisibility(textVisibility);
            this.actionButton.setVisibility(textVisibility);
            this.cardView.setVisibility(cardVisibility);
            this.detailView.setVisibility(textVisibility);
        }
        // 0x1a leaves out bit 4 because the settings never change the detail text.
        if ((dirtyFlags & 0x1aL) != 0L) {
            ChartUtils.setTextIfChanged(this.detailView, detailText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the variables must be set through their typed setters.
        return false;
    }

    /** Inflates the main screen's card layout item_main_alarm. */
    public static TimerStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_alarm, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        return actionButton;
    }

    public final DetailsViewModel getViewModel() {
        return item;
    }

    /**
     * Delegates to setItem so the dirty bit, the notification and the rebind all happen.
     */
    public final void setViewModel(DetailsViewModel viewModel) {
        setItem(viewModel);
    }

    public final WatchConstants getDeviceParameters() {
        return settings;
    }

    /**
     * Delegates to setSettings for the same bit, notification and rebind.
     */
    public final void setDeviceParameters(WatchConstants deviceParameters) {
        setSettings(deviceParameters);
    }
}
