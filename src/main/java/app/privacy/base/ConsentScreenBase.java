/*
 * Empty abstract subclass of BaseConsentFragment that adds no members; ConsentScreenLayer extends
 * it.
 */
package app.privacy.base;

public abstract class ConsentScreenBase extends BaseConsentFragment {
}
