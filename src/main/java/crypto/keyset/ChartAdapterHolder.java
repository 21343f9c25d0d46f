package crypto.keyset;

/**
 * What PrimitiveSetChecker hands back for a primitive set that passed its checks.
 */
public final class ChartAdapterHolder {}
