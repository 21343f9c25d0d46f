package queue;

/** A queue of items: offer adds at the tail, poll takes from the head (null when empty). */
public interface ItemQueue {
    boolean offer(Object item);

    Object poll();

    boolean isEmpty();

    void clear();
}
