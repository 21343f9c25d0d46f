package io.reactivex.rxjava3.internal.queue;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A node of a linked queue with many producers and one consumer: it links to the next node and
 * holds one value until the consumer takes it (throws_ hands the value back and clears it).
 */
public final class Com1_2 extends AtomicReference<Com1_2> {
    private Object value;

    public Com1_2() {
    }

    public Com1_2(Object value) {
        this.value = value;
    }

    public Object throws_() {
        Object current = value;
        value = null;
        return current;
    }
}
