/*
 * Wraps a HashSet of rollout assignments, and equality, hash and text all delegate to that set.
 * Two states are therefore equal when their sets hold equal assignments.
 */
package app.rollout;

import java.util.HashSet;

/**
 * Holds the current set of rollout assignments.
 */
public final class RolloutsState {

    public final HashSet<RolloutAssignment> rolloutAssignments;

    /**
     * Keeps the caller's set as given, so later changes to it change this state's equality and
     * hash.
     */
    public RolloutsState(HashSet<RolloutAssignment> rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutsState) {
            return rolloutAssignments.equals(((RolloutsState) o).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal sets have equal hashes, so XORing a constant keeps the hash consistent with
        // equals.
        return rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + rolloutAssignments + "}";
    }
}
