package ads.core.data.info.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show2(Context context,
                             String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
