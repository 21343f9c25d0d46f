/*
 * Empty abstract subclass of BaseScreen that adds no fields or methods; ConsentScreenBase builds
 * on it.
 */
package app.privacy.base;

public abstract class BaseConsentFragment extends BaseScreen {
}
