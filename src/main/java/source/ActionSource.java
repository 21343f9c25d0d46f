package source;

/** What a MultiTypeAction of kind 6 is made from (its constructor reads nothing of it). */
public interface ActionSource {
}
