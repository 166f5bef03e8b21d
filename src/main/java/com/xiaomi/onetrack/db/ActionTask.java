package com.xiaomi.onetrack.db;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.upload.scheduler.TimerScheduler;
import ads.core.data.info.log.Logger2;

public class ActionTask implements Runnable {
    public final UploadController owner;
    public final Intent intent;

    public ActionTask(UploadController owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 46)) || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 8))) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 112));
            int requestType = action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206)) ? 0 : 2;
            EventUploader.getInstance().dispatch(requestType, false);
            TimerScheduler.getInstance().scheduleUpload();
        }
    }
}
