package view.tags.defaults;

/**
 * Singleton holder: one shared instance is created when the class initializes.
 */
public final class DefaultTaggedViewIterator extends DefaultBase
{
    public static final DefaultTaggedViewIterator instance;
    
    
    static{
        instance = new DefaultTaggedViewIterator();
    }
}
