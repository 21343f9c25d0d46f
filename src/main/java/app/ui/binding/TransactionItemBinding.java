/*
 * Binds a weather summary card: a header line plus up to five forecast rows, each with an icon, a
 * date and a min/max temperature pair, all read from the entries, unit system and title LiveData
 * of a DetailsViewModel. onFieldChange and invalidateAll only set input bits in the two dirty-flag
 * words under the instance lock, and requestRebind or the binding base class later runs
 * executeBindings. executeBindings takes and clears those bits, then works through the inputs in a
 * fixed order. It reads the list and derives row visibility, reads dates and icons for the rows
 * that exist, then reads the unit system and formats temperatures, and finally writes the views.
 * Along the way it ORs branch bits into local copies of the flags, so later blocks compute only
 * the values the earlier decisions need. Absent rows get a null icon, an empty date and "?"
 * temperatures.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;
import common.StringUtils;
import weather.api.UnitSystem;
import app.ui3.IconResourceTable;
import app.ui3.TimeUtils;
import app.ui3.UnitFormatter;
import app.ui2.DetailsViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.WeatherEntry;

import java.util.List;

public final class TransactionItemBinding extends WorkoutSummaryBinding  {

    // Views without a binding expression, mapped to their index among the bound views
    public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();

    /**
     * Input bits: 0x1 marks a changed unit system, 0x2 a changed title, 0x4 a changed entry list
     * and 0x20 a full invalidation; every access in this class holds the instance lock.
     */
    public long dirtyFlags;

    /**
     * Second flag word; every method here clears it or checks it for zero, and executeBindings ORs
     * its own branch bits into the local copy, such as 0x20 for reading the second icon and 8 for
     * formatting the fifth minimum.
     */
    public long dirtyFlags2;

    static {
        VIEW_ID_TO_INDEX.put(2131363831, 27);
        VIEW_ID_TO_INDEX.put(2131363832, 28);
        VIEW_ID_TO_INDEX.put(2131363833, 29);
        VIEW_ID_TO_INDEX.put(2131363834, 30);
        VIEW_ID_TO_INDEX.put(2131363835, 31);
        VIEW_ID_TO_INDEX.put(2131362585, 32);
    }

    /**
     * The parameter order must match the superclass constructor exactly, since the same views are
     * passed straight through to it.
     */
    public TransactionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialCardView cardView,
            AppCompatImageView firstIconView, LinearLayoutCompat firstRowLayout, MaterialTextView firstDateView,
            AppCompatImageView secondIconView, LinearLayoutCompat secondRowLayout, MaterialTextView secondDateView,
            AppCompatImageView thirdIconView, LinearLayoutCompat thirdRowLayout, MaterialTextView thirdDateView,
            AppCompatImageView fourthIconView, LinearLayoutCompat fourthRowLayout, MaterialTextView fourthDateView,
            AppCompatImageView fifthIconView, LinearLayoutCompat fifthRowLayout, MaterialTextView fifthDateView,
            MaterialTextView headerView, MaterialTextView firstMaxView, MaterialTextView firstMinView,
            MaterialTextView secondMaxView, MaterialTextView secondMinView, MaterialTextView thirdMaxView,
            MaterialTextView thirdMinView, MaterialTextView fourthMaxView, MaterialTextView fourthMinView,
            MaterialTextView fifthMaxView, MaterialTextView fifthMinView) {
        super(bindingComponent, root, cardView, firstIconView, firstRowLayout, firstDateView, secondIconView,
                secondRowLayout, secondDateView, thirdIconView, thirdRowLayout, thirdDateView, fourthIconView,
                fourthRowLayout, fourthDateView, fifthIconView, fifthRowLayout, fifthDateView, headerView,
                firstMaxView, firstMinView, secondMaxView, secondMinView, thirdMaxView, thirdMinView, fourthMaxView,
                fourthMinView, fifthMaxView, fifthMinView);
        // Besides passing the views up, the constructor stores them in this class's own final
        // fields, which executeBindings writes to.
        this.cardView = cardView;
        this.firstIconView = firstIconView;
        this.firstRowLayout = firstRowLayout;
        this.firstDateView = firstDateView;
        this.secondIconView = secondIconView;
        this.secondRowLayout = secondRowLayout;
        this.secondDateView = secondDateView;
        this.thirdIconView = thirdIconView;
        this.thirdRowLayout = thirdRowLayout;
        this.thirdDateView = thirdDateView;
        this.fourthIconView = fourthIconView;
        this.fourthRowLayout = fourthRowLayout;
        this.fourthDateView = fourthDateView;
        this.fifthIconView = fifthIconView;
        this.fifthRowLayout = fifthRowLayout;
        this.fifthDateView = fifthDateView;
        this.headerView = headerView;
        this.firstMaxView = firstMaxView;
        this.firstMinView = firstMinView;
        this.secondMaxView = secondMaxView;
        this.secondMinView = secondMinView;
        this.thirdMaxView = thirdMaxView;
        this.thirdMinView = thirdMinView;
        this.fourthMaxView = fourthMaxView;
        this.fourthMinView = fourthMinView;
        this.fifthMaxView = fifthMaxView;
        this.fifthMinView = fifthMinView;
    }

    /** The card's views under the names this binding uses. */
    public final MaterialCardView cardView;
    /**
     * Five rows share one layout pattern of icon, row container and date; executeBindings shows
     * row n only when the entry list holds at least n items.
     */
    public final AppCompatImageView firstIconView;
    public final LinearLayoutCompat firstRowLayout;
    public final MaterialTextView firstDateView;
    public final AppCompatImageView secondIconView;
    public final LinearLayoutCompat secondRowLayout;
    public final MaterialTextView secondDateView;
    public final AppCompatImageView thirdIconView;
    public final LinearLayoutCompat thirdRowLayout;
    public final MaterialTextView thirdDateView;
    public final AppCompatImageView fourthIconView;
    public final LinearLayoutCompat fourthRowLayout;
    public final MaterialTextView fourthDateView;
    public final AppCompatImageView fifthIconView;
    public final LinearLayoutCompat fifthRowLayout;
    public final MaterialTextView fifthDateView;
    /**
     * The header gets either the bare title or the title, current temperature and condition
     * description joined by a separator.
     */
    public final MaterialTextView headerView;
    /**
     * Each row has a max and a min view; they show "?" whenever the row is absent or no unit
     * system has been loaded yet.
     */
    public final MaterialTextView firstMaxView;
    public final MaterialTextView firstMinView;
    public final MaterialTextView secondMaxView;
    public final MaterialTextView secondMinView;
    public final MaterialTextView thirdMaxView;
    public final MaterialTextView thirdMinView;
    public final MaterialTextView fourthMaxView;
    public final MaterialTextView fourthMinView;
    public final MaterialTextView fifthMaxView;
    public final MaterialTextView fifthMinView;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true reports that a rebind is needed; each case only ORs in one bit, so
        // several changes before the next executeBindings accumulate into one pass.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData unitSystemData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelUnitSystemObservable(fieldId);
            }
            case 1 : {
                androidx.lifecycle.MutableLiveData titleData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelHeaderObservable(fieldId);
            }
            case 2 : {
                androidx.lifecycle.MutableLiveData entriesData = (androidx.lifecycle.MutableLiveData) object;
                // Only fieldId 0 marks the entries dirty; for any other field id the flags stay as
                // they are and the method returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                            return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 lies inside the 0x35 and 0x37 masks but not 0x34. A unit change therefore reformats
     * temperatures and the header, but skips the row visibility, icon and date writes.
     */
    public final boolean onChangeViewModelUnitSystemObservable(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Bit 0x2 lies only inside 0x37, so a title change rebuilds the header text and leaves the row
     * views and temperature texts untouched.
     */
    public final boolean onChangeViewModelHeaderObservable(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every input mask (0x34, 0x35, 0x37), so the next pass
                // recomputes and writes every view; dirtyFlags2 is cleared because executeBindings
                // derives its bits afresh.
                dirtyFlags = 0x20L;
                dirtyFlags2 = 0x0L;
        }
        // Schedules executeBindings; the flags must be set before this call so the scheduled pass
        // sees them.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True if either word has any bit set; both are read under the same lock the writers use.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        // Snapshot and clear under the lock, so a LiveData change that arrives while views are
        // being bound sets fresh bits for the next pass rather than being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        DetailsViewModel viewModel = getViewModel();
        Object headerText = null;
        List entries;
        int entriesNotNull;
        boolean entriesEmpty;
        boolean entriesNotEmpty;
        int moreThanFour;
        int fifthRowVisibility;
        int thirdRowVisibility;
        int fourthRowVisibility;
        int secondRowVisibility;
        int moreThanTwo;
        int moreThanThree;
        int moreThanOne;
        int firstRowVisibility;
        // 0x37 covers every input bit, so the entry list is read and its observer registered
        // whenever anything changed, because every later decision depends on the list.
        if ((dirtyFlags & 0x37L) != 0L) {
            androidx.lifecycle.MutableLiveData entriesData;
            if (viewModel != null) {
                entriesData = viewModel.entries;
            } else {
                entriesData = null;
            }
            // The id passed to updateLiveDataRegistration matches the onFieldChange case for this value: 0 for the
            // unit system, 1 for the title, 2 for the entries.
            updateLiveDataRegistration(2, entriesData);
            if (entriesData != null) {
                entries = (List) entriesData.getValue();
            } else {
                entries = null;
            }
            // 0x34 is the entries-or-invalidation mask; it guards everything that affects row
            // visibility, icons and dates.
            long entriesDirty = dirtyFlags & 0x34L;
            if (entriesDirty != 0L) {
                if (entries != null) {
                    entriesNotNull = 1;
                } else {
                    entriesNotNull = 0;
                }
                if (entriesDirty != 0L) {
                    dirtyFlags |= entriesNotNull != 0 ? 524288L : 262144L;
                }
            } else {
                entriesNotNull = 0;
            }
            // A null list counts as not empty, so entriesNotEmpty below is true for null too; the
            // card still hides it, because showCard also needs entriesNotNull.
            if (entries != null) {
                entriesEmpty = entries.isEmpty();
            } else {
                entriesEmpty = false;
            }
            // dirtyFlags2 0x400, set only for a non-empty or null list, later makes the unit
            // system load even when no row bit asks for it, so the header can decide between
            // title-only and full text.
            if ((dirtyFlags & 0x37L) != 0L) {
                if (entriesEmpty) {
                    dirtyFlags2 |= 0x800L;
                } else {
                    dirtyFlags2 |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x35L) != 0L) {
                entriesNotEmpty = !entriesEmpty;
                if ((dirtyFlags & 0x34L) != 0L) {
                    long emptyBits;
                    if (!entriesEmpty) {
                        // For a non-empty (or null) list this enables the first row's icon
                        // (0x8000000) and date (0x800000000) blocks; the empty branch sets bits
                        // that no later block tests.
                        dirtyFlags |= 0x808000000L;
                        emptyBits = 512L;
                    } else {
                        dirtyFlags |= 0x404000000L;
                        emptyBits = 256L;
                    }
                    dirtyFlags2 |= emptyBits;
                }
                if ((dirtyFlags & 0x35L) != 0L) {
                    // Bit 0x800000000000 is part of unitDirty, so a present first row requests the
                    // unit system.
                    dirtyFlags |= !entriesEmpty ? 140737488355328L : 70368744177664L;
                }
                // Only an empty list hides the first row; a null list leaves it visible, while the
                // whole card is hidden.
                if ((dirtyFlags & 0x34L) != 0L && entriesEmpty) {
                    firstRowVisibility = 8;
                } else {
                    firstRowVisibility = 0;
                }
            } else {
                entriesNotEmpty = false;
                firstRowVisibility = 0;
            }
            // Size is 0 for a null list, so all four thresholds come out false and rows two to
            // five are hidden.
            if ((dirtyFlags & 0x35L) != 0L) {
                int size;
                if (entries != null) {
                    size = entries.size();
                } else {
                    size = 0;
                }
                if (size > 4) {
                    moreThanFour = 1;
                } else {
                    moreThanFour = 0;
                }
                if (size > 2) {
                    moreThanTwo = 1;
                } else {
                    moreThanTwo = 0;
                }
                if (size > 3) {
                    moreThanThree = 1;
                } else {
                    moreThanThree = 0;
                }
                if (size > 1) {
                    moreThanOne = 1;
                } else {
                    moreThanOne = 0;
                }
                if ((dirtyFlags & 0x34L) != 0L) {
                    // When a fifth entry exists, this enables the fifth date (0x200000000000000)
                    // and fifth icon (0x20000000000000) blocks, which index the list at 4.
                    dirtyFlags |= moreThanFour != 0 ? 153122387330597376L : 76561193665298688L;
                }
                if ((dirtyFlags & 0x35L) != 0L) {
                    // Each of these 0x35-guarded choices sets one bit of unitDirty for the row's
                    // threshold, so any visible row from two to five requests the unit system.
                    dirtyFlags |= moreThanFour != 0 ? 8796093022208L : 4398046511104L;
                }
                if ((dirtyFlags & 0x35L) != 0L) {
                    if (moreThanTwo != 0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0L) {
                    if (moreThanTwo != 0) {
                        // More than two entries enables the third icon (0x800) and third date
                        // (0x20000000000) blocks.
                        dirtyFlags |= 0x20000000800L;
                        dirtyFlags2 |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10000000400L;
                        dirtyFlags2 |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0L) {
                    // More than three entries enables the fourth date (0x2000000000) and fourth
                    // icon (0x20000000) blocks.
                    dirtyFlags |= moreThanThree != 0 ? 35322347913216L : 17661173956608L;
                }
                if ((dirtyFlags & 0x35L) != 0L) {
                    dirtyFlags |= moreThanThree != 0 ? Long.MIN_VALUE : 4611686018427387904L;
                }
                if ((dirtyFlags & 0x34L) != 0L) {
                    if (moreThanOne != 0) {
                        // More than one entry enables the second date (0x2000) and, through
                        // dirtyFlags2 0x20, the second icon.
                        dirtyFlags |= 0x80002000L;
                        dirtyFlags2 |= 0x20L;
                    } else {
                        dirtyFlags |= 0x40001000L;
                        dirtyFlags2 |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x35L) != 0L) {
                    dirtyFlags |= moreThanOne != 0 ? 2097152L : 1048576L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. For a list of three items, rows two and
                // three get 0 and rows four and five get 8.
                if ((dirtyFlags & 0x34L) != 0L) {
                    fifthRowVisibility = moreThanFour != 0 ? 0 : 8;
                    thirdRowVisibility = moreThanTwo != 0 ? 0 : 8;
                    fourthRowVisibility = moreThanThree != 0 ? 0 : 8;
                    secondRowVisibility = moreThanOne != 0 ? 0 : 8;
                } else {
                    fifthRowVisibility = 0;
                    thirdRowVisibility = 0;
                    fourthRowVisibility = 0;
                    secondRowVisibility = 0;
                }
            } else {
                moreThanOne = 0;
                moreThanFour = 0;
                fifthRowVisibility = 0;
                thirdRowVisibility = 0;
                fourthRowVisibility = 0;
                secondRowVisibility = 0;
                moreThanTwo = 0;
                moreThanThree = 0;
            }
        } else {
            moreThanOne = 0;
            moreThanFour = 0;
            entriesEmpty = false;
            entriesNotNull = 0;
            entriesNotEmpty = false;
            moreThanThree = 0;
            fifthRowVisibility = 0;
            thirdRowVisibility = 0;
            fourthRowVisibility = 0;
            secondRowVisibility = 0;
            entries = null;
            firstRowVisibility = 0;
            moreThanTwo = 0;
        }
        WeatherEntry firstEntry;
        Drawable firstIconDrawable;
        // Bit 0x8000000 is only set when the list is not empty. getFromList picks index 0, and a
        // missing entry falls back to icon code 0.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (entries != null) {
                firstEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 0);
            } else {
                firstEntry = null;
            }
            byte iconCode = firstEntry != null ? firstEntry.weatherId : (byte) 0;
            firstIconDrawable = IconResourceTable.getDrawable(getRoot().getContext(), iconCode, 12);
        } else {
            firstIconDrawable = null;
            firstEntry = null;
        }
        String secondDateText;
        // entries.get(1) is only reached when bit 0x2000 is set, which happens only on the
        // more-than-one branch, so the list holds at least two items here.
        if ((dirtyFlags & 0x2000L) != 0L) {
            WeatherEntry entry;
            if (entries != null) {
                entry = (WeatherEntry) entries.get(1);
            } else {
                entry = null;
            }
            long time;
            if (entry != null) {
                time = entry.time;
            } else {
                time = 0L;
            }
            // Every date row uses the same flags and passes the entry's time as both the start and
            // the end of the range.
            secondDateText = TimeUtils.formatDateRange(524290, time, time);
        } else {
            secondDateText = null;
        }
        long cardDirty = dirtyFlags & 0x34L;
        int cardVisibility;
        // The card is visible only for a non-null, non-empty list; for a null or empty list it
        // becomes GONE.
        if (cardDirty != 0L) {
            boolean showCard;
            if (entriesNotNull != 0) {
                showCard = entriesNotEmpty;
            } else {
                showCard = false;
            }
            if (cardDirty != 0L) {
                dirtyFlags2 |= showCard ? 2L : 1L;
            }
            cardVisibility = showCard ? 0 : 8;
        } else {
            cardVisibility = 0;
        }
        WeatherEntry thirdEntry;
        Drawable thirdIconDrawable;
        // Bit 0x800 is set only when more than two entries exist, so index 2 is present when the
        // third icon is looked up.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (entries != null) {
                thirdEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 2);
            } else {
                thirdEntry = null;
            }
            byte iconCode = thirdEntry != null ? thirdEntry.weatherId : (byte) 0;
            thirdIconDrawable = IconResourceTable.getDrawable(getRoot().getContext(), iconCode, 12);
        } else {
            thirdIconDrawable = null;
            thirdEntry = null;
        }
        String fifthDateText;
        // Guarded by the more-than-four branch, so get(4) is only called on a list of at least
        // five items.
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            WeatherEntry entry;
            if (entries != null) {
                entry = (WeatherEntry) entries.get(4);
            } else {
                entry = null;
            }
            long time;
            if (entry != null) {
                time = entry.time;
            } else {
                time = 0L;
            }
            fifthDateText = TimeUtils.formatDateRange(524290, time, time);
        } else {
            fifthDateText = null;
        }
        String thirdDateText;
        // Guarded by the more-than-two branch, so get(2) only runs on a list of at least three
        // items.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            WeatherEntry entry;
            if (entries != null) {
                entry = (WeatherEntry) entries.get(2);
            } else {
                entry = null;
            }
            long time;
            if (entry != null) {
                time = entry.time;
            } else {
                time = 0L;
            }
            thirdDateText = TimeUtils.formatDateRange(524290, time, time);
        } else {
            thirdDateText = null;
        }
        Drawable fifthIconDrawable;
        WeatherEntry fifthEntry;
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            if (entries != null) {
                fifthEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 4);
            } else {
                fifthEntry = null;
            }
            byte iconCode = fifthEntry != null ? fifthEntry.weatherId : (byte) 0;
            fifthIconDrawable = IconResourceTable.getDrawable(getRoot().getContext(), iconCode, 12);
        } else {
            fifthIconDrawable = null;
            fifthEntry = null;
        }
        Drawable secondIconDrawable;
        WeatherEntry secondEntry;
        // The second icon's enabling bit lives in dirtyFlags2 (0x20); it is set together with the
        // second date bit.
        if ((dirtyFlags2 & 0x20L) != 0L) {
            if (entries != null) {
                secondEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 1);
            } else {
                secondEntry = null;
            }
            byte iconCode = secondEntry != null ? secondEntry.weatherId : (byte) 0;
            secondIconDrawable = IconResourceTable.getDrawable(getRoot().getContext(), iconCode, 12);
        } else {
            secondIconDrawable = null;
            secondEntry = null;
        }
        String firstDateText;
        // Enabled by the non-empty branch; for a null list the entries null check leaves time at
        // 0.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            WeatherEntry entry;
            if (entries != null) {
                entry = (WeatherEntry) entries.get(0);
            } else {
                entry = null;
            }
            long time;
            if (entry != null) {
                time = entry.time;
            } else {
                time = 0L;
            }
            firstDateText = TimeUtils.formatDateRange(524290, time, time);
        } else {
            firstDateText = null;
        }
        Drawable fourthIconDrawable;
        WeatherEntry fourthEntry;
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (entries != null) {
                fourthEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 3);
            } else {
                fourthEntry = null;
            }
            byte iconCode = fourthEntry != null ? fourthEntry.weatherId : (byte) 0;
            fourthIconDrawable = IconResourceTable.getDrawable(getRoot().getContext(), iconCode, 12);
        } else {
            fourthIconDrawable = null;
            fourthEntry = null;
        }
        // unitDirty is non-zero when at least one row is present. Its five bits come from the
        // non-empty check and the more-than-one, -two, -three and -four checks.
        long unitDirty = dirtyFlags & 0x8000880000200080L;
        int titleOnly;
        int unitReady;
        androidx.lifecycle.MutableLiveData unitSystemData;
        UnitSystem unitSystem;
        // The unit system is read only if some row needs formatting or the header needs the
        // title-only decision; otherwise both results stay 0.
        if (unitDirty == 0L && (dirtyFlags2 & 0x400L) == 0L) {
            unitSystemData = null;
            unitSystem = null;
            titleOnly = 0;
            unitReady = 0;
        } else {
            if (viewModel != null) {
                unitSystemData = viewModel.unitSystem;
            } else {
                unitSystemData = null;
            }
            updateLiveDataRegistration(0, unitSystemData);
            if (unitSystemData != null) {
                unitSystem = (UnitSystem) unitSystemData.getValue();
            } else {
                unitSystem = null;
            }
            // titleOnly here covers a non-empty or null list with no unit system yet; the
            // empty-list case is added later.
            if ((dirtyFlags2 & 0x400L) != 0L && unitSystem == null) {
                titleOnly = 1;
            } else {
                titleOnly = 0;
            }
            // unitReady needs both a present row and a loaded unit system; it is later narrowed
            // per row.
            if (unitDirty != 0L && unitSystem != null) {
                unitReady = 1;
            } else {
                unitReady = 0;
            }
        }
        String fourthDateText;
        // Set only on the more-than-three branch, so get(3) sees at least four items.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            WeatherEntry entry;
            if (entries != null) {
                entry = (WeatherEntry) entries.get(3);
            } else {
                entry = null;
            }
            long time;
            if (entry != null) {
                time = entry.time;
            } else {
                time = 0L;
            }
            fourthDateText = TimeUtils.formatDateRange(524290, time, time);
        } else {
            fourthDateText = null;
        }
        long formatDirty = dirtyFlags & 0x35L;
        int formatSecond;
        int formatFifth;
        int formatFirst;
        int formatThird;
        if (formatDirty != 0L) {
            // Each row formats its temperatures only if it exists and unitReady is set. With three
            // entries and a unit system loaded, rows one to three format and rows four and five
            // get "?".
            if (moreThanTwo != 0) {
                formatThird = unitReady;
            } else {
                formatThird = 0;
            }
            if (moreThanOne != 0) {
                formatSecond = unitReady;
            } else {
                formatSecond = 0;
            }
            if (moreThanFour != 0) {
                formatFifth = unitReady;
            } else {
                formatFifth = 0;
            }
            if (entriesNotEmpty) {
                formatFirst = unitReady;
            } else {
                formatFirst = 0;
            }
            // From here on unitReady also requires a fourth entry
            if (moreThanThree == 0) {
                unitReady = 0;
            }
            if (formatDirty != 0L) {
                if (formatThird != 0) {
                    // formatThird enables reading the third max (0x2000000000000) and min
                    // (0x8000); the else bits are never tested, so the values stay 0.
                    dirtyFlags |= 0x2000000008000L;
                } else {
                    dirtyFlags |= 0x1000000004000L;
                }
            }
            if ((dirtyFlags & 0x35L) != 0L) {
                if (formatSecond != 0) {
                    // formatSecond enables the second min (0x800000000000000) and max (0x2000000).
                    dirtyFlags |= 0x800000002000000L;
                } else {
                    dirtyFlags |= 0x400000001000000L;
                }
            }
            if ((dirtyFlags & 0x35L) != 0L) {
                if (formatFifth != 0) {
                    // formatFifth enables the fifth max through 0x800000 and the fifth min through
                    // dirtyFlags2 bit 8.
                    dirtyFlags |= 0x800000L;
                    dirtyFlags2 |= 8L;
                } else {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags2 |= 4L;
                }
            }
            if ((dirtyFlags & 0x35L) != 0L) {
                // formatFirst enables the first max (0x2000000000000000) and first min
                // (0x8000000000000).
                dirtyFlags |= formatFirst != 0 ? 2308094809027379200L : 1154047404513689600L;
            }
            if ((dirtyFlags & 0x35L) != 0L) {
                if (unitReady != 0) {
                    // unitReady now means the fourth row is formattable; it enables the fourth min
                    // (0x80000000000000) and max (0x20000).
                    dirtyFlags |= 0x80000000020000L;
                } else {
                    dirtyFlags |= 0x40000000010000L;
                }
            }
        } else {
            formatThird = 0;
            formatFirst = 0;
            unitReady = 0;
            formatSecond = 0;
            formatFifth = 0;
        }
        String shownFifthDate;
        Drawable shownFifthIcon;
        Drawable shownSecondIcon;
        if ((dirtyFlags & 0x34L) != 0L) {
            // Absent rows are blanked rather than left with old content: a null icon and an empty
            // date. The second and fifth rows use separate locals for the same purpose.
            if (moreThanTwo == 0) {
                thirdIconDrawable = null;
            }
            if (moreThanOne == 0) {
                secondDateText = "";
            }
            if (!entriesNotEmpty) {
                firstIconDrawable = null;
            }
            if (moreThanThree == 0) {
                fourthIconDrawable = null;
            }
            if (!entriesNotEmpty) {
                firstDateText = "";
            }
            if (moreThanThree == 0) {
                fourthDateText = "";
            }
            if (moreThanTwo == 0) {
                thirdDateText = "";
            }
            // With four entries, moreThanFour is 0, so the fifth row gets a null icon and "" even
            // though its row is already GONE.
            shownFifthIcon = moreThanFour == 0 ? null : fifthIconDrawable;
            shownFifthDate = moreThanFour == 0 ? "" : fifthDateText;
            shownSecondIcon = moreThanOne == 0 ? null : secondIconDrawable;
        } else {
            fourthDateText = null;
            shownFifthIcon = null;
            fourthIconDrawable = null;
            firstIconDrawable = null;
            shownFifthDate = null;
            shownSecondIcon = null;
            secondDateText = null;
            firstDateText = null;
            thirdIconDrawable = null;
            thirdDateText = null;
        }
        // The header shows the title alone while there are no entries or no unit system
        long headerStateDirty = dirtyFlags & 0x37L;
        if (headerStateDirty != 0L) {
            if (entriesEmpty) {
                // An empty list forces the title-only header whatever the unit system is.
                titleOnly = 1;
            }
            if (headerStateDirty != 0L) {
                if (titleOnly != 0) {
                    // Title-only sets 0x8000000000 and a full header sets 0x4000000000; both lie
                    // in the 0xc000000000 mask that loads the title.
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        } else {
            titleOnly = 0;
        }
        String descriptionSuffix;
        float firstMinValue;
        float firstMaxValue;
        float currentValue;
        // The first entry is fetched again here because the icon block may not have run; the mask
        // covers its max, its min and the full header.
        if ((dirtyFlags & 0x2008004000000000L) != 0L) {
            if (entries != null) {
                firstEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 0);
            }
            if ((dirtyFlags & 0x2000000000000000L) != 0L && firstEntry != null) {
                firstMaxValue = firstEntry.temperatureMax;
            } else {
                firstMaxValue = 0.0F;
            }
            // The current temperature and description are read only when a full header is being
            // built; a null entry gives 0 and a null description.
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                String description;
                if (firstEntry != null) {
                    description = firstEntry.conditionDescription;
                    currentValue = firstEntry.temperatureCurrent;
                } else {
                    description = null;
                    currentValue = 0.0F;
                }
                // The description is prefixed with the same separator used in the header, so it
                // can be appended directly after the current temperature.
                descriptionSuffix = StringUtils.concat("\u30fb", description);
            } else {
                descriptionSuffix = null;
                currentValue = 0.0F;
            }
            firstMinValue = (dirtyFlags & 0x8000000000000L) != 0L && firstEntry != null ? firstEntry.temperatureMin : 0.0F;
        } else {
            descriptionSuffix = null;
            currentValue = 0.0F;
            firstMinValue = 0.0F;
            firstMaxValue = 0.0F;
        }
        float thirdMaxValue;
        float thirdMinValue;
        // The third entry is fetched again for the same reason; its max and min are each read only
        // if their own enabling bit is set.
        if ((dirtyFlags & 0x2000000008000L) != 0L) {
            if (entries != null) {
                thirdEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 2);
            }
            if ((dirtyFlags & 0x2000000000000L) != 0L && thirdEntry != null) {
                thirdMaxValue = thirdEntry.temperatureMax;
            } else {
                thirdMaxValue = 0.0F;
            }
            thirdMinValue = (dirtyFlags & 0x8000L) != 0L && thirdEntry != null ? thirdEntry.temperatureMin : 0.0F;
        } else {
            thirdMinValue = 0.0F;
            thirdMaxValue = 0.0F;
        }
        long fifthMaxDirty = dirtyFlags & 0x800000L;
        float fifthMaxValue;
        float fifthMinValue;
        // The fifth row's two enabling bits sit in different words, so both must be tested before
        // skipping.
        if (fifthMaxDirty == 0L && (dirtyFlags2 & 8L) == 0L) {
            fifthMaxValue = 0.0F;
            fifthMinValue = 0.0F;
        } else {
            if (entries != null) {
                fifthEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 4);
            }
            if (fifthMaxDirty != 0L && fifthEntry != null) {
                fifthMaxValue = fifthEntry.temperatureMax;
            } else {
                fifthMaxValue = 0.0F;
            }
            fifthMinValue = (dirtyFlags2 & 8L) != 0L && fifthEntry != null ? fifthEntry.temperatureMin : 0.0F;
        }
        float secondMinValue;
        float secondMaxValue;
        // Same pattern for the second row; the min bit lives in the high part of the word, the max
        // bit in the low part.
        if ((dirtyFlags & 0x800000002000000L) != 0L) {
            if (entries != null) {
                secondEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 1);
            }
            if ((dirtyFlags & 0x800000000000000L) != 0L && secondEntry != null) {
                secondMinValue = secondEntry.temperatureMin;
            } else {
                secondMinValue = 0.0F;
            }
            secondMaxValue = (dirtyFlags & 0x2000000L) != 0L && secondEntry != null ? secondEntry.temperatureMax : 0.0F;
        } else {
            secondMaxValue = 0.0F;
            secondMinValue = 0.0F;
        }
        float fourthMinValue;
        float fourthMaxValue;
        // The fourth row's bits come from the narrowed unitReady, so this block runs only with at
        // least four entries and a unit system.
        if ((dirtyFlags & 0x80000000020000L) != 0L) {
            if (entries != null) {
                fourthEntry = (WeatherEntry) androidx.databinding.ViewDataBinding.getFromList(entries, 3);
            }
            fourthMinValue = (dirtyFlags & 0x80000000000000L) != 0L && fourthEntry != null ? fourthEntry.temperatureMin : 0.0F;
            fourthMaxValue = (dirtyFlags & 0x20000L) != 0L && fourthEntry != null ? fourthEntry.temperatureMax : 0.0F;
        } else {
            fourthMaxValue = 0.0F;
            fourthMinValue = 0.0F;
        }
        CharSequence currentText;
        CharSequence thirdMinText;
        CharSequence secondMinText;
        CharSequence firstMinText;
        CharSequence secondMaxText;
        CharSequence fifthMaxText;
        CharSequence fourthMaxText;
        CharSequence firstMaxText;
        CharSequence fifthMinText;
        CharSequence fourthMinText;
        CharSequence thirdMaxText;
        int titleMissing;
        String title;
        // The outer mask joins every temperature bit with both header bits, so the unit system and
        // title are only fetched when some text needs them.
        if ((dirtyFlags & 0x288a00c002828000L) == 0L && (dirtyFlags2 & 8L) == 0L) {
            title = null;
            currentText = null;
            thirdMinText = null;
            secondMinText = null;
            firstMinText = null;
            secondMaxText = null;
            fifthMaxText = null;
            fourthMaxText = null;
            firstMaxText = null;
            fifthMinText = null;
            fourthMinText = null;
            thirdMaxText = null;
            titleMissing = 0;
        } else {
            // The inner mask swaps the title-only bit for the full-header bit: title-only needs no
            // formatted text, only the title.
            if ((dirtyFlags & 0x288a004002828000L) == 0L && (dirtyFlags2 & 8L) == 0L) {
                currentText = null;
                thirdMinText = null;
                secondMinText = null;
                firstMinText = null;
                secondMaxText = null;
                fifthMaxText = null;
                fourthMaxText = null;
                firstMaxText = null;
                fifthMinText = null;
                fourthMinText = null;
                thirdMaxText = null;
                titleMissing = 0;
            } else {
                // The unit system is fetched again because the earlier fetch may have been skipped
                // when unitDirty was zero; id 0 is registered again.
                if (viewModel != null) {
                    unitSystemData = viewModel.unitSystem;
                }
                updateLiveDataRegistration(0, unitSystemData);
                if (unitSystemData != null) {
                    unitSystem = (UnitSystem) unitSystemData.getValue();
                }
                // Each text is formatted only if its value's enabling bit is set; otherwise it
                // stays null until the placeholder step.
                fifthMaxText = fifthMaxDirty != 0L ? UnitFormatter.format(fifthMaxValue, unitSystem, false) : null;
                secondMaxText = (dirtyFlags & 0x2000000L) != 0L ? UnitFormatter.format(secondMaxValue, unitSystem, false) : null;
                thirdMaxText = (dirtyFlags & 0x2000000000000L) != 0L ? UnitFormatter.format(thirdMaxValue, unitSystem, false) : null;
                fifthMinText = (dirtyFlags2 & 8L) != 0L ? UnitFormatter.format(fifthMinValue, unitSystem, false) : null;
                fourthMaxText = (dirtyFlags & 0x20000L) != 0L ? UnitFormatter.format(fourthMaxValue, unitSystem, false) : null;
                firstMinText = (dirtyFlags & 0x8000000000000L) != 0L ? UnitFormatter.format(firstMinValue, unitSystem, false) : null;
                fourthMinText = (dirtyFlags & 0x80000000000000L) != 0L ? UnitFormatter.format(fourthMinValue, unitSystem, false) : null;
                thirdMinText = (dirtyFlags & 0x8000L) != 0L ? UnitFormatter.format(thirdMinValue, unitSystem, false) : null;
                firstMaxText = (dirtyFlags & 0x2000000000000000L) != 0L ? UnitFormatter.format(firstMaxValue, unitSystem, false) : null;
                // The current temperature is the only value formatted with true; every min and max
                // passes false.
                currentText = (dirtyFlags & 0x4000000000L) != 0L ? UnitFormatter.format(currentValue, unitSystem, true) : null;
                if ((dirtyFlags & 0x800000000000000L) != 0L) {
                    titleMissing = 0;
                    secondMinText = UnitFormatter.format(secondMinValue, unitSystem, false);
                } else {
                    titleMissing = 0;
                    secondMinText = null;
                }
            }
            if ((dirtyFlags & 0xc000000000L) != 0L) {
                androidx.lifecycle.MutableLiveData titleData;
                if (viewModel != null) {
                    titleData = viewModel.weatherTitle; // the city PeriodDataTask loads
                } else {
                    titleData = null;
                }
                // The title observer is registered only when the header is being recomputed, so
                // title changes are watched only after the first full pass.
                updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
                long titleDirty = dirtyFlags & 0x4000000000L;
                if (titleDirty != 0L) {
                    // A null title marks titleMissing, and the full header then starts from an
                    // empty string instead of the title.
                    if (title == null) {
                        titleMissing = 1;
                    }
                    if (titleDirty != 0L) {
                        dirtyFlags |= titleMissing != 0 ? 8589934592L : 4294967296L;
                    }
                }
            } else {
                titleMissing = 0;
                title = null;
            }
        }
        // Every row that cannot be formatted gets "?" for both max and min. For example, with no
        // unit system loaded, all ten temperature views read "?".
        long temperaturesDirty = dirtyFlags & 0x35L;
        if (temperaturesDirty != 0L) {
            if (formatThird == 0) {
                thirdMinText = "?";
            }
            // unitReady has been narrowed to the fourth row, so this places the fourth row's
            // placeholders.
            if (unitReady == 0) {
                fourthMaxText = "?";
            }
            if (formatFifth == 0) {
                fifthMaxText = "?";
            }
            if (formatSecond == 0) {
                secondMaxText = "?";
            }
            if (formatThird == 0) {
                thirdMaxText = "?";
            }
            if (formatFirst == 0) {
                firstMinText = "?";
            }
            if (unitReady == 0) {
                fourthMinText = "?";
            }
            if (formatSecond == 0) {
                secondMinText = "?";
            }
            if (formatFirst == 0) {
                firstMaxText = "?";
            }
            if (formatFifth == 0) {
                fifthMinText = "?";
            }
        } else {
            thirdMinText = null;
            secondMinText = null;
            firstMinText = null;
            secondMaxText = null;
            fifthMaxText = null;
            fourthMaxText = null;
            firstMaxText = null;
            fifthMinText = null;
            fourthMinText = null;
            thirdMaxText = null;
        }
        SpannableStringBuilder header;
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            // The full header is assembled as title (or "" if missing), separator, current
            // temperature, then the description suffix, which starts with its own separator.
            SpannableStringBuilder titleBuilder = SpannableStringBuilder.valueOf(titleMissing != 0 ? "" : title);
            SpannableStringBuilder withSeparator;
            if (titleBuilder != null) {
                withSeparator = titleBuilder.append("\u30fb");
            } else {
                withSeparator = null;
            }
            SpannableStringBuilder withCurrent;
            if (withSeparator != null) {
                withCurrent = withSeparator.append(currentText);
            } else {
                withCurrent = null;
            }
            if (withCurrent != null) {
                header = withCurrent.append(descriptionSuffix);
            } else {
                header = null;
            }
        } else {
            header = null;
        }
        long headerDirty = dirtyFlags & 0x37L;
        if (headerDirty != 0L) {
            // With an empty list or a missing unit system, the header is the raw title, which can
            // be null; otherwise it is the assembled spannable text.
            headerText = titleOnly != 0 ? title : header;
        }
        // Row views are written only when the list or a full invalidation changed, so a unit or
        // title change never touches icons, dates or visibility.
        if ((dirtyFlags & 0x34L) != 0L) {
            cardView.setVisibility(cardVisibility);
            firstIconView.setImageDrawable(firstIconDrawable);
            firstRowLayout.setVisibility(firstRowVisibility);
            TextViewBindingAdapter.setText(this.firstDateView, firstDateText);
            secondIconView.setImageDrawable(shownSecondIcon);
            secondRowLayout.setVisibility(secondRowVisibility);
            TextViewBindingAdapter.setText(this.secondDateView, secondDateText);
            thirdIconView.setImageDrawable(thirdIconDrawable);
            thirdRowLayout.setVisibility(thirdRowVisibility);
            TextViewBindingAdapter.setText(this.thirdDateView, thirdDateText);
            fourthIconView.setImageDrawable(fourthIconDrawable);
            fourthRowLayout.setVisibility(fourthRowVisibility);
            TextViewBindingAdapter.setText(this.fourthDateView, fourthDateText);
            fifthIconView.setImageDrawable(shownFifthIcon);
            fifthRowLayout.setVisibility(fifthRowVisibility);
            TextViewBindingAdapter.setText(fifthDateView, shownFifthDate);
        }
        // The header is written on any input change, since all of them can alter its text.
        if (headerDirty != 0L) {
            TextViewBindingAdapter.setText(this.headerView, (CharSequence) headerText);
        }
        // The temperature texts are written whenever the list or the unit system changed,
        // including the "?" placeholders for absent rows.
        if (temperaturesDirty != 0L) {
            TextViewBindingAdapter.setText(this.firstMaxView, firstMaxText);
            TextViewBindingAdapter.setText(firstMinView, firstMinText);
            TextViewBindingAdapter.setText(secondMaxView, secondMaxText);
            TextViewBindingAdapter.setText(secondMinView, secondMinText);
            TextViewBindingAdapter.setText(thirdMaxView, thirdMaxText);
            TextViewBindingAdapter.setText(thirdMinView, thirdMinText);
            TextViewBindingAdapter.setText(this.fourthMaxView, fourthMaxText);
            TextViewBindingAdapter.setText(fourthMinView, fourthMinText);
            TextViewBindingAdapter.setText(fifthMaxView, fifthMaxText);
            TextViewBindingAdapter.setText(fifthMinView, fifthMinText);
        }
    }

    /**
     * Every variable id is rejected with false; the view model comes from getViewModel instead.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
