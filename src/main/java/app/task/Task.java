package app.task;

/** The running counter animation as its update listener ({@link TaskContext}) receives it. */
public interface Task {
}
