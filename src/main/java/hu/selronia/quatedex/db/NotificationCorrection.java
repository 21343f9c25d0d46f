/*
 * Holds one find-and-replace pair with its own id and the id of its group, compared and hashed by
 * id alone.
 */
package hu.selronia.quatedex.db;

public final class NotificationCorrection {
    public long id;
    public long groupId;

    public String find;
    public String replace;

    public NotificationCorrection(String find, String replace, long id, long groupid) {
        this.id = id;
        this.groupId = groupid;
        this.find = find;
        this.replace = replace;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        NotificationCorrection that = (NotificationCorrection) o;

        // Only id is compared, so two corrections with the same id but different find or replace
        // text are equal.
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, consistent with
        // equals using id alone.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "NotificationCorrectionEntity{"
                + "id=" + id
                + ", group_id=" + groupId
                + ", find='" + find + '\''
                + ", replace='" + replace + '\''
                + '}';
    }
}
