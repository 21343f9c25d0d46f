package app.core2;

/**
 * A watch model's help page and the two class-specific flags that go with it (HelpLinkProvider), taken
 * by the model it belongs to.
 */
public abstract class DeviceType {
    public final Enum watchModel;

    public DeviceType(OptionSource optionSource) {
        watchModel = (Enum) optionSource;
    }

    public abstract boolean isEnabled();

    public abstract boolean isConnected();

    public abstract String getUrlSuffix();

    public abstract String getHelpUrl();
}
