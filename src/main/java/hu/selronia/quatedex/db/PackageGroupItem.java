/*
 * Links a package name to a group through groupId, and carries an order value and a row id. equals
 * and hashCode look only at id.
 */
package hu.selronia.quatedex.db;

public final class PackageGroupItem {
    public final long groupId;

    public int order;
    public long id;
    public final String packageName;

    @Override
    public boolean equals(Object o) {
        // Two items with the same id are equal even when their package or group differ. Items
        // built with the two-argument constructor all hold id 0, so they compare equal to each
        // other.
        return this == o || (o != null && getClass() == o.getClass() && id == ((PackageGroupItem) o).id);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, which keeps hashCode
        // consistent with equals.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "id: " + id +
                ", group_id: " + groupId+":"+
                ", package: " + this.packageName +
                ", order: " + this.order;
    }

    public PackageGroupItem(long id, long groupId, String packageName) {
        this.id = id;
        this.groupId = groupId;
        this.packageName = packageName;
    }

    public PackageGroupItem(long groupId, String packageName) {
        this.groupId = groupId;
        this.packageName = packageName;
    }
}
