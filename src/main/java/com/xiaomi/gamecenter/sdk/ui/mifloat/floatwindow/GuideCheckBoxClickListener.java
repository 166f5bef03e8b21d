/*
 * Click handler for the guide's CheckBox that only logs the new checked state under
 * MiFloatManager's tag.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.CheckBox;

import ads.core.data.info.log.Logger2;

/**
 * 引导里的"不再提示"勾选
 */
public class GuideCheckBoxClickListener implements View.OnClickListener {
    public final InitFloatViewTask task;

    public GuideCheckBoxClickListener(InitFloatViewTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The cast requires this listener to be set on a CheckBox; on any other view it throws
        // ClassCastException.
        Logger2.d(MiFloatManager.getTag(), "guide checked " + ((CheckBox) v).isChecked());
    }
}
