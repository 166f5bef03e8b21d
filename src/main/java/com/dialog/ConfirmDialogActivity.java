package com.dialog;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fy.hbwq.mi.R;

import ads.splash.config.SplashAdManager;

public class ConfirmDialogActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    public void onClick(View paramView) {
        if (paramView.getId() == R.id.vivo_auth_confirm) {
            this.finish();
        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle paramBundle) {
        if (Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(SplashAdManager.getInstance().getOrientation());
        }

        SplashAdManager.getInstance().attachActivity(this);
        super.onCreate(paramBundle);
        this.setContentView(R.layout.kv4);
        this.findViewById(R.id.vivo_auth_confirm).setOnClickListener(this);
        this.getWindow().setLayout(-1, -2);
        this.getWindow().setGravity(17);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        return false;
    }
}
