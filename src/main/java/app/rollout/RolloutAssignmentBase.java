package app.rollout;

import encoding.AutoGsonAdapterRegistry;

public abstract class RolloutAssignmentBase {
    public static final int VERSION = 0;

    static {
        // Registers the same writer for the base and the concrete assignment class.
        AutoGsonAdapterRegistry registry = new AutoGsonAdapterRegistry();
        RolloutAssignmentWriter writer = RolloutAssignmentWriter.INSTANCE;
        // One writer instance serves both the base type and the concrete assignment class.
        registry.register(RolloutAssignmentBase.class, writer);
        registry.register(RolloutAssignment.class, writer);
    }
}
