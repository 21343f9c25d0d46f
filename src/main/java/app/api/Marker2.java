package app.api;

// Marker interface with no members.
public interface Marker2 {
}
