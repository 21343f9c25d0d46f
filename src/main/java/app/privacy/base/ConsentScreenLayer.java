/*
 * Empty abstract subclass of ConsentScreenBase that adds no members; ConsentScreenHost extends it.
 */
package app.privacy.base;

public abstract class ConsentScreenLayer extends ConsentScreenBase {
}
