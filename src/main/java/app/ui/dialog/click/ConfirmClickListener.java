package app.ui.dialog.click;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.PrefsUtils;

public class ConfirmClickListener implements View.OnClickListener {

    public final UpdatePromptTask task;
    public final Dialog dialog;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final int index;

    public ConfirmClickListener(UpdatePromptTask task, Dialog dialog, TextView statusView, ProgressBar progressBar, int index) {
        this.task = task;
        this.dialog = dialog;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        String currentUrl = task.prompt.getUrl();
        String targetFilePath = PrefsUtils.getStringOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 62), currentUrl, "");
        if (task.prompt.getAction() == 0) {
        } else if (task.prompt.getAction() == 1) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 78));
            DeviceInfo.init(task.activity);
            boolean opened = DeviceInfo.shareToApp(task.activity.getPackageName());
            if (opened) {
                return;
            }
        } else if (task.prompt.getAction() == 2) {
            // 跳转
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 204), Base64DecryptUtils.decrypt(new byte[]{}, 79));
            boolean opened = DeviceInfo.openUri(task.prompt.getUrl());
            if (opened) {
                return;
            }
        } else {
            return;
        }
        task.helper.startUpdateOnly(task.activity, targetFilePath, task.prompt, statusView, progressBar, index);
    }
}
