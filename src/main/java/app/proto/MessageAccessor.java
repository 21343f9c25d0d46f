/*
 * Exposes a message's parser, default value, map and three state flags.
 */
package app.proto;

public interface MessageAccessor {
    QueryHolder getParser();

    DefaultValue getDefaultValue();

    boolean isDefaultInstance();
    boolean isInitialized();
    boolean isMutable();

    MessageMap getMessageMap();
}
