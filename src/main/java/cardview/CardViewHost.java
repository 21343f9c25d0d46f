/*
 * Declares no members, so it serves only as a type.
 */
package cardview;

public interface CardViewHost {
}
