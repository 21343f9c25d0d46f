/*
 * Interface with no methods, so implementing it only marks a type.
 */
package app.privacy.base;

public interface BaseScreenListener {
}
