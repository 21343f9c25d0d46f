/*
 * Empty abstract subclass of ConsentScreenLayer that adds no members; ConsentScreenRoot extends
 * it.
 */
package app.privacy.base;

public abstract class ConsentScreenHost extends ConsentScreenLayer {
}
