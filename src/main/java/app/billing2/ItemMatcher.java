package app.billing2;

import hu.selronia.quatedex.db.ContactEntity;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class ItemMatcher implements Predicate {
    public final int kind;
    public final String text;

    public Predicate and(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$and(this, predicate);
            case 1:
                return Predicate$_CC.$default$and(this, predicate);
            case 2:
                return Predicate$_CC.$default$and(this, predicate);
            default:
                return Predicate$_CC.$default$and(this, predicate);
        }
    }

    public Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$or(this, predicate);
            case 1:
                return Predicate$_CC.$default$or(this, predicate);
            case 2:
                return Predicate$_CC.$default$or(this, predicate);
            default:
                return Predicate$_CC.$default$or(this, predicate);
        }
    }

    public ItemMatcher(String str, int kind) {
        this.kind = kind;
        this.text = str;
    }

    public Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
            case 2:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    @Override // java.util.function.Predicate
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return this.text.equals((String) obj);
            case 1:
                return ((String) obj).startsWith(this.text);
            case 2:
                return ((String) obj).startsWith(this.text);
            default:
                ContactEntity contactEntity = (ContactEntity) obj;
                String lowerCase = contactEntity.getName().toLowerCase();
                String str = this.text;
                return lowerCase.contains(str) || contactEntity.getPhoneNumber().contains(str);
        }
    }
}
