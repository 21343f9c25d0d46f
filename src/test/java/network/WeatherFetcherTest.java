package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import fakeweather.FakeWeatherServer;
import weather.api.UnitSystem;
import weather.api.WeatherEndpoint;

@RunWith(RobolectricTestRunner.class)
public class WeatherFetcherTest {
    private FakeWeatherServer server;
    private WeatherFetcher fetcher;

    @Before
    public void setUp() throws Exception {
        server = new FakeWeatherServer();
        fetcher = new WeatherFetcher(false, 3);
        fetcher.context = RuntimeEnvironment.getApplication();
        fetcher.serverUrl = server.url();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static Task finish(Task task) throws InterruptedException {
        hu.selronia.quatedex.ScreenSteps.waitFor(task::isComplete); // the fetcher's own thread: up to 30 s on a loaded machine
        return task;
    }

    private int lastResult() {
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.isEmpty() ? 0 : sent.get(sent.size() - 1).getIntExtra(WeatherFetcher.EXTRA_RESULT, 0);
    }

    @Test
    public void failedRequestEndsTheChainWithMinusOneOnce() throws Exception {
        server.failWith = 500;
        Task first = finish(fetcher.buildOwmRequest(null, false, WeatherEndpoint.CURRENT, null, 5L,
                Double.MAX_VALUE, Double.MAX_VALUE, UnitSystem.METRIC));
        assertFalse(first.isSuccessful());
        fetcher.onComplete(first);
        assertEquals(-1, lastResult());
        fetcher.serverUrl = null;
        Task second = finish(fetcher.buildOwmRequest(null, true, WeatherEndpoint.FORECAST_3_HOUR_5_DAY, null, 5L,
                Double.MAX_VALUE, Double.MAX_VALUE, UnitSystem.METRIC));
        assertFalse(second.isSuccessful());
        fetcher.onComplete(second);
        assertEquals(1, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertTrue(fetcher.entries.isEmpty());
    }
}
