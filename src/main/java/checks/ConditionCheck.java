package checks;

/** A check that yields a boolean state. */
public interface ConditionCheck {

  /** Returns {@code true} if the state is enabled and {@code false} if it is not. */
  boolean isEnabled();
}
