package app.listener;

public interface CodeListener {
    void onCode(int code);
}
