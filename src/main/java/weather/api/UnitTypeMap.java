package weather.api;

/**
 * Empty abstract class declaring no members.
 */
public abstract class UnitTypeMap {
}
