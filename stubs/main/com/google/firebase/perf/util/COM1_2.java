// Stand-in for firebase-perf's optional value (firebase-perf is not served): holds a value or nothing.
package com.google.firebase.perf.util;

public final class COM1_2 {
    public final Object value;

    public COM1_2() {
        this.value = null;
    }

    public COM1_2(Object value) {
        this.value = value;
    }
}
