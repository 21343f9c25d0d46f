/*
 * Tests a value against one of several fixed rules, picked by the integer kind given at
 * construction, so one class serves as the filter for setting items, Booleans, single Integers and
 * lists of Integers. test switches on kind and casts its argument to the type that rule expects. A
 * value of the wrong type throws ClassCastException, and a null value fails when it is unboxed or
 * its members are read. and, or and negate hand off to the Predicate interface defaults, so any
 * combined predicate still calls this test.
 */
package app.ui2;


import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    /**
     * Picks the rule used by test. Values 0 to 28 have their own cases, and any other value,
     * negative ones included, falls to the default check for the range 0..2.
     */
    public final int kind;

    public FilterPredicate(int i) {
        this.kind = i;
    }

    /**
     * Uses the interface default, so the combined predicate calls this test first and the given
     * one only when this test returns true.
     */
    public final Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    /**
     * Every kind, listed or not, returns the interface default: a predicate whose result is the
     * opposite of test. For example, kind 6 negated accepts 0 and 3 but rejects 1.
     */
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            case 5:
                return Predicate.super.negate();
            case 6:
                return Predicate.super.negate();
            case 7:
                return Predicate.super.negate();
            case 8:
                return Predicate.super.negate();
            case 9:
                return Predicate.super.negate();
            case 10:
                return Predicate.super.negate();
            case 11:
                return Predicate.super.negate();
            case 12:
                return Predicate.super.negate();
            case 13:
                return Predicate.super.negate();
            case 14:
                return Predicate.super.negate();
            case 15:
                return Predicate.super.negate();
            case 16:
                return Predicate.super.negate();
            case 17:
                return Predicate.super.negate();
            case 18:
                return Predicate.super.negate();
            case 19:
                return Predicate.super.negate();
            case 20:
                return Predicate.super.negate();
            case 21:
                return Predicate.super.negate();
            case 22:
                return Predicate.super.negate();
            case 23:
                return Predicate.super.negate();
            case 24:
                return Predicate.super.negate();
            case 25:
                return Predicate.super.negate();
            case 26:
                return Predicate.super.negate();
            case 27:
                return Predicate.super.negate();
            case 28:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    /**
     * Uses the interface default, so the given predicate is consulted only when this test returns
     * false.
     */
    public final Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Result shared by the list rules. It starts true, so an empty list passes, and it turns
        // false at the first element outside 0..2.
        boolean z = true;
        switch (this.kind) {
            // Kinds 0, 1 and 2 all read the item's visible flag. If that flag holds null, unboxing
            // it throws NullPointerException.
            case 0:
                return ((Boolean) ((SettingItem) obj).visible.getValue()).booleanValue();
            case 1:
                return ((Boolean) ((SettingItem) obj).visible.getValue()).booleanValue();
            case 2:
                return ((Boolean) ((SettingItem) obj).visible.getValue()).booleanValue();
            case 3:
                // Accepts every value, but the cast still rejects anything that is not an Integer.
                Integer integer = (Integer) obj;
                return true;
            case 4:
                // Passes the Boolean through unchanged, so the argument itself is the answer.
                return ((Boolean) obj).booleanValue();
            // Both ends of the range are included: 0 and 2 pass, while -1 and 3 fail.
            case 5:
                return ((Integer) obj).intValue() >= 0 && ((Integer) obj).intValue() <= 2;
            // Accepts only 1 and 2; 0 fails here even though kind 5 accepts it.
            case 6:
                return ((Integer) obj).intValue() >= 1 && ((Integer) obj).intValue() <= 2;
            case 7:
                // Stops at the first element outside 0..2. For [0, 2, 1] every element passes and
                // the result is true. For [1, 3, 0] the loop breaks at 3 and never reads the 0.
                for (Integer intValue : (List<Integer>) obj) {
                    int intValue2 = intValue.intValue();
                    if (intValue2 < 0 || intValue2 > 2) {
                        z = false;
                        break;
                    }
                }
                return z;
            // Kinds 8, 11, 14, 17, 20, 23 and 26, and the default branch, apply the same 0..2
            // check as kind 5.
            case 8:
                return ((Integer) obj).intValue() >= 0 && ((Integer) obj).intValue() <= 2;
            // Kinds 9, 12, 15, 18, 21, 24 and 27 apply the same 1..2 check as kind 6.
            case 9:
                return ((Integer) obj).intValue() >= 1 && ((Integer) obj).intValue() <= 2;
            case 10:
                // Kinds 10, 13, 16, 19, 22, 25 and 28 repeat kind 7's loop over a raw List. Each
                // element is cast on its own, so a null or non-Integer element throws only when
                // the loop reaches it.
                Iterator it = ((List) obj).iterator();
                while (it.hasNext()) {
                    int intValue3 = ((Integer) it.next()).intValue();
                    if (intValue3 < 0 || intValue3 > 2) {
                        z = false;
                        break;
                    }
                }
                return z;
            case 11:
                return ((Integer) obj).intValue() >= 0 && ((Integer) obj).intValue() <= 2;
            case 12:
                return ((Integer) obj).intValue() >= 1 && ((Integer) obj).intValue() <= 2;
            case 13:
                Iterator it2 = ((List) obj).iterator();
                while (it2.hasNext()) {
                    int intValue4 = ((Integer) it2.next()).intValue();
                    if (intValue4 < 0 || intValue4 > 2) {
                        z = false;
                        break;
                    }
                }
                return z;
            case 14:
                return ((Integer) obj).intValue() >= 0 && ((Integer) obj).intValue() <= 2;
            case 15:
                return ((Integer) obj).intValue() >= 1 && ((Integer) obj).intValue() <= 2;
            case 16:
                Iterator it3 = ((List) obj).iterator();
                while (it3.hasNext()) {
                    int intValue5 = ((Integer) it3.next()).intValue();
                    if (intValue5 < 0 || intValue5 > 2) {
                        z = false;
                        break;
                    }
                }
                return z;
            case 17:
                return ((Integer) obj).intValue() >= 0 && ((Integer) obj).intValue() <= 2;
            case 18:
                return ((Integer) obj).intValue() >= 1 && ((Integer) obj).intValue() <= 2;
            case 19:
                Iterator it4 = ((List) obj).iterator();
                while (it4.hasNext()) {
                    int intValue6 = ((Integer) it4.next()).intValue();
                    if (intValue6 < 0 || intValue6 > 2) {
                        z = false;
                        break;
                    }
                }
                return z;
            case 20:
                return ((Integer) obj).intValue() >= 0 && ((Integer) obj).intValue() <= 2;
            case 21:
                return ((Integer) obj).intValue() >= 1 && ((Integer) obj).intValue() <= 2;
            case 22:
                Iterator it5 = ((List) obj).iterator();
                while (it5.hasNext()) {
                    int intValue7 = ((Integer) it5.next()).intValue();
                    if (intValue7 < 0 || intValue7 > 2) {
                        z = false;
                        break;
                    }
                }
                return z;
            case 23:
                return ((Integer) obj).intValue() >= 0 && ((Integer) obj).intValue() <= 2;
            case 24:
                return ((Integer) obj).intValue() >= 1 && ((Integer) obj).intValue() <= 2;
            case 25:
                Iterator it6 = ((List) obj).iterator();
                while (it6.hasNext()) {
                    int intValue8 = ((Integer) it6.next()).intValue();
                    if (intValue8 < 0 || intValue8 > 2) {
                        z = false;
                        break;
                    }
                }
                return z;
            case 26:
                return ((Integer) obj).intValue() >= 0 && ((Integer) obj).intValue() <= 2;
            case 27:
                return ((Integer) obj).intValue() >= 1 && ((Integer) obj).intValue() <= 2;
            case 28:
                Iterator it7 = ((List) obj).iterator();
                while (it7.hasNext()) {
                    int intValue9 = ((Integer) it7.next()).intValue();
                    if (intValue9 < 0 || intValue9 > 2) {
                        z = false;
                        break;
                    }
                }
                return z;
            // Any kind above 28 or below 0 lands here and gets the 0..2 range check.
            default:
                return ((Integer) obj).intValue() >= 0 && ((Integer) obj).intValue() <= 2;
        }
    }
}
