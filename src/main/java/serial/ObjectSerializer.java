/*
 * Walks a value tree recursively, choosing the output form by runtime type, and passes the depth
 * down only for indentation. Null constructor arguments fall back to defaults: an empty indent and
 * newline, and a comma separator. Call serialize any number of times, then finish, which flushes
 * out; any serialize after that throws IllegalStateException.
 */
package serial;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes maps, collections, arrays, strings, numbers, booleans and null as JSON to out; any other
 * object is written as its toString(). Nothing is written after finish().
 */
public final class ObjectSerializer {
    public final Writer out;
    private final String indent;
    private final String newline;
    private final String separator;
    private final boolean escapeMode;
    private boolean finished;

    public ObjectSerializer(Writer out, String indent, String newline, String separator, boolean escapeMode) {
        this.out = out;
        this.indent = indent == null ? "" : indent;
        this.newline = newline == null ? "" : newline;
        this.separator = separator == null ? "," : separator;
        this.escapeMode = escapeMode;
    }

    public final void serialize(Object value) throws IOException {
        if (finished) {
            throw new IllegalStateException("finished");
        }
        write(value, 0);
    }

    public final void finish() throws IOException {
        finished = true;
        out.flush();
    }

    private void write(Object value, int depth) throws IOException {
        if (value == null) {
            out.write("null");
        } else if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            writeString(value.toString());
        } else if (value instanceof Number || value instanceof Boolean) {
            // Written through toString without quotes, e.g. 1.5 as 1.5 and true as true.
            out.write(value.toString());
        } else if (value instanceof Map) {
            out.write('{');
            Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<?, ?> entry = it.next();
                lineStart(depth + 1);
                // Keys go through String.valueOf, so the integer key 3 becomes "3" and a null key
                // becomes "null".
                writeString(String.valueOf(entry.getKey()));
                out.write(':');
                write(entry.getValue(), depth + 1);
                // The separator goes only between entries, never after the last one.
                if (it.hasNext()) {
                    out.write(separator);
                }
            }
            // The closing brace sits at the parent's depth; with newline "\n" and indent "  ", the
            // map {a=1} at depth 0 becomes {, then a line "a":1 indented once, then } on its own
            // line.
            lineStart(depth);
            out.write('}');
        } else if (value instanceof Collection || value.getClass().isArray()) {
            // Primitive arrays cannot be cast to Object[], so every array goes through boxed,
            // which copies each element out with reflection.
            Object[] items = value instanceof Collection ? ((Collection<?>) value).toArray() : boxed(value);
            out.write('[');
            for (int i = 0; i < items.length; i++) {
                lineStart(depth + 1);
                write(items[i], depth + 1);
                if (i < items.length - 1) {
                    out.write(separator);
                }
            }
            lineStart(depth);
            out.write(']');
        } else {
            writeString(value.toString());
        }
    }

    private static Object[] boxed(Object array) {
        Object[] items = new Object[Array.getLength(array)];
        for (int i = 0; i < items.length; i++) {
            items[i] = Array.get(array, i);
        }
        return items;
    }

    private void lineStart(int depth) throws IOException {
        // An empty newline gives compact output with no line breaks and no indentation, whatever
        // indent holds.
        if (newline.isEmpty()) {
            return;
        }
        out.write(newline);
        for (int i = 0; i < depth; i++) {
            out.write(indent);
        }
    }

    private void writeString(String s) throws IOException {
        out.write('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                out.write('\\');
                out.write(c);
            } else if (c < 0x20 || (escapeMode && c > 0x7e)) {
                out.write(String.format("\\u%04x", (int) c));
            } else {
                out.write(c);
            }
        }
        out.write('"');
    }
}
