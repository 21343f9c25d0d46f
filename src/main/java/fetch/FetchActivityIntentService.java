package fetch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.core2.DataType;
import app.core2.DeviceService;
import hu.selronia.quatedex.MiBandIntentService;

/**
 * Starts the fetch of one kind of health data from the watch (WorkerMiB's auto-sync): the FETCH
 * command with the data type goes to the watch command service, which asks the watch for its
 * records of that type.
 */
public class FetchActivityIntentService extends IntentService {

    public static final String ACTION_FETCH = "com.example.quatedex.action.FETCH";

    public FetchActivityIntentService() {
        super("FetchActivityIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_FETCH.equals(intent.getAction())) {
            MiBandIntentService.handleIntent(this, intent);
        }
    }

    public static void syncDataType(Context context, DataType type) {
        Intent intent = new Intent(context, MiBandIntentService.class);
        intent.setAction(ACTION_FETCH);
        intent.setPackage(context.getPackageName());
        intent.putExtra(DeviceService.EXTRA_DATA_TYPE, type.name());
        MiBandIntentService.startServiceOrStartForegroundService(context, intent);
    }
}
