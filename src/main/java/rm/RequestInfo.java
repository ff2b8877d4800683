package rm;

/** One request as sent and answered: its URL, the HTTP status and the parsed result. */
public class RequestInfo {
    public final String url;
    public int code;
    public Object result;

    public RequestInfo(String url) {
        this.url = url;
    }
}
