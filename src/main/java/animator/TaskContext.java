package animator;

/** The running counter animation as its update listener ({@link ChangeListener}) receives it. */
public interface TaskContext {
}
