package util.queue;

/**
 * Simplified queue interface.
 */
public interface SimpleQueue {
  /**
   * Removes all enqueued items from this queue.
   */
  void clear();

  /**
   * Returns true if the queue is empty.
   * @return true if the queue is empty.
   */
  boolean isEmpty();

  /**
   * Enqueue a single value.
   * @param value the value to enqueue
   * @return true if successful
   */
  boolean offer(Object value);
}
