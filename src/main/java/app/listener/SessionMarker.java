package app.listener;

public interface SessionMarker {
}
