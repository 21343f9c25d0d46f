package app.core2;

/**
 * Works out the distance and calories of counted steps for the paired watch model (its
 * DeviceSupportBase), as the settings hand it out to the watch fetch.
 */
public interface StepMetrics {

    float calculateDistance(StepType type, int steps, int gender, int age, int hours);

    float calculateCalories(StepType type, int steps, int gender, int age, int hours);
}
