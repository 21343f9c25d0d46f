/*
 * Holds one SupportConfigReader, created when this class is first loaded.
 */
package app.core2;

public abstract class SharedInstances {

    public static final SupportConfigReader SUPPORT_CONFIG_READER = new SupportConfigReader();
}
