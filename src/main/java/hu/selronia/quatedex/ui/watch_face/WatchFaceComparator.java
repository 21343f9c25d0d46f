/*
 * Orders two kinds of list items, picked by the constructor used. The set-based constructor sorts
 * JSON watch-face records: records whose key string is in the given set come first, and the rest
 * go by creation time, newest first. The no-argument constructor sorts app entries by label, with
 * empty labels last. That order uses a Collator, which must be stored in argument before the first
 * compare call, since compare casts argument to Collator.
 */
package hu.selronia.quatedex.ui.watch_face;

import java.text.Collator;
import java.util.Comparator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.chooser.AppEntry;
import app.core2.AppComponent;
import app.core2.SharedHolder;

public final class WatchFaceComparator
implements Comparator {
    /**
     * 0 selects the JSON record ordering, any other value the app-entry label ordering.
     */
    public final int comparatorType;
    public Object argument;

    public WatchFaceComparator() {
        this.comparatorType = 1;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.comparatorType) {
            case 0: {
                JSONObject first = (JSONObject) object;
                JSONObject second = (JSONObject) object2;
                int result = 0;
                Set set = (Set) this.argument;
                // Creation time is read from createtime, else createTime, else a fallback key. It
                // is compared as a plain string and negated, so the larger string sorts first.
                try {
                    // A null set puts no record first, so the order falls back to creation time
                    // alone.
                    boolean firstInSet = set != null && set.contains(first.getString(""));
                    boolean secondInSet = set != null && set.contains(second.getString(""));
                    // Entries in the set come first, the rest newest first
                    result = firstInSet && !secondInSet ? -1
                            : !firstInSet && secondInSet ? 1
                            : first.optString("createtime", first.optString("createTime", first.optString("")))
                            .compareTo(second.optString("createtime",
                            second.optString("createTime", second.optString("")))) * -1;
                } catch (JSONException e) {
                    ((AppComponent) SharedHolder.getComponent()).logError("WatchFaceViewModel.setData", e);
                }
                // If reading a key throws, the error is logged and the pair counts as equal (0).
                return result;
            }
            default: {
                AppEntry first = (AppEntry) object;
                AppEntry second = (AppEntry) object2;
                // Example: labels "" and "Clock" give 1, so the unlabelled entry sorts after. Two
                // empty labels fall through to the collator, which ranks them equal.
                if (first.label.isEmpty() && !second.label.isEmpty()) {
                    return 1;
                }
                if (second.label.isEmpty() && !first.label.isEmpty()) {
                    return -1;
                }
                return ((Collator) this.argument).compare(first.label, second.label);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        switch (this.comparatorType) {
            case 0:
                return false;
            default:
                return super.equals(object);
        }
    }

    /**
     * The set may be null; compare then treats every record as outside it.
     */
    public WatchFaceComparator(Set object) {
        this.comparatorType = 0;
        this.argument = object;
    }
}
