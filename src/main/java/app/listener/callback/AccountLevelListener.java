package app.listener.callback;

public interface AccountLevelListener {
    void onAccountLevel(String accountLevel);
}
