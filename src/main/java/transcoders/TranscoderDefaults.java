package transcoders;

/**
 * The pass-through transcoder: used where the resource already is of the class asked for.
 */
public final class TranscoderDefaults implements TranscoderResult {
    public static final TranscoderDefaults PASS_THROUGH = new TranscoderDefaults(0);

    public final int kind;

    public TranscoderDefaults(int kind) {
        this.kind = kind;
    }
}
