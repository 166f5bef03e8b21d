package app.listener.callback;

public interface SuccessListener {
    void onSuccess();

    void onFailure(int code, String message);

}
