/*
 * Declares a final class with no members, so its instances carry no state.
 */
package checks;

public final class EmptyHolder {
}
