/*
 * Immutable value holding two binders, flags, a priority and a name, each set once by the
 * constructor and exposed as a final field.
 */
package relationship.model;

public final class RelationshipKey implements relationship.model.LegacyImplementations {
    public final int flags;
    public final String name;
    public final int priority;
    public final legacy.LegacyImplementations leftBinder;
    public final legacy.LegacyImplementations rightBinder;

    /**
     * The parameters arrive in a different order from the field declarations: left, right, flags,
     * priority, then name.
     */
    public RelationshipKey(legacy.LegacyImplementations left, legacy.LegacyImplementations right, int flags, int priority, String name) {
	this.leftBinder = left;
	this.rightBinder = right;
	this.flags = flags;
	this.priority = priority;
	this.name = name;
    }
    
}
