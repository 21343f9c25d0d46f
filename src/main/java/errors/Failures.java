package errors;

import java.util.List;

/** Failures raised where the code meets a list element that it has no way to handle. */
public final class Failures {
    private Failures() {
    }

    /** The failure for the element at index of list, which nothing can handle. */
    public static RuntimeException atIndex(List<?> list, int index) {
        return new IllegalStateException("Unhandled element at " + index + ": " + list.get(index));
    }
}
