/*
 * Immutable holder pairing a resource name with its horizontal and vertical scale.
 */
package watchface;

public final class ResourceSpec {
    public final String name;
    public final float scaleX;
    public final float scaleY;

    public ResourceSpec(String name, float scaleX, float scaleY) {
        this.name = name;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
