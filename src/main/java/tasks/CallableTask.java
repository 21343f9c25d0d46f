package tasks;
// Library code R8 merged in: token exchange, fetch settings and config file writes of the Firebase integrity and remote-config libraries (the served libraries have their own; their types are not in the tree); the app never builds it, so the original lines stay unchanged in these comments.

/*
import com.google.firebase.FirebaseException;

import config.AppContainer;
import config.ConfigStore;
import config.LegacyImplementations;
import config.RemoteConfigPayload;

import integrity.IntegrityProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import remote.ConfigReader;

import settings.FetchSettings;

*/
/**
 * type selects the work: 0 and 2 exchange a token, 1 stores fetch settings, any other value writes
 * the config file.
 */
/*
public final class CallableTask implements Callable {
  public final int type;
  public final Object target;
  public final Object argument;

  public CallableTask(int type, Object ifnone, Object name) {
    this.type = type;
    this.target = ifnone;
    this.argument = name;
  }

  private final Object writeFetchSettings() {
    ConfigReader spec = (ConfigReader) this.target;
    FetchSettings key = (FetchSettings) this.argument;
    AppContainer container = spec.container;
    // The container lock serialises writers of these preferences; commit writes synchronously, so
    // both values are stored before returning.
    synchronized (container.lock) {
      container.prefs.edit().putLong("fetch_timeout_in_seconds",
          key.fetchTimeout).putLong("minimum_fetch_interval_in_seconds",
          key.minimumFetchInterval).commit();
      return null;
    }
  }

  @Override // java.util.concurrent.Callable
  public final Object call() throws FirebaseException, IOException, JSONException {
    switch (this.type) {
      case 0:
        TaskChain taskForInitialization = (TaskChain) this.target;
        // A null target or argument throws NullPointerException before any request is built.
        taskForInitialization.getClass();
        com.android.billingclient.api.Com1_2 debugTokenHolder = (com.android.billingclient.api.Com1_2) this.argument;
        debugTokenHolder.getClass();
        JSONObject json = new JSONObject();
        json.put("debugToken", debugTokenHolder.class_);
        return taskForInitialization.wrapper.exchangeToken(json.toString().getBytes("UTF-8"), 2, taskForInitialization.counter);
      case 1:
        return writeFetchSettings();
      case 2:
        IntegrityProvider provider = (IntegrityProvider) this.target;
        provider.getClass();
        com.android.billingclient.api.Com1_2 integrityTokenHolder = (com.android.billingclient.api.Com1_2) this.argument;
        integrityTokenHolder.getClass();
        JSONObject integrityJson = new JSONObject();
        integrityJson.put("playIntegrityToken", integrityTokenHolder.class_);
        return provider.client.exchangeToken(integrityJson.toString().getBytes("UTF-8"), 3, provider.settings);
      default:
        LegacyImplementations implementations = (LegacyImplementations) this.target;
        RemoteConfigPayload payload = (RemoteConfigPayload) this.argument;
        ConfigStore store = implementations.store;
        // Locking the store keeps two writes of the same file from interleaving.
        synchronized (store) {
          // Mode 0 replaces any existing file content rather than appending.
          FileOutputStream openFileOutput = store.context.openFileOutput(store.fileName, 0);
          try {
            openFileOutput.write(payload.data.toString().getBytes("UTF-8"));
          } finally {
            openFileOutput.close();
          }
        }
        return null;
    }
  }
}

*/