/*
 * A predicate holding one string, whose test depends on kind: kind 0 is exact equality, kinds 1
 * and 2 are prefix matches, and other kinds search a contact's name and phone number.
 * PurchaseAdapter uses kind 0 with anyMatch to ask whether a product id is in the known id list.
 */
package app.billing2;

import hu.selronia.quatedex.db.ContactEntity;


import java.util.function.Predicate;

public final class ItemMatcher implements Predicate {
    public final int kind;
    public final String text;

    /**
     * and, or and negate all delegate to the interface defaults, so composing predicates works the
     * same for every kind.
     */
    public Predicate and(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate.super.and(predicate);
            case 1:
                return Predicate.super.and(predicate);
            case 2:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    public Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate.super.or(predicate);
            case 1:
                return Predicate.super.or(predicate);
            case 2:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    public ItemMatcher(String str, int kind) {
        this.kind = kind;
        this.text = str;
    }

    public Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override // java.util.function.Predicate
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // equals is called on the stored text, so a null element gives false rather than
                // an exception.
                return this.text.equals((String) obj);
            case 1:
                return ((String) obj).startsWith(this.text);
            case 2:
                return ((String) obj).startsWith(this.text);
            default:
                // Only the name is lowercased, not text, so text must already be lowercase for a
                // case-free name match: "ann" matches "Anna", but "Ann" does not. The phone number
                // is checked as-is.
                ContactEntity contactEntity = (ContactEntity) obj;
                String lowerCase = contactEntity.getName().toLowerCase();
                String str = this.text;
                return lowerCase.contains(str) || contactEntity.getPhoneNumber().contains(str);
        }
    }
}
