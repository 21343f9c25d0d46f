package bridge;

/** A native module that answers numbered requests (JNI). */
public interface ModuleInstance {
    <T> T call(int request, Object... params);
}
