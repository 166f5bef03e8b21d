package com.welrora;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.lorvaria.CountdownView;
import com.fy.hbwq.mi.R;

import ads.agent.base.AdContainer;
import ads.agent.base.AdRegistry;
import ads.agent.base.NativeAdProxy;
import ad.sdk.view.base.AdItemView;
import sdk.core.ad.view.AdManager;
import ads.core.data.info.log.DelayedTaskRunner;
import ads.core.data.info.log.Logger2;

public class CountdownActivity extends Activity {

    public static final String TAG = CountdownActivity.class.getSimpleName();

    public int position;
    public AdItemView adData;
    public AdManager adPresenter;
    public CountdownView countdownView;
    public ImageView closeButton;
    public LinearLayout contentContainer;
    public LinearLayout bottomContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 113));
        setContentView(R.layout.jub);
        position = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 41), -1);
        if (position == -1) {
            Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 49));
            finish();
            return;
        }
        adData = (AdItemView) NativeAdProxy.getInstance().getNativeData(position);
        adPresenter = new AdManager(this, adData);
        contentContainer = findViewById(R.id.oqp);
        bottomContainer = findViewById(R.id.nzz);
        countdownView = findViewById(R.id.b_1);
        closeButton = findViewById(R.id.lb6);
        adPresenter.setContainer(new AdContainer() {
            @Override
            public Activity getActivity() {
                return CountdownActivity.this;
            }

            @Override
            public void renderInto(View view, String adId) {
                ViewGroup.LayoutParams paramsLayout = view.getLayoutParams();
                if (paramsLayout == null) {
                    paramsLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                view.setLayoutParams(paramsLayout);
                contentContainer.removeAllViews();
                contentContainer.addView(view);
                bottomContainer.removeAllViews();
                bottomContainer.addView(adPresenter.getBottomView());
            }
        });
        startCountdown();
    }

    public final void startCountdown() {
        DelayedTaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        }, 15000);
        countdownView.setVisibility(View.VISIBLE);
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.setTimeLength(15000);
                countdownView.startCountDown(15);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adPresenter != null) {
                        adPresenter.destroy();
                        AdRegistry.getInstance().removeAd(position).close();
                        adPresenter = null;
                        CountdownActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Back navigation is disabled; the page closes only through the close button.
    @Override
    public void onBackPressed() {

    }
}
