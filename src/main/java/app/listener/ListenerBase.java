package app.listener;

public interface ListenerBase {
}
