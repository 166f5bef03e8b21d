package app.listener;

public interface FinishListener {
    void onFinish();
}
