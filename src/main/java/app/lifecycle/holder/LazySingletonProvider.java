package app.lifecycle.holder;

import app.api.ValueFactory;
import app.support.MultiTypeAction;
import di.ProviderModule;

public final class LazySingletonProvider implements ValueFactory {
  /**
   * Volatile so a thread that skips the lock sees a fully built instance.
   */
  public volatile ProviderModule instance;
  public final Object lock;

  // Creates the single instance on first use (double-checked locking).
  @Override
  public final Object createDefault() {
    if (this.instance == null) {
      synchronized (this.lock) {
        // The second check under the lock stops two racing threads from each creating one.
        if (this.instance == null) {
          this.instance = new ProviderModule();
        }
      }
    }
    return this.instance;
  }

  /** The same instance as createDefault, made on first use. */
  public final Object get() {
    return createDefault();
  }

  public LazySingletonProvider(MultiTypeAction source) {
    this.lock = new Object();
  }
}
