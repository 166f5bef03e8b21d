package app.listener;

public interface ListenerMarker {
}
