package factory;

/** Base of the app's value factories. */
public abstract class ValueFactoryBase {
}
