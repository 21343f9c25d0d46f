package sort;

import hu.selronia.quatedex.db.SleepEntity;

import java.util.Comparator;

/**
 * Orders the sleep sessions of a fetch by their start, then their end, so that the sessions of one
 * night follow each other. The mode is the caller's comparator id (7: sleep sessions).
 */
public final class EntityComparator implements Comparator<SleepEntity> {

    public final int mode;

    public EntityComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(SleepEntity a, SleepEntity b) {
        int byStart = Long.compare(a.timeStart, b.timeStart);
        return byStart != 0 ? byStart : Long.compare(a.timeEnd, b.timeEnd);
    }
}
