package mapping;

/**
 * The mapping role under the name CompanionDeviceHelper implements: the same marker type as
 * app.callback2.Mapper (which CallbackAdapter implements).
 */
public interface Mapper extends app.callback2.Mapper {
}
