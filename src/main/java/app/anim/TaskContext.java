package app.anim;

/** The running counter animation as its update listener ({@link UpdateListener}) receives it. */
public interface TaskContext {
}
