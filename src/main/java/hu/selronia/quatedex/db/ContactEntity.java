/*
 * Holds one contact as a serializable row value: name, phone number, an optional lookup key, a
 * mutable sort order and an id. Identity rests on the id alone, since equals and hashCode read
 * only it. equalsAllFields compares every field.
 */
package hu.selronia.quatedex.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import java.io.Serializable;

public class ContactEntity implements Serializable {
    @NonNull
    private long id;

    @NonNull
    private String name;

    @NonNull
    private String phoneNumber;

    @Nullable
    private String lookupKey;

    @NonNull
    private int _order;

    /**
     * This constructor leaves id at 0, so any two contacts built with it are equal under equals
     * until an id is assigned.
     */
    public ContactEntity(@NonNull String name, @NonNull String phoneNumber, @Nullable String lookupKey, @NonNull int _order) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.lookupKey = lookupKey;
        this._order = _order;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactEntity that = (ContactEntity) o;
        return id == that.id;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves. For id 4294967298, id >>> 32 is
        // 1, and the low 32 bits of 4294967298 ^ 1 give 3.
        return (int) (id ^ (id >>> 32));
    }

    public int getOrder() {
        return _order;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean equalsAllFields(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContactEntity that = (ContactEntity) o;

        if (id != that.id) return false;
        // name and phoneNumber are compared by calling equals on this object's values, so a null
        // there throws. lookupKey may be null on either side.
        if (!name.equals(that.name)) return false;
        if (!phoneNumber.equals(that.phoneNumber)) return false;
        if (_order != that._order) return false;
        return Objects.equals(lookupKey, that.lookupKey);
    }

    @Override
    public String toString() {
        return "ContactEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", lookupKey='" + lookupKey + '\'' +
                ", _order=" + _order +
                '}';
    }

    public void setOrder(int anInt) {
        this._order = anInt;
    }

    public ContactEntity(long id, @NonNull String name, @NonNull String phoneNumber, @Nullable String lookupKey,
            @NonNull int _order) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.lookupKey = lookupKey;
        this._order = _order;
    }
}
