package app.keyregistry;

import app.keytemplate.KeyTemplateProto;
import app.ui.ActionDispatcher;

/**
 * Pairs a key template with the dispatcher to use for it.
 */
public final class KeyFormatTemplate {
    public final ActionDispatcher dispatcher;
    public final KeyTemplateProto template;

    public KeyFormatTemplate(KeyTemplateProto template, ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.template = template;
    }
}
