package com.garmevel;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import adsdk.core.AdSdkManager;
import app.net.report.IdCardValidator;
import app.net.report.ReportClient;
import app.net.report.ToastActivity;

public class RegisterActivity extends ToastActivity {
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 20);
    public EditText passwordInput;
    public CheckBox agreeCheckBox;
    public static EditText getPasswordInput(RegisterActivity registerActivity){
        return registerActivity.passwordInput;
    }
    public static CheckBox getAgreeCheckBox(RegisterActivity registerActivity){
        return registerActivity.agreeCheckBox;
    }
    public static String getLogTag(RegisterActivity registerActivity){
        return registerActivity.logTag;
    }
    public static void submitFromOutside(RegisterActivity registerActivity){
        registerActivity.submitRegister();
    }
    public EditText accountInput, confirmInput, nameInput, inviteInput;
    public ImageView registerButton, backButton;
    public TextView agreementText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.fra);
        backButton = findViewById(R.id.frw);
        accountInput = findViewById(R.id.mzn);
        passwordInput = findViewById(R.id.d9l);
        confirmInput = findViewById(R.id.y96);
        nameInput = findViewById(R.id.mgv);
        inviteInput = findViewById(R.id.dnt);
        registerButton = findViewById(R.id.tv_realname_register);
        agreementText = findViewById(R.id.tv_agreement);
        agreeCheckBox = findViewById(R.id.n4b);

        super.handler = new Handler();
        bindListeners();
    }

    public final void submitRegister() {
        String account = accountInput.getText().toString().trim();
        if (account.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 250));
            return;
        }
        String assignedPassword = passwordInput.getText().toString().trim();
        if (assignedPassword.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 169));
            return;
        }
        String checkPassword = confirmInput.getText().toString().trim();
        if (checkPassword.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 113));
            return;
        }
        String name = nameInput.getText().toString().trim();
        if (name.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 97));
            return;
        }
        String inviteNumber = inviteInput.getText().toString().trim();
        if (inviteNumber.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 238));
            return;
        }
        if (!account.contains(HexDecryptUtils.decrypt(new byte[]{}, 17))) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 16));
            return;
        }
        if (!assignedPassword.equals(checkPassword)) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 147));
            return;
        }
        if(!message.equals(HexDecryptUtils.decrypt(new byte[]{}, 72))){
            showToast(message);
            return;
        }

        progressDialog = ProgressDialog.show(this, "", Base64DecryptUtils.decrypt(new byte[]{}, 221));
        ReportClient.getInstance().register(account, assignedPassword, name, inviteNumber, new ReportClient.ResultCallback() {
            @Override
            public void onStatus(final int status, final String errorMsg, int code) {
                progressDialog.dismiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (status != 0) {
                            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 4) + errorMsg);
                            return;
                        }
                        showToast(HexDecryptUtils.decrypt(new byte[]{}, 82));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.saveAccount(account);
                                finish();
                            }
                        }, 1000L);
                    }
                }, 1000L);
            }
        });
    }

    public final void bindListeners() {
        //账号输入监听
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i(getLogTag(RegisterActivity.this), HexDecryptUtils.decrypt(new byte[]{}, 13) + editable.toString().trim());
                handler.removeCallbacks(showFirstToast);
                if (!editable.toString().trim().contains(Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
                    handler.postDelayed(showFirstToast, 3000);
                }
            }
        });
        //密码输入监听
        confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                handler.removeCallbacks(showSecondToast);
                if (!getPasswordInput(RegisterActivity.this).getText().toString().equals(editable.toString())) {
                    handler.postDelayed(showSecondToast, 3000);
                }
            }
        });
        //身份输入监听
        inviteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                handler.removeCallbacks(showCurrentMessage);
                message = IdCardValidator.validateIdCard(editable.toString().trim());
                if (!message.equals(Base64DecryptUtils.decrypt(new byte[]{}, 199))) {
                    handler.postDelayed(showCurrentMessage, 3000);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300).start();
                if (getAgreeCheckBox(RegisterActivity.this).isChecked()) {
                    finish();
                    return;
                }
                new AlertDialog.Builder(RegisterActivity.this).setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 147))
                        .setMessage(HexDecryptUtils.decrypt(new byte[]{}, 145))
                        .setCancelable(false)
                        .setNeutralButton(HexDecryptUtils.decrypt(new byte[]{}, 105), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 83), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getAgreeCheckBox(RegisterActivity.this).setChecked(true);
                                dialogInterface.dismiss();
                                finish();
                            }
                        })
                        .create()
                        .show();
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300).start();
                if (getAgreeCheckBox(RegisterActivity.this).isChecked()) {
                    submitFromOutside(RegisterActivity.this);
                    return;
                }
                new AlertDialog.Builder(RegisterActivity.this).setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 89))
                        .setMessage(HexDecryptUtils.decrypt(new byte[]{}, 71))
                        .setCancelable(false)
                        .setNeutralButton(HexDecryptUtils.decrypt(new byte[]{}, 124), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 238), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getAgreeCheckBox(RegisterActivity.this).setChecked(true);
                                dialogInterface.dismiss();
                                submitFromOutside(RegisterActivity.this);
                            }
                        })
                        .create()
                        .show();
            }
        });
        setupAgreementLinks();
    }

    public final void setupAgreementLinks() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementText.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AdSdkManager.obtainInstance().reportPrivacyState();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.RED);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AdSdkManager.obtainInstance().reportCrash();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.RED);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, 6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan1, 11, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableStringBuilder);
    }
}
