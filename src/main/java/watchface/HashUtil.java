package watchface;

/** Hash helpers outlined by the compiler. */
public final class HashUtil {

    private HashUtil() {
    }

    public static final class HashCombiner {

        private HashCombiner() {
        }

        /** (partial + value.hashCode()) * multiplier, the next step of a 31-based hash. */
        public static int combine(int partial, int multiplier, Object value) {
            return (partial + value.hashCode()) * multiplier;
        }
    }
}
