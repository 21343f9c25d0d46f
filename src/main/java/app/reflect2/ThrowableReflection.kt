/*
 * Finds the public one-argument addSuppressed(Throwable) method once, and holds null if the
 * runtime lacks it.
 */
package app.reflect2

import java.lang.reflect.Method

object ThrowableReflection {

    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods
        .find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
}
