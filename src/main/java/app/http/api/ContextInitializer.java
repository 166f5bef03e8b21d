package app.http.api;

import android.content.Context;

public interface ContextInitializer {
    void init(Context context);
}
