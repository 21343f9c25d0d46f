package app.ui3;

import java.io.IOException;

import app.json.JsonToken;
import app.json.JsonTokenReader;
import app.json.JsonTokenWriter;
import watchface.FontFamily;

public class ValueTypeAdapter extends com.google.gson.cOM3_2 {
    @Override
    public final Object default__2(JsonTokenReader JsonTokenReader) {
        if (JsonTokenReader.peek() == JsonToken.NULL) {
            JsonTokenReader.nextNull();
            return null;
        }
        return FontFamily.findByFamilyName(JsonTokenReader.nextString());
    }

    @Override
    public final void extends_(JsonTokenWriter jsonTokenWriter, Object obj) throws IOException {
        FontFamily familyItem = (FontFamily) obj;
        if (familyItem == null) jsonTokenWriter.nullValue();
        else jsonTokenWriter.value(familyItem.getFamilyName());
    }
}
