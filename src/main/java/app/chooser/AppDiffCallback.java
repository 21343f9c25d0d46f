/*
 * Decides, for DiffUtil, which rows hold the same item and which need rebinding, for several item
 * kinds in one class. The type chosen at construction picks the kind: 0 is AppEntry, 1 to 4
 * ChartBloodOxygenData, 5 to 8 ChartBloodPressureData, 9 and 10 ContactEntity, and any other value
 * DndEntity. Every branch casts both items to that kind's class, so items of another kind throw
 * ClassCastException. DiffUtil first asks areItemsTheSame to pair rows, then asks
 * areContentsTheSame only for paired rows to decide whether a row is rebound.
 */
package app.chooser;

import androidx.recyclerview.widget.DiffUtil;

import chart.data.ChartBloodOxygenData;
import chart.data.ChartBloodPressureData;
import hu.selronia.quatedex.db.ContactEntity;
import hu.selronia.quatedex.db.DndEntity;

public final class AppDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Fixed after construction, so one instance serves only one kind of list.
     */
    public final int type;

    public AppDiffCallback(int type) {
        this.type = type;
    }

    /**
     * For chart types this matches areItemsTheSame exactly: both compare the model field by reference, so
     * a new model object always counts as different.
     */
    @Override
    public final boolean areContentsTheSame(Object item1, Object item2) {
        // Any type number without its own case falls to the DndEntity default.
        switch (this.type) {
            case 0: {
                AppEntry entry1 = (AppEntry) item1;
                AppEntry entry2 = (AppEntry) item2;
                // An AppEntry row is redrawn when its package name, label or selected flag
                // changes. For example, the same app whose selected flag goes from true to false
                // is paired by areItemsTheSame but fails here, so DiffUtil rebinds it and the
                // row's enabled state and icon alpha update.
                if (!entry1.packageName.equals(entry2.packageName) || !entry1.label.equals(entry2.label) || entry1.selected != entry2.selected) {
                    return false;
                }
                return true;
            }
            // Cases 1 to 4 are identical; the number only marks which list this callback serves,
            // not a different rule.
            case 1: {
                ChartBloodOxygenData data1 = (ChartBloodOxygenData) item1;
                ChartBloodOxygenData data2 = (ChartBloodOxygenData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 2: {
                ChartBloodOxygenData data1 = (ChartBloodOxygenData) item1;
                ChartBloodOxygenData data2 = (ChartBloodOxygenData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 3: {
                ChartBloodOxygenData data1 = (ChartBloodOxygenData) item1;
                ChartBloodOxygenData data2 = (ChartBloodOxygenData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 4: {
                ChartBloodOxygenData data1 = (ChartBloodOxygenData) item1;
                ChartBloodOxygenData data2 = (ChartBloodOxygenData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            // Cases 5 to 8 repeat the same reference test on ChartBloodPressureData's model.
            case 5: {
                ChartBloodPressureData data1 = (ChartBloodPressureData) item1;
                ChartBloodPressureData data2 = (ChartBloodPressureData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 6: {
                ChartBloodPressureData data1 = (ChartBloodPressureData) item1;
                ChartBloodPressureData data2 = (ChartBloodPressureData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 7: {
                ChartBloodPressureData data1 = (ChartBloodPressureData) item1;
                ChartBloodPressureData data2 = (ChartBloodPressureData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 8: {
                ChartBloodPressureData data1 = (ChartBloodPressureData) item1;
                ChartBloodPressureData data2 = (ChartBloodPressureData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            // Types 9 and 10 both use equalsAllFields here. In areItemsTheSame, type 10 uses equals
            // instead.
            case 9:
                return ((ContactEntity) item1).equalsAllFields((ContactEntity) item2);
            case 10:
                return ((ContactEntity) item1).equalsAllFields((ContactEntity) item2);
            // Any type above 10 or below 0 reaches here, and matchesEntity decides whether a
            // DndEntity row needs rebinding.
            default:
                return ((DndEntity) item1).matchesEntity((DndEntity) item2);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object item1, Object item2) {
        switch (this.type) {
            case 0:
                // Pairs AppEntry rows by their ApplicationInfo's equals, ignoring label and
                // selected, so changes to those fields are left to areContentsTheSame.
                return ((AppEntry) item1).applicationInfo.equals(((AppEntry) item2).applicationInfo);
            case 1: {
                ChartBloodOxygenData data1 = (ChartBloodOxygenData) item1;
                ChartBloodOxygenData data2 = (ChartBloodOxygenData) item2;
                // Identity and content use the same reference check, so a paired chart row is
                // never rebound; a fresh model object is unpaired and inserted anew.
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 2: {
                ChartBloodOxygenData data1 = (ChartBloodOxygenData) item1;
                ChartBloodOxygenData data2 = (ChartBloodOxygenData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 3: {
                ChartBloodOxygenData data1 = (ChartBloodOxygenData) item1;
                ChartBloodOxygenData data2 = (ChartBloodOxygenData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 4: {
                ChartBloodOxygenData data1 = (ChartBloodOxygenData) item1;
                ChartBloodOxygenData data2 = (ChartBloodOxygenData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 5: {
                ChartBloodPressureData data1 = (ChartBloodPressureData) item1;
                ChartBloodPressureData data2 = (ChartBloodPressureData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 6: {
                ChartBloodPressureData data1 = (ChartBloodPressureData) item1;
                ChartBloodPressureData data2 = (ChartBloodPressureData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 7: {
                ChartBloodPressureData data1 = (ChartBloodPressureData) item1;
                ChartBloodPressureData data2 = (ChartBloodPressureData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 8: {
                ChartBloodPressureData data1 = (ChartBloodPressureData) item1;
                ChartBloodPressureData data2 = (ChartBloodPressureData) item2;
                if (data1.model == data2.model) {
                    return true;
                }
                return false;
            }
            case 9:
                // Type 9 pairs contacts by all fields, so an edited contact is removed and
                // reinserted instead of being rebound in place.
                return ((ContactEntity) item1).equalsAllFields((ContactEntity) item2);
            case 10:
                // Type 10 pairs by ContactEntity.equals; whatever that compares decides pairing,
                // and equalsAllFields then decides whether the paired row is rebound.
                return ((ContactEntity) item1).equals((ContactEntity) item2);
            // DndEntity items match here by id alone, while areContentsTheSame uses matchesEntity.
            default: {
                DndEntity dndEntity1 = (DndEntity) item1;
                DndEntity dndEntity2 = (DndEntity) item2;
                // For example, a DndEntity that is edited but keeps its id stays paired with its
                // old row, and that row is rebound only if matchesEntity returns false.
                if (dndEntity1.getId() == dndEntity2.getId()) {
                    return true;
                }
                return false;
            }
        }
    }
}
