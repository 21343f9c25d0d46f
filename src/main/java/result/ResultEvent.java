package result;

/** A result handed back to a waiting caller: status 0 carries a value, any other status an error. */
public final class ResultEvent {
    public int status;
    public Object value;

    public ResultEvent(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
