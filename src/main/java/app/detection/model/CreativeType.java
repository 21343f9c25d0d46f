/*
 * Creative formats whose toString returns the lowercase name, such as "native" for NATIVE, which
 * create always uses.
 */
package app.detection.model;

public enum CreativeType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");
    
    private final String typeString;

    private CreativeType(String typeString) {
        this.typeString = typeString;
    }

    @Override
    public final String toString() {
        return this.typeString;
    }
}
