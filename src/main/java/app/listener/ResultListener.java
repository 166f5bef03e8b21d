package app.listener;

public interface ResultListener {
    void onResult(String result, int code);
}
