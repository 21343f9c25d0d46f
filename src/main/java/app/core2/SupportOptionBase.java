package app.core2;

/** What a watch model's class offers beyond the basics (pulse, workouts) and its web page; see DeviceSupportOption. */
public abstract class SupportOptionBase {
    public final Enum deviceType;

    public SupportOptionBase(OptionSource optionSource) {
        deviceType = (Enum) optionSource;
    }

    public abstract boolean isPulseSupported();

    public abstract boolean isWorkoutSupported();

    public abstract String getWebUrl();

    public abstract String getSubtitle();
}
