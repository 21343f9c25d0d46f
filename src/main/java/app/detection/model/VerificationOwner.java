/*
 * Verification owners whose toString gives lowercase names such as "javascript" instead of the
 * constant names.
 */
package app.detection.model;

public enum VerificationOwner {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");
    
    private final String owner;

    private VerificationOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public final String toString() {
        return this.owner;
    }
}
