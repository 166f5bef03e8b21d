package app.ui.dialog.click;

import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class ReportExitClickListener implements View.OnClickListener {

    public final UpdatePromptTask task;
    public final int index;

    public ReportExitClickListener(UpdatePromptTask task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (task.prompt.isForceUpdate()) {
            Map<String, Object> params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 107), index);
            EventTracker.onEvent(HexDecryptUtils.decrypt(new byte[]{}, 96), params);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 141), index);
            EventTracker.onEvent(HexDecryptUtils.decrypt(new byte[]{}, 151), params);
        }

        if (task.helper.taskManager != null) {
            task.helper.taskManager.cancel(task.prompt.getUrl());
        }
        task.activity.finish();
        System.exit(0);
    }
}
