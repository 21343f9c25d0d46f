package app.core2;

/**
 * What the paired watch offers to the health screens, read from its device type: workouts (the
 * workout settings menu, the workout steps in the day chart) and the distance and calorie goal
 * types beside the step goal. With no watch known every feature is off.
 */
public final class DeviceFeatures {
    private final WatchConstants device;

    public DeviceFeatures(WatchConstants device) {
        this.device = device;
    }

    public boolean isWorkoutMenuEnabled() {
        return device != null && device.supportsDataType(DataType.WORKOUT);
    }

    public boolean isWorkoutStepsEnabled() {
        return device != null && device.supportsDataType(DataType.WORKOUT);
    }

    public boolean isGoalTypesEnabled() {
        return device != null && device.supportsDataType(DataType.ACTIVITY);
    }
}
