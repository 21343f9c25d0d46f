package app.proto;

/** A message's default instance. */
public interface DefaultValue {
}
