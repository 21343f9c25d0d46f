package modules;

/** The module that the registry hands out to the dependency graph (SwitchProvider id 0). */
public interface ModuleInstance {
}
