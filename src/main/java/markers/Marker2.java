package markers;

// Marker interface without methods.
public interface Marker2 {
}
