package app.functions;

import java.util.concurrent.TimeUnit;

/** Holds a time unit setting. */
public final class FunctionsSettings {
  /** Default time unit. */
  public static final TimeUnit DEFAULT_TIMEOUT_UNIT = TimeUnit.SECONDS;

  /**
   * Starts null; it is not set to DEFAULT_TIMEOUT_UNIT automatically.
   */
  public TimeUnit timeUnit;
}
