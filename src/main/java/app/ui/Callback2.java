package app.ui;

public interface Callback2 {
    void onGranted();
    void onDenied();
}
