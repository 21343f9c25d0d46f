package pool;

/** Makes the pooled objects: a digest holder, or the object that a lazy provider asks for. */
public interface DigestFactory {
    Object createDigestHolder();

    Object create();
}
