package app.core2;

public interface Logger2 {
}
