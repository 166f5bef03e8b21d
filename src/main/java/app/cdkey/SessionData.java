package app.cdkey;

public class SessionData {
    public String sessionId;
    public long startTime;


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
