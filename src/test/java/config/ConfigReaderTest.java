/*
 * Checks ConfigReader's lookups over two RemoteConfigSource objects, each wrapping a
 * ConfigContainer whose values come from a JSON object. The first source's values win for the keys
 * it holds, and keys found only in the second source are read from there. Absent or unreadable
 * values read as false, 0 or the empty string.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigReaderTest {
    private static RemoteConfigSource source(String json) throws Exception {
        ConfigContainer container = new ConfigContainer();
        container.values = new JSONObject(json);
        RemoteConfigSource source = new RemoteConfigSource();
        source.setPayload(container);
        return source;
    }

    @Test
    public void activeValuesWinOverDefaultsAndMissingKeysReadEmpty() throws Exception {
        ConfigReader reader = new ConfigReader(source("{\"weather_off\":\"yes\",\"hours\":\"6\"}"),
                source("{\"weather_off\":\"false\",\"hours\":\"48\",\"installers\":\"PLAY,GALAXY\"}"));
        // Here "yes" counts as a set flag, even though the second source holds "false" for the
        // same key.
        assertTrue(reader.hasFlag("weather_off"));
        assertEquals(6L, reader.getLong("hours"));
        assertEquals("PLAY,GALAXY", reader.getString("installers"));
        assertFalse(reader.hasFlag("unknown"));
        assertEquals(0L, reader.getLong("unknown"));
        assertEquals("", reader.getString("unknown"));
    }

    @Test
    public void unfetchedConfigsAndUnreadableNumbersLeaveTheChecksOff() throws Exception {
        // A source with no payload stands for an unfetched config, so the second source answers. A
        // flag of "0" is off, and "soon" cannot be parsed, so it reads as 0.
        ConfigReader reader = new ConfigReader(new RemoteConfigSource(), source("{\"flag\":\"0\",\"hours\":\"soon\"}"));
        assertFalse(reader.hasFlag("flag"));
        assertEquals(0L, reader.getLong("hours"));
    }
}
