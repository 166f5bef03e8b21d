package app.cdkey;

public class EventPayload {
    public Object[] args;
    public int code;


    public EventPayload(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
