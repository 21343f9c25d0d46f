// Stand-in for firebase-perf's optional value (firebase-perf is not served): a value or nothing, which nothing here
// reads, so it keeps none.
package com.google.firebase.perf.util;

public final class COM1_2 {
    public COM1_2() {
    }

    public COM1_2(Object value) {
    }
}
