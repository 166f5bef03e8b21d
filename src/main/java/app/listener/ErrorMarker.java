package app.listener;

public interface ErrorMarker {
}
