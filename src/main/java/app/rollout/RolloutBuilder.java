/*
 * Builds a RolloutAssignment only when all five values are set, and otherwise throws an exception
 * naming each missing one.
 */
package app.rollout;

/** Collects the five values of a RolloutAssignment; initBits bit 0 marks the template version as set. */
public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int initBits;

    public RolloutAssignment build() {
        // Only an initBits of exactly 1 passes, so a null string or a clear bit 0 leads to the
        // message built below.
        if (initBits != 1 || rolloutId == null || variantId == null || parameterKey == null
                || parameterValue == null) {
            StringBuilder missing = new StringBuilder();
            if (rolloutId == null) missing.append(" rolloutId");
            if (variantId == null) missing.append(" variantId");
            if (parameterKey == null) missing.append(" parameterKey");
            if (parameterValue == null) missing.append(" parameterValue");
            // For example, initBits 0 with all strings set gives "Missing required properties:
            // templateVersion".
            if ((initBits & 1) == 0) missing.append(" templateVersion");
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
