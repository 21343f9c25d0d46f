package androidx.fragment.app;

import java.util.ArrayList;

import app.core2.AppComponent;
import app.core2.SharedHolder;

/**
 * The rest of the weather cache writer's selectors (merged by the release build out of
 * weather.api.CacheWriteTask): the rows go into the database as its selectors 1 to 3 put them.
 */
public final class COM9_2 {
    private COM9_2() {
    }

    public static void throws_(ArrayList items, int selector) {
        ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().insertAll(items);
    }
}
