package serial;

/** How TypedDelegate's serializeToString lays JSON out: indent, line break, separator, escaping. */
public final class RolloutRegistry {
    public final String indent;
    public final String newline;
    public final String separator;
    /** True escapes every non-ASCII character as \\uXXXX. */
    public final boolean escapeMode;

    public RolloutRegistry(String indent, String newline, String separator, boolean escapeMode) {
        this.indent = indent;
        this.newline = newline;
        this.separator = separator;
        this.escapeMode = escapeMode;
    }
}
