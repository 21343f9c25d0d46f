package functions;

/** One call through the functions client; the callback adapter made for it does not keep it. */
public final class FunctionsCall {
}
