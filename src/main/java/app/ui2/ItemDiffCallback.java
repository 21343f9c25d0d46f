/*
 * Supplies RecyclerView's DiffUtil with equality rules for many list item types, with the type
 * chosen by the kind number given at construction. DiffUtil calls areItemsTheSame to pair old and
 * new entries, and then calls areContentsTheSame only for paired entries, where false means the
 * row is bound again. Both methods switch on the same kind, so a change to one kind's branch must
 * be matched in the other. Each branch casts both arguments to its kind's type, so items of
 * another type throw ClassCastException. The class keeps no state beyond kind.
 */
package app.ui2;

import android.util.Log;

import app.core2.ItemState;
import app.core2.SharedHolder;
import chart.data.ChartPulseData;
import chart.data.ChartStepData;
import chart.data.ChartWorkoutData;
import chart.data.SleepChartData;
import com.android.billingclient.api.ProductDetails;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.model.WatchFaceColor;
import hu.selronia.quatedex.model.WatchFaceModel;
import watchface.SectionLabel;
import watchface.WatchFaceElement2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    // Selects which item type this callback compares.
    public final int kind;

    /**
     * Values 0 to 28 pick explicit branches in both methods; any other value, negative ones
     * included, reaches the default alarm branch.
     */
    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Returning false makes DiffUtil report the matched item as changed, so its row is rebound.
     * The local same is used only by kind 28.
     */
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        boolean same;
        switch (this.kind) {
            case 0:
                return ((ItemState) obj).equals((ItemState) obj2);
            case 1:
                SettingItem diffItem = (SettingItem) obj;
                SettingItem diffItem2 = (SettingItem) obj2;
                // getClass() serves only as a null check: a null first item throws
                // NullPointerException here before any comparison.
                diffItem.getClass();
                // Identical references are equal without reading visible, and a null second item
                // is never equal.
                if (diffItem == diffItem2) {
                    return true;
                }
                if (diffItem2 == null) {
                    return false;
                }
                // Contents are the kind plus the visibility flag; both visible values are unboxed,
                // so each must hold a non-null Boolean or this throws. Example: same kind with
                // visible true against false gives false, and the row is rebound.
                if (diffItem.kind == diffItem2.kind && ((Boolean) diffItem.visible.getValue()).booleanValue() == ((Boolean) diffItem2.visible.getValue()).booleanValue()) {
                    return true;
                }
                return false;
            case 2:
                // Contents use equalsDeep while areItemsTheSame uses plain equals; reminders (kind
                // 8, matched by id) split the same way, while alarms use equalsDeep in both
                // methods.
                return ((NotificationGroupEntity) obj).equalsDeep((NotificationGroupEntity) obj2);
            case 3:
                ChartPulseData chartPulseData = (ChartPulseData) obj;
                ChartPulseData chartPulseData2 = (ChartPulseData) obj2;
                // Chart rows compare contents with equals (these classes keep Object's), while
                // areItemsTheSame matches by period: a row built anew is bound again. The same
                // applies to kinds 4 to 20.
                if (chartPulseData.equals(chartPulseData2)) {
                    return true;
                }
                return false;
            case 4:
                ChartPulseData chartPulseData3 = (ChartPulseData) obj;
                ChartPulseData chartPulseData4 = (ChartPulseData) obj2;
                if (chartPulseData3.equals(chartPulseData4)) {
                    return true;
                }
                return false;
            case 5:
                ChartPulseData chartPulseData5 = (ChartPulseData) obj;
                ChartPulseData chartPulseData6 = (ChartPulseData) obj2;
                if (chartPulseData5.equals(chartPulseData6)) {
                    return true;
                }
                return false;
            case 6:
                ChartPulseData chartPulseData7 = (ChartPulseData) obj;
                ChartPulseData chartPulseData8 = (ChartPulseData) obj2;
                if (chartPulseData7.equals(chartPulseData8)) {
                    return true;
                }
                return false;
            case 7:
                // Product details use the same equals test in both methods, so a matched pair is
                // always equal in contents too; a change never shows as a rebind, only as a
                // removal plus an insertion.
                return ((ProductDetails) obj).equals((ProductDetails) obj2);
            case 8:
                return ((ReminderEntity) obj).equalsDeep((ReminderEntity) obj2);
            case 9:
                SleepChartData sleepChartData = (SleepChartData) obj;
                SleepChartData sleepChartData2 = (SleepChartData) obj2;
                if (sleepChartData.equals(sleepChartData2)) {
                    return true;
                }
                return false;
            case 10:
                SleepChartData sleepChartData3 = (SleepChartData) obj;
                SleepChartData sleepChartData4 = (SleepChartData) obj2;
                if (sleepChartData3.equals(sleepChartData4)) {
                    return true;
                }
                return false;
            case 11:
                SleepChartData sleepChartData5 = (SleepChartData) obj;
                SleepChartData sleepChartData6 = (SleepChartData) obj2;
                if (sleepChartData5.equals(sleepChartData6)) {
                    return true;
                }
                return false;
            case 12:
                SleepChartData sleepChartData7 = (SleepChartData) obj;
                SleepChartData sleepChartData8 = (SleepChartData) obj2;
                if (sleepChartData7.equals(sleepChartData8)) {
                    return true;
                }
                return false;
            case 13:
                ChartStepData chartStepData = (ChartStepData) obj;
                ChartStepData chartStepData2 = (ChartStepData) obj2;
                if (chartStepData.equals(chartStepData2)) {
                    return true;
                }
                return false;
            case 14:
                ChartStepData chartStepData3 = (ChartStepData) obj;
                ChartStepData chartStepData4 = (ChartStepData) obj2;
                if (chartStepData3.equals(chartStepData4)) {
                    return true;
                }
                return false;
            case 15:
                ChartStepData chartStepData5 = (ChartStepData) obj;
                ChartStepData chartStepData6 = (ChartStepData) obj2;
                if (chartStepData5.equals(chartStepData6)) {
                    return true;
                }
                return false;
            case 16:
                ChartStepData chartStepData7 = (ChartStepData) obj;
                ChartStepData chartStepData8 = (ChartStepData) obj2;
                if (chartStepData7.equals(chartStepData8)) {
                    return true;
                }
                return false;
            case 17:
                ChartWorkoutData chartWorkoutData = (ChartWorkoutData) obj;
                ChartWorkoutData chartWorkoutData2 = (ChartWorkoutData) obj2;
                if (chartWorkoutData.equals(chartWorkoutData2)) {
                    return true;
                }
                return false;
            case 18:
                ChartWorkoutData chartWorkoutData3 = (ChartWorkoutData) obj;
                ChartWorkoutData chartWorkoutData4 = (ChartWorkoutData) obj2;
                if (chartWorkoutData3.equals(chartWorkoutData4)) {
                    return true;
                }
                return false;
            case 19:
                ChartWorkoutData chartWorkoutData5 = (ChartWorkoutData) obj;
                ChartWorkoutData chartWorkoutData6 = (ChartWorkoutData) obj2;
                if (chartWorkoutData5.equals(chartWorkoutData6)) {
                    return true;
                }
                return false;
            case 20:
                ChartWorkoutData chartWorkoutData7 = (ChartWorkoutData) obj;
                ChartWorkoutData chartWorkoutData8 = (ChartWorkoutData) obj2;
                if (chartWorkoutData7.equals(chartWorkoutData8)) {
                    return true;
                }
                return false;
            case 21:
                // Colors are matched by reference in areItemsTheSame, so this equals runs only on
                // identical references.
                return ((WatchFaceColor) obj).equals((WatchFaceColor) obj2);
            case 22:
                // Kinds 22 and 27 compare whole entries, and Map.Entry equals compares both key
                // and value, so a changed value under the same key rebinds the row.
                return ((Map.Entry) obj).equals((Map.Entry) obj2);
            case 23:
                // Null values are handled case by case: both null gives true, only the first null
                // gives false, only the second null fails the next test and gives false, and two
                // non-null values use WatchFaceModel equals. Example: values M and null pass the
                // first two tests, then fail the third because entry2's value is null, so the
                // branch returns false.
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                if (entry.getValue() == null && entry2.getValue() == null) {
                    return true;
                }
                if (entry.getValue() == null && entry2.getValue() != null) {
                    return false;
                }
                // Here the first value is known to be non-null, so this test holds exactly when
                // the second value is non-null too.
                if (entry.getValue() == null || entry2.getValue() != null) {
                    return ((WatchFaceModel) entry.getValue()).equals(entry2.getValue());
                }
                return false;
            case 24:
                SectionLabel sectionLabel = (SectionLabel) obj;
                SectionLabel sectionLabel2 = (SectionLabel) obj2;
                // Section labels compare only their resource image: two null images count as
                // equal, and a non-null image against null gives false through equals.
                if (sectionLabel.getResourceImage() != null) {
                    return sectionLabel.getResourceImage().equals(sectionLabel2.getResourceImage());
                }
                return sectionLabel2.getResourceImage() == null;
            case 25:
                // Strings compare by value in both methods, so kind 25 never reports a change,
                // only insertions and removals.
                return ((String) obj).equals((String) obj2);
            case 26:
                WatchFaceElement2 watchFaceElement2 = (WatchFaceElement2) obj;
                WatchFaceElement2 watchFaceElement22 = (WatchFaceElement2) obj2;
                // Watch face elements use the same null-tolerant image test as section labels.
                if (watchFaceElement2.getResourceImage() != null) {
                    return watchFaceElement2.getResourceImage().equals(watchFaceElement22.getResourceImage());
                }
                return watchFaceElement22.getResourceImage() == null;
            case 27:
                return ((Map.Entry) obj).equals((Map.Entry) obj2);
            case 28:
                try {
                    // Items are JSON objects compared by their id string; getString throws
                    // JSONException when id is absent, which is logged and treated as not equal.
                    // Because both methods test only the id, a changed object with the same id is
                    // never rebound.
                    if (((JSONObject) obj).getString("id").equals(((JSONObject) obj2).getString("id")) != false) {
                        same = true;
                        return same;
                    }
                } catch (JSONException e) {
                    Log.e("QuateDex", "WatchFaceFragment.areItemsTheSame() ", e);
                }
                same = false;
                return same;
            default:
                // Alarms use equalsDeep in both methods, so an alarm whose contents change is not
                // matched at all and appears as a removal plus an insertion rather than a rebind.
                return ((AlarmEntity) obj).equalsDeep((AlarmEntity) obj2);
        }
    }

    /**
     * Decides whether two entries stand for the same item, which lets DiffUtil detect moves; only
     * pairs that return true are passed to areContentsTheSame.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Item states match only as the same object, so an equal but newly built state is
                // seen as removed and inserted.
                if (((ItemState) obj) == ((ItemState) obj2)) {
                    return true;
                }
                return false;
            case 1:
                SettingItem diffItem = (SettingItem) obj;
                SettingItem diffItem2 = (SettingItem) obj2;
                // Settings match on kind alone, which leaves visibility to areContentsTheSame.
                if (diffItem.kind == diffItem2.kind) {
                    return true;
                }
                return false;
            case 2:
                return ((NotificationGroupEntity) obj).equals((NotificationGroupEntity) obj2);
            case 3:
                ChartPulseData chartPulseData = (ChartPulseData) obj;
                ChartPulseData chartPulseData2 = (ChartPulseData) obj2;
                // Kinds 3 to 6, 9 to 12, 13 to 16 and 17 to 20 each share one chart class and
                // identical logic; within a group only the cast differs.
                if (chartPulseData.period == chartPulseData2.period) {
                    return true;
                }
                return false;
            case 4:
                ChartPulseData chartPulseData3 = (ChartPulseData) obj;
                ChartPulseData chartPulseData4 = (ChartPulseData) obj2;
                if (chartPulseData3.period == chartPulseData4.period) {
                    return true;
                }
                return false;
            case 5:
                ChartPulseData chartPulseData5 = (ChartPulseData) obj;
                ChartPulseData chartPulseData6 = (ChartPulseData) obj2;
                if (chartPulseData5.period == chartPulseData6.period) {
                    return true;
                }
                return false;
            case 6:
                ChartPulseData chartPulseData7 = (ChartPulseData) obj;
                ChartPulseData chartPulseData8 = (ChartPulseData) obj2;
                if (chartPulseData7.period == chartPulseData8.period) {
                    return true;
                }
                return false;
            case 7:
                return ((ProductDetails) obj).equals((ProductDetails) obj2);
            case 8:
                // Reminders match by getId compared with ==, so an edited reminder keeps its row
                // and equalsDeep then decides whether it is rebound.
                if (((ReminderEntity) obj).getId() == ((ReminderEntity) obj2).getId()) {
                    return true;
                }
                return false;
            case 9:
                SleepChartData sleepChartData = (SleepChartData) obj;
                SleepChartData sleepChartData2 = (SleepChartData) obj2;
                if (sleepChartData.period == sleepChartData2.period) {
                    return true;
                }
                return false;
            case 10:
                SleepChartData sleepChartData3 = (SleepChartData) obj;
                SleepChartData sleepChartData4 = (SleepChartData) obj2;
                if (sleepChartData3.period == sleepChartData4.period) {
                    return true;
                }
                return false;
            case 11:
                SleepChartData sleepChartData5 = (SleepChartData) obj;
                SleepChartData sleepChartData6 = (SleepChartData) obj2;
                if (sleepChartData5.period == sleepChartData6.period) {
                    return true;
                }
                return false;
            case 12:
                SleepChartData sleepChartData7 = (SleepChartData) obj;
                SleepChartData sleepChartData8 = (SleepChartData) obj2;
                if (sleepChartData7.period == sleepChartData8.period) {
                    return true;
                }
                return false;
            case 13:
                ChartStepData chartStepData = (ChartStepData) obj;
                ChartStepData chartStepData2 = (ChartStepData) obj2;
                if (chartStepData.period == chartStepData2.period) {
                    return true;
                }
                return false;
            case 14:
                ChartStepData chartStepData3 = (ChartStepData) obj;
                ChartStepData chartStepData4 = (ChartStepData) obj2;
                if (chartStepData3.period == chartStepData4.period) {
                    return true;
                }
                return false;
            case 15:
                ChartStepData chartStepData5 = (ChartStepData) obj;
                ChartStepData chartStepData6 = (ChartStepData) obj2;
                if (chartStepData5.period == chartStepData6.period) {
                    return true;
                }
                return false;
            case 16:
                ChartStepData chartStepData7 = (ChartStepData) obj;
                ChartStepData chartStepData8 = (ChartStepData) obj2;
                if (chartStepData7.period == chartStepData8.period) {
                    return true;
                }
                return false;
            case 17:
                ChartWorkoutData chartWorkoutData = (ChartWorkoutData) obj;
                ChartWorkoutData chartWorkoutData2 = (ChartWorkoutData) obj2;
                if (chartWorkoutData.period == chartWorkoutData2.period) {
                    return true;
                }
                return false;
            case 18:
                ChartWorkoutData chartWorkoutData3 = (ChartWorkoutData) obj;
                ChartWorkoutData chartWorkoutData4 = (ChartWorkoutData) obj2;
                if (chartWorkoutData3.period == chartWorkoutData4.period) {
                    return true;
                }
                return false;
            case 19:
                ChartWorkoutData chartWorkoutData5 = (ChartWorkoutData) obj;
                ChartWorkoutData chartWorkoutData6 = (ChartWorkoutData) obj2;
                if (chartWorkoutData5.period == chartWorkoutData6.period) {
                    return true;
                }
                return false;
            case 20:
                ChartWorkoutData chartWorkoutData7 = (ChartWorkoutData) obj;
                ChartWorkoutData chartWorkoutData8 = (ChartWorkoutData) obj2;
                if (chartWorkoutData7.period == chartWorkoutData8.period) {
                    return true;
                }
                return false;
            case 21:
                // Reference identity only: a color rebuilt with equal values counts as a different
                // item.
                if (((WatchFaceColor) obj) == ((WatchFaceColor) obj2)) {
                    return true;
                }
                return false;
            case 22:
                // The key is cast to String and equals is called on it, so it must be non-null;
                // the value is ignored here and checked by areContentsTheSame. Kinds 23 and 27
                // follow the same key rule.
                if (((String) ((Map.Entry) obj).getKey()).equals(((Map.Entry) obj2).getKey())) {
                    return true;
                }
                return false;
            case 23:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                if (((String) entry.getKey()).equals(entry2.getKey())) {
                    return true;
                }
                return false;
            case 24:
                SectionLabel sectionLabel = (SectionLabel) obj;
                SectionLabel sectionLabel2 = (SectionLabel) obj2;
                // The label text is resolved through SharedHolder for both items and compared with
                // equals, so the first label must not be null; items with the same label text
                // count as one item even if their images differ, and areContentsTheSame then
                // reports the difference.
                if (sectionLabel.getLabel(SharedHolder.getFirstAsCom3OrNull()).equals(sectionLabel2.getLabel(SharedHolder.getFirstAsCom3OrNull()))) {
                    return true;
                }
                return false;
            case 25:
                return ((String) obj).equals((String) obj2);
            case 26:
                // Elements match by getTitleResId alone; the image is left to areContentsTheSame.
                if (((WatchFaceElement2) obj).getTitleResId() == ((WatchFaceElement2) obj2).getTitleResId()) {
                    return true;
                }
                return false;
            case 27:
                Map.Entry entry3 = (Map.Entry) obj;
                Map.Entry entry4 = (Map.Entry) obj2;
                if (((String) entry3.getKey()).equals(entry4.getKey())) {
                    return true;
                }
                return false;
            case 28:
                try {
                    // Same id test as in areContentsTheSame; a missing id logs the exception, and
                    // the pair is treated as different items.
                    if (((JSONObject) obj).getString("id").equals(((JSONObject) obj2).getString("id")) != false) {
                        return true;
                    }
                } catch (JSONException e) {
                    Log.e("QuateDex", "WatchFaceFragment.areItemsTheSame() ", e);
                }
                return false;
            default:
                return ((AlarmEntity) obj).equalsDeep((AlarmEntity) obj2);
        }
    }
}
