package dispatch;

import java.io.Serializable;

/** Receives the result code (and, for failures, the Throwable) of a baseline-profile install. */
public interface Api30Implementations {
    void logInstallResult(int code, Serializable data);
}
