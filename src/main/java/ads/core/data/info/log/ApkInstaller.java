/*
 * Starts an activity that opens a given file, using an intent whose action and MIME type come from
 * decoded strings; a null file does nothing. On Android N and later the file is exposed through a
 * FileProvider content URI with read permission granted, because file URIs can't be passed to
 * other apps there; older versions pass a plain file URI.
 */
package ads.core.data.info.log;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public class ApkInstaller {

	public static void install(Context context, File file) {
		if (file != null) {
			Intent intent;
			Uri data;
			String type;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 245));
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// The authority is the package name plus a decoded suffix and must match a
				// FileProvider declared in the manifest, or getUriForFile throws.
				data = FileProvider.getUriForFile(context, context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 33), file);
				type = Base64DecryptUtils.decrypt(new byte[]{}, 149);
			} else {
				intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 192));
				data = Uri.fromFile(file);
				type = Base64DecryptUtils.decrypt(new byte[]{}, 24);
			}
			intent.setDataAndType(data, type);
			// Needed because the context need not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
