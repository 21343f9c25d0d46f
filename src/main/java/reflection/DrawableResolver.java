package reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection over record classes; RecordReflectionStub is the form used where the runtime has no
 * records.
 */
public abstract class DrawableResolver {
    public abstract boolean isRecord(Class cls);

    public abstract Constructor getCanonicalRecordConstructor(Class cls);

    public abstract Method getAccessor(Class cls, Field field);

    public abstract String[] getRecordComponentNames(Class cls);
}
