package app.keyregistry;

// Tink's object identifier bytes (com.google.crypto.tink.util.Bytes; R8 named it KeyTemplateProto here)
import com.google.crypto.tink.util.Bytes;
import app.ui.ActionDispatcher;

/**
 * Pairs a key template with the dispatcher to use for it.
 */
public final class KeyFormatTemplate {
    public final ActionDispatcher dispatcher;
    public final Bytes template;

    public KeyFormatTemplate(Bytes template, ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.template = template;
    }
}
