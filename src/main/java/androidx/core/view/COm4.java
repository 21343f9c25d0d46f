package androidx.core.view;

/**
 * Lambda group: the number of the body to run. No body of it is known
 * here; a caller that needs one adds it to run().
 */
public final class COm4 implements Runnable {
    public final int selector;

    public COm4(Object captured, int selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
    }
}
