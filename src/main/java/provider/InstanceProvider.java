package provider;

/** Hands out the one object it was made with. */
public final class InstanceProvider implements Provider2 {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
