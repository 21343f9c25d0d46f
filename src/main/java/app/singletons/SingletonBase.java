package app.singletons;

/** Base of the app's stateless singletons (one INSTANCE each). */
public abstract class SingletonBase {
}
