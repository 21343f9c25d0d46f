package androidx.appcompat.widget;

/**
 * A scroll container's fling target as the app's merged callback class serves it: stop the running
 * fling, start one at a velocity (false when nothing starts), and the scroll factor to scale by.
 */
public interface coM7_2 {
    void class_();

    boolean private_(float velocity);

    float synchronized_();
}
