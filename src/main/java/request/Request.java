package request;

/** A load into a target; a target keeps its current one in its view's tag. */
public interface Request {
}
