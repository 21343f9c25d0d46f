package app.core2;

/** The watch model under the name the model's option classes take it by; DeviceModel implements it. */
public interface OptionSource extends WatchConstants {
}
