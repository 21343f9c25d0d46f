/*
 * Probes once, while the class initializes, whether java.sql.Date can be loaded, and fills the
 * public static fields from Gson's SqlTypesSupport when it can. SQL_DATE_SUPPORTED is the flag to
 * test before using any other field, since the other five are given values only in the supported
 * branch.
 */
package app.sqltime;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.sql.SqlTypesSupport;

/**
 * Gson support for the java.sql types. Every adapter is null when java.sql is not available.
 */
public abstract class SqlTypeAdapters
{
    /**
     * Whether the java.sql.Date class can be loaded.
     */
    public static final boolean SQL_DATE_SUPPORTED;

    public static DefaultDateTypeAdapter.DateType DATE_FACTORY;

    public static DefaultDateTypeAdapter.DateType TIMESTAMP_FACTORY;

    public static TypeAdapterFactory DATE_TYPE_ADAPTER;

    public static TypeAdapterFactory TIME_TYPE_ADAPTER;

    // creates the adapter for java.sql.Timestamp
    public static TimestampAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

    static
    {
        // Kept in a local so that the final flag below is assigned exactly once, after the probe
        // has settled.
        boolean supported;

        supported = false;

        try
        {
            // Only whether the load succeeds matters; a ClassNotFoundException skips the next line
            // and leaves supported false.
            Class.forName("java.sql.Date");
            supported = true;
        }
        catch (final ClassNotFoundException ex)
        {
            // java.sql is not available
        }

        SQL_DATE_SUPPORTED = supported;

        if (SQL_DATE_SUPPORTED)
        {
            DATE_FACTORY      = SqlTypesSupport.DATE_DATE_TYPE;
            TIMESTAMP_FACTORY = SqlTypesSupport.TIMESTAMP_DATE_TYPE;

            DATE_TYPE_ADAPTER      = SqlTypesSupport.DATE_FACTORY;
            TIME_TYPE_ADAPTER = SqlTypesSupport.TIME_FACTORY;

            TIMESTAMP_ADAPTER_FACTORY = TimestampTypeAdapter.FACTORY;
        }
        else
        {
            DATE_FACTORY      = null;
            TIMESTAMP_FACTORY = null;

            DATE_TYPE_ADAPTER      = null;
            TIME_TYPE_ADAPTER = null;

            TIMESTAMP_ADAPTER_FACTORY = null;
        }
    }
}
