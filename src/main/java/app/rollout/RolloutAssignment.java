/*
 * Value object for one rollout assignment: five final fields set once in the constructor, with
 * equality, hashing and text built from all of them. The writer that serializes the same fields is
 * registered for this class by its base class.
 */
package app.rollout;

import text.StringBuilders;

/** A single rollout assignment. */
public final class RolloutAssignment extends RolloutAssignmentBase {

  public final String rolloutId;

  public final String variantId;

  public final String parameterKey;

  public final String parameterValue;

  public final long templateVersion;

  public RolloutAssignment(
      String rolloutId,
      String variantId,
      String parameterKey,
      String parameterValue,
      long templateVersion) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Strings are compared with equals and hashed by calling their methods, so all four string
    // fields must be non-null.
    if (o instanceof RolloutAssignmentBase) {
      RolloutAssignment that = (RolloutAssignment) o;
      return rolloutId.equals(that.rolloutId)
          && variantId.equals(that.variantId)
          && parameterKey.equals(that.parameterKey)
          && parameterValue.equals(that.parameterValue)
          && templateVersion == that.templateVersion;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field hash is XORed in and then multiplied by 1000003 in turn. The long version is
    // folded to an int by XORing its high and low 32 bits, as Long.hashCode does.
    int h = ((((rolloutId.hashCode() ^ 1000003) * 1000003 ^ variantId.hashCode()) * 1000003
        ^ parameterKey.hashCode()) * 1000003 ^ parameterValue.hashCode()) * 1000003;
    return h ^ (int) (templateVersion ^ (templateVersion >>> 32));
  }

  @Override
  public final String toString() {
    return StringBuilders.finish(new StringBuilder("RolloutAssignment{rolloutId=").append(rolloutId)
        .append(", variantId=").append(variantId).append(", parameterKey=").append(parameterKey)
        .append(", parameterValue=").append(parameterValue).append(", templateVersion="),
        templateVersion, "}");
  }

}
