package loader;

/**
 * Hands out the loader registered from modelClass to dataClass.
 */
public interface ComponentRequest {
    Object get(Class modelClass, Class dataClass);
}
