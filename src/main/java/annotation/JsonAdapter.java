/*
 * Runtime-visible annotation naming a class in value, with nullSafe defaulting to true.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAdapter {

  Class<?> value();

  boolean nullSafe() default true;
}
