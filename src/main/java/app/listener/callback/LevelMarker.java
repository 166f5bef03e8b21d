package app.listener.callback;

public interface LevelMarker {
}
