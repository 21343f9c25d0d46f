/*
 * Runtime-visible annotation with a required name and alternate names, empty by default.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedName {
    public abstract String value();
    String[] alternate() default {};
}
