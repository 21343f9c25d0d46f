package androidx.core.view;

/** Marks the app's merged callback class as a content-info holder (see CoM1_2). */
public interface Com2_2 {
}
