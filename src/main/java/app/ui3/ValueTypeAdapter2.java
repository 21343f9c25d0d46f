package app.ui3;

import java.io.IOException;

import app.json.JsonToken;
import app.json.JsonTokenReader;
import app.json.JsonTokenWriter;
import watchface.FontFamily;

/**
 * Reads and writes a FontFamily as its family name string. JSON null and a null FontFamily map to
 * each other.
 */
public class ValueTypeAdapter2 extends com.google.gson.cOM3_2 {
    @Override
    public final Object default__2(JsonTokenReader reader) {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        return FontFamily.findByFamilyName(reader.nextString());
    }

    @Override
    public final void extends_(JsonTokenWriter jsonTokenWriter, Object obj) throws IOException {
        FontFamily fontFamily = (FontFamily) obj;
        if (fontFamily == null) {
            jsonTokenWriter.nullValue();
        } else {
            jsonTokenWriter.value(fontFamily.getFamilyName());
        }
    }
}
