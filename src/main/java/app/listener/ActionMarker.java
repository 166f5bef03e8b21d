package app.listener;

public interface ActionMarker {
}
