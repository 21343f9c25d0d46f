/*
 * Gson factory that answers only when the requested raw type is exactly java.sql.Timestamp.
 * Because the type is compared by identity, subclasses do not match. A match is served by wrapping
 * this Gson's java.util.Date adapter in a TimestampTypeAdapter, and any other type gets null so
 * Gson tries its next factory.
 */
package app.sqltime;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements TypeAdapterFactory
{
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type)
    {
        if (type.getRawType() == Timestamp.class)
        {
            TypeAdapter delegate;

            delegate = gson.getAdapter(TypeToken.get(Date.class));

            return new TimestampTypeAdapter(delegate);
        }

        return null;
    }
}
