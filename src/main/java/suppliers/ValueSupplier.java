package suppliers;

/** Supplies a value. */
public interface ValueSupplier {

  /** Returns the value. */
  Object get();
}
