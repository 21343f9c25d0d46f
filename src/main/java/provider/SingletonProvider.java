package provider;

/**
 * Makes its object once, on the first get, through the wrapped provider, and hands out that same
 * object from then on. The wrapped provider is dropped once it has been used.
 */
public final class SingletonProvider implements Provider2 {
    private static final Object UNSET = new Object();

    private volatile Provider2 provider;
    private volatile Object instance = UNSET;

    public SingletonProvider(Provider2 provider) {
        this.provider = provider;
    }

    /** A provider that already is a SingletonProvider is handed back as it is, never wrapped twice. */
    public static Provider2 of(Provider2 provider) {
        if (provider instanceof SingletonProvider) {
            return provider;
        }
        return new SingletonProvider(provider);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
