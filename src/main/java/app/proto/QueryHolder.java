package app.proto;

/** The parser a message hands out. */
public interface QueryHolder {
}
