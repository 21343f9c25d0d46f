package core;

import app.core2.UpdateCheckResult;
import app.core2.UpdateType;

/** Checks a downloaded file against the connected watch before it is uploaded. */
public interface FileValidator {
    UpdateCheckResult validate(UpdateType type, byte[] data);
}
