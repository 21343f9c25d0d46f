/*
 * Holds one static HashMap, shared by every user, created with initial capacity zero.
 */
package di;

import java.util.HashMap;

public abstract class ComponentRegistry {
    public static final HashMap cache = new HashMap(0);
}
