/*
 * Declares an empty interface with no methods for types to implement.
 */
package app.lifecycle.holder;

public interface Handle {

}
