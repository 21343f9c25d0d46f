/*
 * Serializes java.sql.Timestamp by delegating to a java.util.Date adapter in both directions.
 * Reading turns the delegate's Date into a Timestamp with the same millisecond time. Writing hands
 * the Timestamp itself to the delegate, which sees it as a Date.
 */
package app.sqltime;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.MalformedJsonException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends TypeAdapter
{
    public final TypeAdapter dateAdapter;

    public static final TimestampAdapterFactory FACTORY;

    static
    {
        FACTORY = new TimestampAdapterFactory();
    }

    public TimestampTypeAdapter(TypeAdapter dateAdapter)
    {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public final Object read(JsonReader in) throws IOException
    {
        Date parsedDate;

        parsedDate = (Date) this.dateAdapter.read(in);

        // A null from the delegate, as for a JSON null, is returned as null instead of being
        // wrapped.
        if (parsedDate != null)
        {
            return new Timestamp(parsedDate.getTime());
        }

        return null;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException
    {
        Timestamp date;

        // Any value that is not a Timestamp fails here with ClassCastException before the delegate
        // is reached.
        date = (Timestamp) value;
        this.dateAdapter.write(out, date);
    }
}
