package checks;

/**
 * A check which is always enabled.
 */
public final class AlwaysTrueCheck implements ConditionCheck {
  @Override
  public final boolean isEnabled() {
    // Returns true on every call and holds no state.
    return true;
  }
}
