/*
 * Serves as a dynamic proxy handler that re-resolves each called method through ListenerRegistry's
 * class loader and invokes it on the held registry, so the proxy and the target may use different
 * loaders.
 */
package app.reflect;

import listeners.ListenerRegistry;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveDispatchHandler implements InvocationHandler {
    public final ListenerRegistry target;

    public ReflectiveDispatchHandler(ListenerRegistry target) {
        this.target = target;
    }

    // Forwards each proxied call to the same-named method declared in the target's class loader.
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ListenerRegistry registry = this.target;
        ClassLoader classLoader = ListenerRegistry.class.getClassLoader();
        try {
            // Loads and initializes the declaring type by name in that loader; getDeclaredMethod
            // then matches only methods declared on that type, not inherited ones.
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class<?>[] parameterTypes = method.getParameterTypes();
            return declaringClass.getDeclaredMethod(method.getName(), parameterTypes).invoke(registry, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the target method's own exception.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
