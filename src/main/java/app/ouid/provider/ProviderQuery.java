package app.ouid.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ProviderQuery {

    public Context context;

    public ProviderQuery(Context context) {
        this.context = context;
    }

    public String queryValue(int appType, String appPackageName) {
        Uri uri = null;

        // The provider URI depends on the app type; types 1 and 2 are per package
        switch (appType) {
            case 0:
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 110));
                break;
            case 1:
                uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 52) + appPackageName);
                break;
            case 2:
                uri = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 91) + appPackageName);
                break;
            case 4:
                uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 117));
                break;
            default:
                break;
        }

        String result = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 48)));
            }
            cursor.close();
        } else {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 22));
        }

        return result;
    }
}
