package com.pelrenor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.SystemUtils;
import app.ads.config.AdConfig;
import adsdk.core.EventReporter;
import ads.splash.config.SplashAdManager;
import app.ui.PrivacyManager;
import app.ui.dialog.SizedDialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

public class AgeGateActivity extends FragmentActivity implements View.OnClickListener {
    private View rootView = null;
    private Dialog cancelDialog;
    private final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 134);
    private Button closeBtn, nagativeBtn, positiveBtn;
    private ImageView ageAppropriateTips;
    public int flag = 0;
    public int companyIndex = 0;

    private void closeDialog() {
        PrivacyManager.getInstance(AgeGateActivity.this).revokeAgreement();
        if (PrivacyManager.getInstance(this).callback != null) {
            PrivacyManager.getInstance(this).callback.onDenied();
        }
        finish();
    }

    private Dialog createMyDialog(final Context context, String title, String content, String btnLeft,
                                  View.OnClickListener positiveClickListener, View.OnClickListener nagetiveClickListener, View.OnClickListener offClickListener
                                  ) {
        final Dialog dialog = new SizedDialog(context, 330.0F, -2.0F, R.layout.jmk, R.style.yt7);
        dialog.setContentView(R.layout.jmk);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.oo_);
        Button btnPositive = (Button) dialog.findViewById(R.id.btn_positive);
        Button btnNegative = (Button) dialog.findViewById(R.id.btn_negative);
        AppCompatImageView closeIv = dialog.findViewById(R.id.ecm);

        // 设置文本跳转支持
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        btnPositive.setText(content);
        btnNegative.setText(btnLeft);
        if (positiveClickListener != null) {
            btnPositive.setOnClickListener(positiveClickListener);
        }
        if (nagetiveClickListener != null) {
            btnNegative.setOnClickListener(nagetiveClickListener);
        }
        if (offClickListener != null) {
            closeIv.setOnClickListener(offClickListener);
        }
        return dialog;
    }

    /**
     * 创建可点击文字内容
     */
    private SpannableStringBuilder createSpannableString(int flag) {
        String typeName = SplashAdManager.getInstance().timeoutMs();
        String text = TextUtils.isEmpty(typeName) ? getResources().getString(R.string.il1) :
                getResources().getString(R.string.jga);
        int firstStart = 7;
        int secondStart = 14;
        int spanTextLength = 6;
        int omegaSpanTextLength = 8;
        int thirdStart = 21;
        if (flag == 1) {
            text = TextUtils.isEmpty(typeName) ? getResources().getString(R.string.jgw) :
                    getResources().getString(R.string.or1);
            firstStart = 2;
            secondStart = 7;
            thirdStart = 12;
            spanTextLength = 4;
            omegaSpanTextLength = 6;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(text);
        if (TextUtils.isEmpty(typeName)) {
            // 设置各部分文字的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 127))), firstStart, firstStart + spanTextLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 188))), secondStart, secondStart + spanTextLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // 设置各部分文字的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 135))), firstStart, firstStart + spanTextLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 232))), secondStart, secondStart + spanTextLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 157))), thirdStart, thirdStart + omegaSpanTextLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // 设置各部分文字的点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 141));
                AdConfig.obtain().showSplash(AgeGateActivity.this,companyIndex);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 193)));
                ds.setUnderlineText(false);
            }
        }, firstStart, firstStart + spanTextLength, 0);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              AdConfig.obtain().showInterstitial(AgeGateActivity.this,companyIndex);
              EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 176));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 5)));
                ds.setUnderlineText(false);
            }
        }, secondStart, secondStart + spanTextLength, 0);

        if (!TextUtils.isEmpty(typeName)) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                  AdConfig.obtain().showBanner(AgeGateActivity.this,companyIndex);
                  EventReporter.report(HexDecryptUtils.decrypt(new byte[]{}, 190));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 133)));
                    ds.setUnderlineText(false);
                }
            }, thirdStart, thirdStart + omegaSpanTextLength, 0);
        }
        return spannableString;
    }

    private int getAgreementFlag() {
        int code = AdConfig.obtain().getCode();
        if (code == -1) {
            code = 6;
        }
        return code;
    }

    /*
     * 显示取消dialog
     */
    private void showCancelDialog(final int flag) {
        EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 148));

        cancelDialog = createMyDialog(AgeGateActivity.this, "", getString(R.string.z8e),
                getString(R.string.b12), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.report(HexDecryptUtils.decrypt(new byte[]{}, 12));
                        cancelDialog.cancel();
                        PrivacyManager.getInstance(AgeGateActivity.this).markAgreed();
                        if (PrivacyManager.getInstance(AgeGateActivity.this).callback != null) {
                            PrivacyManager.getInstance(AgeGateActivity.this).callback.onGranted();
                        }
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 164));
                        if (flag == 3 || flag == 6) {
                            cancelDialog.cancel();
                            closeDialog();
                        } else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 101));

                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });

        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 8),
                    Base64DecryptUtils.decrypt(new byte[]{}, 96));
        } else {
            setRequestedOrientation(SplashAdManager.getInstance().getOrientation());
        }
        SplashAdManager.getInstance().init(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.uoi);
         rootView = findViewById(R.id.c9z);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView textView1 = (TextView) findViewById(R.id.qx_);
        TextView textView2 = (TextView) findViewById(R.id.c6i);
        TextView textView3 = (TextView) findViewById(R.id.f4z);
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);


        String[] body = SplashAdManager.getInstance().body();
        if (body != null && body.length > 0) {
            for (int i = 0; i < SplashAdManager.getInstance().body().length; i++) {
                String element = SplashAdManager.getInstance().body()[i];
                if (element.contains(Base64DecryptUtils.decrypt(new byte[]{}, 116))) {
                    textView2.setVisibility(View.VISIBLE);
                    String s = getResources().getString(R.string.bu9) + getResources().getString(R.string.aer);

                    textView2.setText(s);
                }
                if (element.contains(Base64DecryptUtils.decrypt(new byte[]{}, 86))) {
                    textView1.setVisibility(View.VISIBLE);
                    String s = getResources().getString(R.string.lqy) + getResources().getString(R.string.r2o);

                    textView1.setText(s);

                }
                if (element.contains(Base64DecryptUtils.decrypt(new byte[]{}, 248))) {
                    textView3.setVisibility(View.VISIBLE);
                    String s = getResources().getString(R.string.sho) + getResources().getString(R.string.zhz);

                    textView3.setText(s);

                }

            }
        } else {
            textView2.setVisibility(View.VISIBLE);
            String s = getResources().getString(R.string.bu9) + getResources().getString(R.string.aer);

            textView2.setText(s);
        }

        companyIndex = getIntent().getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 204), 0);
        TextView tv = (TextView) findViewById(R.id.ar0);
        // 设置文本跳转支持
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        closeBtn = (Button) findViewById(R.id.fqg);
        closeBtn.setTag(1);
        nagativeBtn = (Button) findViewById(R.id.od5);
        nagativeBtn.setTag(3);
        positiveBtn = (Button) findViewById(R.id.gve);
        positiveBtn.setTag(2);

        ageAppropriateTips = (ImageView) findViewById(R.id.eix);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 151),
                Base64DecryptUtils.decrypt(new byte[]{}, 213) + SplashAdManager.getInstance().showSplash());
        flag = SplashAdManager.getInstance().showSplash();
        switch (flag) {
            case 0:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.e3f));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.v50));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.gkq));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
        }

        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);

        int anInt = getAgreementFlag();
        if (anInt == 4 || anInt == 5 || anInt == 6) { // 显示不同意按钮
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }

        SystemUtils.trackPage(this);
        EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 162));
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            int tag = (int) v.getTag();
            switch (tag) {
                case 1:
                    EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 123));

                    int close = getAgreementFlag();
                    if (close == 2 || close == 3 || close == 5 || close == 6) {
                        showCancelDialog(close);
                    } else {
                        closeDialog();
                    }
                    break;
                case 3:
                    EventReporter.report(HexDecryptUtils.decrypt(new byte[]{}, 51));
                    int negative = getAgreementFlag();
                    if (negative == 5 || negative == 6) {
                        showCancelDialog(negative);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    EventReporter.report(Base64DecryptUtils.decrypt(new byte[]{}, 201));
                    PrivacyManager.getInstance(AgeGateActivity.this).markAgreed();
                    if (PrivacyManager.getInstance(AgeGateActivity.this).callback != null) {
                        PrivacyManager.getInstance(AgeGateActivity.this).callback.onGranted();
                    }
                    finish();
                    break;
                default:
                    break;

            }
        } else {
            if (v.getId() == R.id.eix) {
                String preload = SplashAdManager.getInstance().preload(AgeGateActivity.this,flag);
                if (!TextUtils.isEmpty(preload)) {
                    SplashAdManager.getInstance().handleClick(AgeGateActivity.this, preload);
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
