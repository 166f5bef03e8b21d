package app.http.api;

import app.listener.TokenMarker;

public interface AdLoader {
    void destroy();
    void show(String adType);
    void load(String adType);
    void init();
    void cancel();
    void bind(TokenMarker appInterface);
    void dismiss();
    void report(String adType);
}
