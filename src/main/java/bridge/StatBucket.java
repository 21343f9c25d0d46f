package bridge;

import hu.selronia.quatedex.jni.JNI;

/** Holds the one JNI instance that JNI.getInstance() hands out. */
public final class StatBucket {
    public static final JNI instance = new JNI();

    private StatBucket() {
    }
}
