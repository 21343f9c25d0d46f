/*
 * Empty abstract subclass of ConsentScreenHost, the deepest level of this chain, with no members.
 */
package app.privacy.base;

public abstract class ConsentScreenRoot extends ConsentScreenHost {
}
