/*
 * Gson adapter that writes a FontFamily as its family-name string and reads it back through
 * FontFamily.findByFamilyName. JSON null and Java null map to each other in both directions.
 */
package app.ui3;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import watchface.FontFamily;

public class ValueTypeAdapter2 extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader would still be positioned on it for
            // the next value.
            reader.nextNull();
            return null;
        }
        return FontFamily.findByFamilyName(reader.nextString());
    }

    @Override
    public final void write(JsonWriter jsonTokenWriter, Object obj) throws IOException {
        FontFamily fontFamily = (FontFamily) obj;
        if (fontFamily == null) {
            jsonTokenWriter.nullValue();
        } else {
            jsonTokenWriter.value(fontFamily.getFamilyName());
        }
    }
}
