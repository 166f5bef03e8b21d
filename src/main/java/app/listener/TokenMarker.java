package app.listener;

public interface TokenMarker {
}
