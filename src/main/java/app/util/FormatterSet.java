package app.util;

/**
 * The formatters a FormatterFactory makes for one context.
 */
public interface FormatterSet {
}
