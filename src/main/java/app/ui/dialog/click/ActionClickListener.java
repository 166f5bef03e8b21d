package app.ui.dialog.click;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.PrefsUtils;

public class ActionClickListener implements View.OnClickListener {

    public final UpdatePromptTask task;
    public final TextView statusView;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final int index;

    public ActionClickListener(UpdatePromptTask task, TextView statusView, TextView messageView, ProgressBar progressBar, int index) {
        this.task = task;
        this.statusView = statusView;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String currentUrl = task.prompt.getUrl();
        String targetFilePath = PrefsUtils.getStringOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 201), currentUrl, "");
        if (task.prompt.getAction() == 0) {
        } else if (task.prompt.getAction() == 1) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 103));
            String packageName = task.activity.getPackageName();
            DeviceInfo.init(task.activity);
            boolean opened = DeviceInfo.shareToApp(packageName);
            if (opened) {
                return;
            }
        } else if (task.prompt.getAction() == 2) {
            // 跳转
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 160));
            boolean opened = DeviceInfo.openUri(task.prompt.getUrl());
            if (opened) {
                return;
            }
        } else {
            return;
        }
        task.helper.startUpdate(task.activity, targetFilePath, task.prompt, statusView, messageView, progressBar, index);
    }
}
