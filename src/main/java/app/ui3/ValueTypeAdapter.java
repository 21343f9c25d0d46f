/*
 * Gson adapter that stores a FontFamily as its family name string and turns that string back into
 * a FontFamily through findByFamilyName; JSON null maps to Java null in both directions.
 */
package app.ui3;

import java.io.IOException;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import watchface.FontFamily;

public class ValueTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader JsonTokenReader) throws IOException {
        // nextNull consumes the null token so the reader stays positioned for the next value.
        if (JsonTokenReader.peek() == JsonToken.NULL) {
            JsonTokenReader.nextNull();
            return null;
        }
        return FontFamily.findByFamilyName(JsonTokenReader.nextString());
    }

    @Override
    public final void write(JsonWriter jsonTokenWriter, Object obj) throws IOException {
        FontFamily familyItem = (FontFamily) obj;
        if (familyItem == null) jsonTokenWriter.nullValue();
        else jsonTokenWriter.value(familyItem.getFamilyName());
    }
}
