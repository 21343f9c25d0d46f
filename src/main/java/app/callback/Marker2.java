/*
 * Declares no methods or constants, so implementing it adds no obligations.
 */
package app.callback;

public interface Marker2 {

}
