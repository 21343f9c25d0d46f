package registry;

/**
 * One of the roles CompanionDeviceHelper implements (R8 merged several classes into it), a marker
 * type like its other roles (mapping.Mapper, legacy.LegacyImplementations).
 */
public interface RegistrarHandler {
}
