package app.proto;

/** A message's field map. */
public interface MessageMap {
}
