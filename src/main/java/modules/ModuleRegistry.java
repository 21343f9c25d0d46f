package modules;

/** Holds the registered module; value stays null until a module is registered. */
public final class ModuleRegistry {
    public static final ModuleRegistry instance = new ModuleRegistry();

    public volatile Object value;
}
