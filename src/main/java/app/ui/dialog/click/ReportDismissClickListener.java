package app.ui.dialog.click;

import android.app.Dialog;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class ReportDismissClickListener implements View.OnClickListener {

    public final UpdatePromptTask task;
    public final int index;
    public final Dialog dialog;

    public ReportDismissClickListener(UpdatePromptTask task, int index, Dialog dialog) {
        this.task = task;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (task.prompt.isForceUpdate()) {
            Map<String, Object> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 50), index);
            EventTracker.onEvent(HexDecryptUtils.decrypt(new byte[]{}, 76), params);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 126), index);
            EventTracker.onEvent(Base64DecryptUtils.decrypt(new byte[]{}, 137), params);
        }

        if (task.helper.taskManager != null) {
            task.helper.taskManager.cancel(task.prompt.getUrl());
        }
        dialog.dismiss();
    }
}
