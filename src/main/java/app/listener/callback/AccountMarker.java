package app.listener.callback;

public interface AccountMarker {
}
