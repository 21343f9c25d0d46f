/*
 * Declares no members. ProviderModule implements it.
 */
package di;

public interface ComponentMarker {
}
