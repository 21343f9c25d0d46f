/*
 * Six sleep stage constants, with enter and exit alongside the stages.
 */
package hu.selronia.quatedex.db;

public enum SleepStage {
    AWAKE,
    LIGHT,
    DEEP,
    REM,
    ENTER,
    EXIT,
}
