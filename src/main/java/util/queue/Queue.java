package util.queue;

/**
 * Adds poll to SimpleQueue so that consumers can remove items as they read them.
 */
public interface Queue extends SimpleQueue {
  /**
   * Returns the next object and removes it.
   */
  Object poll();
}
