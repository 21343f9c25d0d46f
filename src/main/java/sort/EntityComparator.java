package sort;

import hu.selronia.quatedex.db.SleepEntity;

import java.util.Comparator;

/**
 * Orders the sleep sessions of a fetch by their time, then their start and end, so that sessions of
 * the same time follow each other (the fetch keeps the fuller of two); distinct sessions stay
 * distinct keys. The mode is the caller's comparator id (7: sleep sessions).
 */
public final class EntityComparator implements Comparator<SleepEntity> {

    public final int mode;

    public EntityComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(SleepEntity a, SleepEntity b) {
        if (a == b) {
            return 0;
        }
        int order = Long.compare(a.time, b.time);
        if (order == 0) {
            order = Long.compare(a.timeStart, b.timeStart);
        }
        if (order == 0) {
            order = Long.compare(a.timeEnd, b.timeEnd);
        }
        return order != 0 ? order : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    }
}
