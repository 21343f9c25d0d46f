package comparators;

import hu.selronia.quatedex.db.ActivityEntity;

import java.util.Comparator;

/**
 * Orders records by their time. Kind 21: activity rows (ActivityEntity.time), earliest first.
 */
public final class TimeComparator implements Comparator<Object> {
    public final int kind;

    public TimeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((ActivityEntity) a).time, ((ActivityEntity) b).time);
    }
}
