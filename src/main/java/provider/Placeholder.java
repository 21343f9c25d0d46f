package provider;

/** A crash session's native data; TypedDelegate answers none (null) for both of its lookups. */
public interface Placeholder {
}
