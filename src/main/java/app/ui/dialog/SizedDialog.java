package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import ads.core.data.info.ui.DensityUtils;

public class SizedDialog extends Dialog{
    public SizedDialog(Context context, float width, float height, int contentViewId, int styleId) {
        super(context, styleId);
        setContentView(contentViewId);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils.dpToPx(context, width);
        // negative heights are layout constants such as MATCH_PARENT / WRAP_CONTENT
        if (height < 0) {
            layoutParams.height = (int)height;
        } else {
            layoutParams.height = DensityUtils.dpToPx(context, height);
        }
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }
}
