package ads.core.data.info.log;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {
    public static Bitmap decodeRawResource(Resources resources, int id) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = resources.openRawResource(id, new TypedValue());
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            throw th;
        }
        return bitmap;
    }
}
