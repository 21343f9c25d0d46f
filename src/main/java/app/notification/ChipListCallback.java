/*
 * Mirrors a SortedList of strings into the chip group of a filter screen, so that the chips always
 * appear in the same order as the list entries. SortedList calls compare and the two equality
 * methods to place and match items, then reports each change through onInserted, onRemoved,
 * onMoved or onChanged. Each of those calls updates the child views at the same indices. The mode
 * chosen at construction picks whether the callback works on the owner's contains list and group
 * or on its not-contains list and group.
 */
package app.notification;

import android.view.View;

import androidx.recyclerview.widget.SortedList;

import app.ui2.ClickHandler;

import com.google.android.material.chip.Chip;

public final class ChipListCallback<T> extends SortedList.Callback<T> {

    /**
     * Owner whose lists, chip groups and collator the callback reads. It also receives every
     * chip's close-icon clicks.
     */
    public final FilterFragment owner;

    /**
     * 0 selects the contains list and group; any other value selects the not-contains list and
     * group, via the default branches.
     */
    public final int mode;

    public ChipListCallback(FilterFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // items changed: refresh the texts of their chips
    @Override
    public final void onChanged(int position, int count) {
        switch (mode) {
            case 0:
                for (int i = position; i < position + count; i++) {
                    // Child index i is assumed to match list index i, which holds only while every
                    // change to the list passes through this callback.
                    Chip chip = (Chip) owner.containsChipGroup.getChildAt(i);
                    chip.setText((CharSequence) owner.containsList.get(i));
                }
                break;
            default:
                for (int i = position; i < position + count; i++) {
                    Chip chip = (Chip) owner.notContainsChipGroup.getChildAt(i);
                    chip.setText((CharSequence) owner.notContainsList.get(i));
                }
                break;
        }
    }

    // items inserted: add a chip for each
    @Override
    public final void onInserted(int position, int count) {
        switch (mode) {
            case 0:
                for (int i = position; i < position + count; i++) {
                    // Inflated without a parent, so the chip is attached only by the addView call
                    // below. The tag records which list the chip belongs to.
                    Chip newChip = (Chip) View.inflate(owner.getContext(), 2131558469, null);
                    newChip.setTag("CONTAINS");
                    newChip.setText((CharSequence) owner.containsList.get(i));
                    newChip.setOnClickListener(new ClickHandler(this, 3));
                    newChip.setOnCloseIconClickListener(owner);
                    // Adding at index i in ascending order keeps the children in list order. For
                    // example, position 2 with count 3 adds chips at 2, 3 and 4, and the chips
                    // that were there shift up.
                    owner.containsChipGroup.addView(newChip, i);
                }
                break;
            default:
                for (int i = position; i < position + count; i++) {
                    Chip newChip = (Chip) View.inflate(owner.getContext(), 2131558469, null);
                    newChip.setTag("NOT_CONTAINS");
                    newChip.setText((CharSequence) owner.notContainsList.get(i));
                    newChip.setOnClickListener(new ClickHandler(this, 4));
                    newChip.setOnCloseIconClickListener(owner);
                    owner.notContainsChipGroup.addView(newChip, i);
                }
                break;
        }
    }

    // item moved: move its chip
    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        switch (mode) {
            case 0:
                View chip = owner.containsChipGroup.getChildAt(fromPosition);
                // The chip is removed first, so toPosition is its final index once the later
                // children have shifted. For example, moving from 1 to 3 detaches child 1 and then
                // inserts it where old child 4 stood.
                owner.containsChipGroup.removeViewAt(fromPosition);
                owner.containsChipGroup.addView(chip, toPosition);
                break;
            default:
                chip = owner.notContainsChipGroup.getChildAt(fromPosition);
                owner.notContainsChipGroup.removeViewAt(fromPosition);
                owner.notContainsChipGroup.addView(chip, toPosition);
                break;
        }
    }

    // items removed: remove their chips
    @Override
    public final void onRemoved(int position, int count) {
        switch (mode) {
            case 0:
                for (int i = position; i < position + count; i++) {
                    // The chip is removed at the same index count times because each removal
                    // shifts the later chips down. For example, position 1 with count 2 removes
                    // the old children 1 and 2. The null check skips removal when no child exists
                    // at that index.
                    if (owner.containsChipGroup.getChildAt(position) != null) {
                        owner.containsChipGroup.removeViewAt(position);
                    }
                }
                break;
            default:
                for (int i = position; i < position + count; i++) {
                    if (owner.notContainsChipGroup.getChildAt(position) != null) {
                        owner.notContainsChipGroup.removeViewAt(position);
                    }
                }
                break;
        }
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0:
                String item1 = (String) o1;
                String item2 = (String) o2;
                if ((item1 == null && item2 == null) ||
                        (item1 != null && item2 == null)) {
                    return -1;
                } else if (item1 == null && item2 != null) {
                    return 1;
                }
                // Reached only when both items are non-null. Their order then comes from
                // owner.collator; at the checks above, a non-null item sorts ahead of a null one.
                return owner.collator.compare(item1, item2);
            default:
                item1 = (String) o1;
                item2 = (String) o2;
                if ((item1 == null && item2 == null) ||
                        (item1 != null && item2 == null)) {
                    return -1;
                } else if (item1 == null && item2 != null) {
                    return 1;
                }
                return owner.collator.compare(item1, item2);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object o1, Object o2) {
        switch (mode) {
            case 0:
                String item1 = (String) o1;
                String item2 = (String) o2;
                // SortedList calls this for pairs that areItemsTheSame matched. A false result
                // leads it to report onChanged, which resets the chip's text.
                return item1.equals(item2);
            default:
                item1 = (String) o1;
                item2 = (String) o2;
                return item1.equals(item2);
        }
    }

    // null-safe equality of two items
    @Override
    public final boolean areItemsTheSame(Object o1, Object o2) {
        switch (mode) {
            case 0:
                String item1 = (String) o1;
                String item2 = (String) o2;
                if (item1 == null && item2 == null) {
                    return true;
                } else if (item1 == null && item2 != null) {
                    return false;
                } else if (item1 != null && item2 == null) {
                    return false;
                }
                // Reached only when both strings are non-null, so equals cannot be called on null
                // here.
                return item1.equals(item2);
            default:
                item1 = (String) o1;
                item2 = (String) o2;
                if (item1 == null && item2 == null) {
                    return true;
                } else if (item1 == null && item2 != null) {
                    return false;
                } else if (item1 != null && item2 == null) {
                    return false;
                }
                return item1.equals(item2);
        }
    }
}
