package app.core2;

/** The two kinds of steps whose distance and calories are worked out apart. */
public enum StepType {
    WALK,
    RUN
}
