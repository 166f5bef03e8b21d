package app.cdkey;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

public class CDKeyDialog extends Dialog implements View.OnClickListener {
    public ImageView closeButton;
    public EditText input;
    public ImageView confirmButton;
    public LayoutInflater inflater;
    public CDKeyCallback callback;

    public CDKeyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1).setDuration(300).start();//渐变透明
        if (v.getId() == R.id.tjq) {
            String code = input.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getContext(), HexDecryptUtils.decrypt(new byte[]{
                }, 195), Toast.LENGTH_SHORT).show();
                return;
            }
            if (callback != null) {
                callback.startUseCDKey(code);
            }
        } else if (v.getId() == R.id.pwk) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setWidthRatio(0.9f);
        setCanceledOnTouchOutside(true);
    }

    public void initViews() {
        Context context = getContext();
        context.getPackageName();
        inflater = (LayoutInflater) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{
        }, 70));

        ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.z6v, null);

        closeButton = dialogView.findViewById(R.id.pwk);
        input = dialogView.findViewById(R.id.elp);
        confirmButton = dialogView.findViewById(R.id.tjq);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        setContentView(dialogView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setCallback(CDKeyCallback callback) {
        this.callback = callback;
    }

    public void setWidthRatio(float ratio) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        double displayWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (displayWidth * ratio);
        window.setAttributes(layoutParams);
    }

    public interface CDKeyCallback {
        void startUseCDKey(String code);
    }
}
