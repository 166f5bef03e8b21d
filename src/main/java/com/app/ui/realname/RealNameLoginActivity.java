package com.app.ui.realname;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import app.net.report.IdCardValidator;
import app.net.report.ReportClient;
import app.net.report.ToastActivity;

public class RealNameLoginActivity extends ToastActivity {
    public ImageView closeButton;
    public EditText phoneInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText verifyCodeInput;
    public ImageView realNameLoginButton;

    public String logTag=Base64DecryptUtils.decrypt(new byte[]{},23);
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t3);

        closeButton=findViewById(R.id.frw);
        phoneInput=findViewById(R.id.mzn);
        passwordInput=findViewById(R.id.d9l);
        confirmPasswordInput=findViewById(R.id.y96);
        verifyCodeInput=findViewById(R.id.dnt);
        realNameLoginButton=findViewById(R.id.tv_realname_login);

        handler=new Handler();

        setupTextWatchers();
    }

    public final void setupTextWatchers(){
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(logTag,Base64DecryptUtils.decrypt(new byte[]{},27)+s.toString().trim());
                handler.removeCallbacks(showFirstToast);
                if(!s.toString().trim().contains(Base64DecryptUtils.decrypt(new byte[]{},69))){
                    handler.postDelayed(showFirstToast,3000);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(showSecondToast);
                if(!passwordInput.getText().toString().equals(s.toString())){
                    handler.postDelayed(showSecondToast,3000);
                }
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(showCurrentMessage);
                message=IdCardValidator.validateIdCard(s.toString().trim());
                if(!message.equals(HexDecryptUtils.decrypt(new byte[]{},80))){
                    handler.postDelayed(showCurrentMessage,3000);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ObjectAnimator.ofFloat(v,View.ALPHA,0f,1f).setDuration(300).start();
                finish();
            }
        });

        realNameLoginButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ObjectAnimator.ofFloat(v,View.ALPHA,0f,1f).setDuration(300).start();
                doRealNameLogin();
            }
        });
    }

    public final void doRealNameLogin(){
        final String phone=phoneInput.getText().toString().trim();
        if(phone.length()==0){
            showToast(Base64DecryptUtils.decrypt(new byte[]{},126));
            return;
        }
        final String password=passwordInput.getText().toString().trim();
        if(password.length()==0){
            showToast(HexDecryptUtils.decrypt(new byte[]{},59));
            return;
        }
        final String confirmPassword=confirmPasswordInput.getText().toString().trim();
        if(confirmPassword.length()==0){
            showToast(HexDecryptUtils.decrypt(new byte[]{},157));
            return;
        }
        final String verifyCode=verifyCodeInput.getText().toString().trim();
        if(verifyCode.length()==0){
            showToast(HexDecryptUtils.decrypt(new byte[]{},232));
            return;
        }
        if(!phone.contains(Base64DecryptUtils.decrypt(new byte[]{},95))){
            showToast(Base64DecryptUtils.decrypt(new byte[]{},54));
            return;
        }
        if(!password.equals(confirmPassword)){
            showToast(Base64DecryptUtils.decrypt(new byte[]{},98));
            return;
        }
        if(!message.equals(HexDecryptUtils.decrypt(new byte[]{},198))){
            showToast(message);
            return;
        }
        progressDialog=ProgressDialog.show(this,"",Base64DecryptUtils.decrypt(new byte[]{},6));

        ReportClient.getInstance().login(phone, password, verifyCode,new ReportClient.LoginCallback(){
            @Override
            public void onLoginResult(final int resultCode,final String resultMsg,int reserved){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if(resultCode==0){
                            showToast(HexDecryptUtils.decrypt(new byte[]{},103));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastActivity.callback.onResult(phone);
                                    finish();
                                }
                            },1000);
                        }else{
                            showToast(Base64DecryptUtils.decrypt(new byte[]{},143)+resultMsg);
                        }
                    }
                });
            }
        });
    }
}
