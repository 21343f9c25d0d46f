/*
 * Reflection resolver for a runtime without records: isRecord answers false for any class, and the
 * canonical-constructor, accessor and component-name lookups each throw
 * UnsupportedOperationException, so callers must ask isRecord first and take a non-record path.
 */
package compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import reflection.DrawableResolver;

// Fallback used when the runtime has no record support.
public final class RecordReflectionStub extends DrawableResolver {
    @Override
    public final boolean isRecord( Class cls ) {
        // No argument is inspected, so a null class also gets false.
        return false;
    }

    @Override
    public final Constructor getCanonicalRecordConstructor( Class cls ) {
        throw new UnsupportedOperationException( "Records are not supported on this JVM, this method should not be called" );
    }

    @Override
    public final Method getAccessor( Class cls, Field field ) {
        throw new UnsupportedOperationException( "Records are not supported on this JVM, this method should not be called" );
    }

    @Override
    public final String[] getRecordComponentNames( Class cls ) {
        throw new UnsupportedOperationException( "Records are not supported on this JVM, this method should not be called" );
    }
}
