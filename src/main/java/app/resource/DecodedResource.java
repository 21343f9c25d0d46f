package app.resource;

/** A decoded image held for a target. */
public interface DecodedResource {
}
