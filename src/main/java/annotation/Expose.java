/*
 * Runtime-visible annotation with two flags, serialize and deserialize, both defaulting to true.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Expose {

  public boolean serialize() default true;

  public boolean deserialize() default true;
}
