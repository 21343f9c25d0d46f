package lists;

import java.util.List;

/** List access counted from the end. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The n-th element from the end: 1 is the last one. */
    public static <T> T getFromEnd(List<T> list, int n) {
        return list.get(list.size() - n);
    }
}
