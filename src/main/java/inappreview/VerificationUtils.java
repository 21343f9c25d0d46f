/*
 * Abstract holder of a single static TaggedLogger, created at class load.
 */
package inappreview;

import logging.TaggedLogger;

public abstract class VerificationUtils {
    public static final TaggedLogger verificationLogger = new TaggedLogger("PhoneskyVerificationUtils");
}
