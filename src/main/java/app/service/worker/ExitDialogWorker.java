package app.service.worker;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import app.core.common.ui.activity.ActivityHolder;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.DelayedTaskRunner;

public class ExitDialogWorker extends Worker {
    public static void launchDialog(final ExitDialogWorker worker, final Context context) {
        worker.showExitDialog(context);
    }

    public ExitDialogWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        Base64DecryptUtils.decrypt(new byte[]{}, 198);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 114));
        DelayedTaskRunner.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                ExitDialogWorker.launchDialog(ExitDialogWorker.this, ActivityHolder.getInstance().getActiveActivity());
            }
        });
        return Result.success();
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void showExitDialog(final Context context) {
        final Activity activity = ActivityHolder.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.zr6);
        View view = LayoutInflater.from(context).inflate(R.layout.hef, null);
        TextView title = view.findViewById(R.id.wka);
        title.setText(context.getString(R.string.yhg));
        view.findViewById(R.id.rtd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f, 300).start();
                System.exit(0);
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        layoutParams.width = (int) (screenWidth * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

}
