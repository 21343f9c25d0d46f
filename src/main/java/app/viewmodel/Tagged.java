/*
 * Declares an empty interface that carries no members or methods.
 */
package app.viewmodel;

public interface Tagged {
}
