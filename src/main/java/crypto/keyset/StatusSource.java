package crypto.keyset;

/**
 * Primitive type of the key set checked by PrimitiveSetChecker; the FIPS status constant holders
 * implement it.
 */
public interface StatusSource {}
