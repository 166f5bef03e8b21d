package app.ads.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.Html;
import android.util.DisplayMetrics;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import java.io.IOException;

import ads.core.data.info.log.CacheCleaner;

public class ActivityHolder {

    public static void showPromptDialog(final Activity activity) {
        Builder builder = new Builder(
                activity, 4);
        builder.setTitle(activity.getResources().getString(R.string.gek));
        builder.setMessage(activity.getResources().getString(R.string.jrp));
        builder.setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 130), new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showExitDialog(activity);
            }
        });
        builder.setNegativeButton(HexDecryptUtils.decrypt(new byte[]{}, 12), new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public static void showExitDialog(final Activity activity) {
        Builder builder = new Builder(
                activity, 4);
        builder.setTitle(activity.getResources().getString(R.string.axc));
        String exitMsg = activity.getResources().getString(R.string.t05);
        builder.setMessage(Html.fromHtml(String.format(exitMsg, HexDecryptUtils.decrypt(new byte[]{}, 167) + AdConfig.obtain().getTitle()
                + HexDecryptUtils.decrypt(new byte[]{}, 91))));
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        builder.setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 133), new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CacheCleaner.clearAll(activity.getApplicationContext());
                try {
                    Runtime.getRuntime().exec(HexDecryptUtils.decrypt(new byte[]{}, 202)
                            + activity.getPackageName());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                activity.finish();
                System.exit(0);

            }
        });
        builder.setNegativeButton(HexDecryptUtils.decrypt(new byte[]{}, 59), new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(-1, height / 4);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
