package com.beldara;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import ads.core.data.info.log.PrefsUtils;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.ui.DensityUtils;
import ads.splash.config.SplashAdManager;

public class NoticeActivity extends Activity {

    public TextView contentView;
    public String message;

    @Override
    public void onCreate(@Nullable Bundle paramBundle) {
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        int orientation = SplashAdManager.getInstance().getOrientation();
        //android O版本系统并且apk target不低于28
        if (targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            //不设置
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 224));
        } else {
            setRequestedOrientation(orientation);
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.horizontalMargin = 0.0f;
        int heightPixels;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.verticalMargin = 0.0f;
            heightPixels = 0;
        } else {
            heightPixels = this.getStatusBarHeight();
        }
        lp.y = heightPixels;
        win.setAttributes(lp);
        super.onCreate(paramBundle);
        this.setContentView(R.layout.m);
        this.findViewById(R.id.jxd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                NoticeActivity.this.finish();
            }
        });
        this.message = getIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 16));
        this.contentView = (TextView) this.findViewById(R.id.gem);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Logger2.logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 129));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            contentView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentParams.leftMargin = DensityUtils.dpToPx(this, 10);
            contentParams.rightMargin = DensityUtils.dpToPx(this, 10);
            contentParams.topMargin = DensityUtils.dpToPx(this, 2);
            contentView.setLayoutParams(contentParams);
        }
        this.contentView.setText(message);
        PrefsUtils.setBoolean(HexDecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 231), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            NoticeActivity.this.finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 116));
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            //若无法获取则使用常用高度
            result = DensityUtils.dpToPx(this, 30);
        }
        return result;
    }

}
