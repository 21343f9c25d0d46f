// Stand-in for the Open Measurement SDK's command logger (ad measurement), which sends session events
// (device lock, foreground state) to the measurement script of an ad's web view. There is none here:
// it writes the command to the debug log.
package app.lifecycle;

import android.util.Log;

public final class CommandLogger {
    public static final CommandLogger INSTANCE = new CommandLogger();

    public void logCommand(String deviceId, String command, String value) {
        logCommand(deviceId, command, value, null);
    }

    public void logCommand(String deviceId, String command, String value, String sessionId) {
        Log.d("OmidCommand", command + "(" + value + ") " + deviceId + (sessionId != null ? " " + sessionId : ""));
    }
}
