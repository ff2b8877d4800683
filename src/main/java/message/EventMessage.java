package message;

/** A message posted on the EventBus: what happened (type) and its payload. */
public class EventMessage {
    public final int type;
    public final Object obj;

    public EventMessage(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
