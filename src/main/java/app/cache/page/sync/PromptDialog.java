package app.cache.page.sync;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import java.text.DecimalFormat;

import ads.core.data.info.log.PrefsUtils;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.ui.DensityUtils;

/**
 * 普通对话框窗口
 */
public class PromptDialog extends Dialog {
	public TextView titleView, priceView, messageView, progressView;
	public View leftButton, rightButton;
	public ImageView closeView, closeImage;
	public View.OnClickListener leftListener = null;
	public View.OnClickListener rightListener = null;
	public ImageView panelImage;
	public LinearLayout panelLayout;
	public LinearLayout topLayout, bottomLayout;
	public int bottomId, topId;
	public int layoutMode;

	public PromptDialog(Context context, int price, String message) {
		super(context);
		init(context, price, message);
	}

	@Override
	public void setTitle(CharSequence text) {
		if (text.length() > 0 && titleView != null) {
			titleView.setText(text);
		}
	}

	public void setLeftButton(View.OnClickListener listener) {
		int visible = listener == null ? View.GONE : View.VISIBLE;
		leftButton.setVisibility(visible);
		leftListener = listener;
	}

	public void setRightButton(View.OnClickListener listener) {
		int visible = listener == null ? View.GONE : View.VISIBLE;
		rightButton.setVisibility(visible);
		rightListener = listener;
	}

	public void init(final Context context, int price, final String message) {
		int id;
		String pkg;
		Resources res = getContext().getResources();
		pkg = getContext().getPackageName();
		id = res.getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 227), HexDecryptUtils.decrypt(new byte[] {}, 233), pkg);
		layoutMode = PrefsUtils.getInt(HexDecryptUtils.decrypt(new byte[] {}, 196), Base64DecryptUtils.decrypt(new byte[] {}, 188), 0);
		Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 17), HexDecryptUtils.decrypt(new byte[] {}, 167) + layoutMode + HexDecryptUtils.decrypt(new byte[] {}, 127) + price);
		if (id > 0) {
			RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(id, null);
			int panel_id = res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 66), Base64DecryptUtils.decrypt(new byte[] {}, 52), pkg);

			int panel_img_id = res.getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 253), HexDecryptUtils.decrypt(new byte[] {}, 163), pkg);

			panelLayout = (LinearLayout) rootView.findViewById(panel_id);
			panelImage = (ImageView) rootView.findViewById(panel_img_id);
			messageView = (TextView) rootView.findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 117), HexDecryptUtils.decrypt(new byte[] {}, 254), pkg));
			priceView = (TextView) rootView.findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 212), Base64DecryptUtils.decrypt(new byte[] {}, 60), pkg));
			leftButton = rootView.findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 110), HexDecryptUtils.decrypt(new byte[] {}, 100), pkg));
			rightButton = rootView.findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 235), HexDecryptUtils.decrypt(new byte[] {}, 244), pkg));
			closeView = (ImageView) rootView.findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 53), Base64DecryptUtils.decrypt(new byte[] {}, 15), pkg));
 
			topId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 193), Base64DecryptUtils.decrypt(new byte[] {}, 104), pkg);
			bottomId = res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 54), HexDecryptUtils.decrypt(new byte[] {}, 240), pkg);
			topLayout = (LinearLayout) rootView.findViewById(topId);
			bottomLayout = (LinearLayout) rootView.findViewById(bottomId);
			if (layoutMode == 0) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW, topId);
				params.topMargin = DensityUtils.dpToPx(context, 10);
				bottomLayout.setLayoutParams(params);

			} else if (layoutMode == 1) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.BELOW, bottomId);
				params.topMargin = DensityUtils.dpToPx(context, 10);
				topLayout.setLayoutParams(params);

			}
			if (price > 0) {
				DecimalFormat df = new DecimalFormat(HexDecryptUtils.decrypt(new byte[] {}, 161));
				if (priceView != null) {
					String priceText = df.format(price / 100D) + Base64DecryptUtils.decrypt(new byte[] {}, 142);
					priceView.setText(priceText);
				}
			}
			if (message.length() > 0 && messageView != null) {
				messageView.setText(message);
				messageView.setHorizontallyScrolling(true);
				messageView.setMarqueeRepeatLimit(-1);
				messageView.setClickable(true);
				messageView.setFocusableInTouchMode(true);
				messageView.requestFocus();
				messageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						getMessageView(PromptDialog.this).setClickable(true);
						getMessageView(PromptDialog.this).setFocusableInTouchMode(true);
						getMessageView(PromptDialog.this).requestFocus();
					}
				});
			}
			closeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PromptDialog.this.dismiss();
				}
			});
			leftButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (getLeftListener(PromptDialog.this) != null)
						getLeftListener(PromptDialog.this).onClick(view);
				}
			});
			rightButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (getRightListener(PromptDialog.this) != null)
						getRightListener(PromptDialog.this).onClick(view);
				}

			});

			DisplayMetrics metrics = new DisplayMetrics();
			getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int screenWidth = metrics.widthPixels;
			int screenHeight = metrics.heightPixels;
			int padding = DensityUtils.dpToPx(getContext(), 60);
			int dialogHeight = DensityUtils.dpToPx(getContext(), 350);
			Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 103), HexDecryptUtils.decrypt(new byte[] {}, 202) + dialogHeight + HexDecryptUtils.decrypt(new byte[] {}, 19) + screenWidth + HexDecryptUtils.decrypt(new byte[] {}, 213) + screenHeight);

			if (screenWidth > screenHeight) {// 横屏时
				dialogHeight = dialogHeight > screenHeight ? screenHeight : dialogHeight;
				RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(dialogHeight - padding, dialogHeight - padding - DensityUtils.dpToPx(getContext(), 10));
				panelParams.bottomMargin = -1 * padding;
				panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				panelLayout.setLayoutParams(panelParams);
				Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 28), HexDecryptUtils.decrypt(new byte[] {}, 178) + dialogHeight);
				Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 30), HexDecryptUtils.decrypt(new byte[] {}, 234) + padding);
				RelativeLayout.LayoutParams panelImgParams = new RelativeLayout.LayoutParams(dialogHeight - 2 * DensityUtils.dpToPx(getContext(), 70),
						padding);
				panelImgParams.bottomMargin = DensityUtils.dpToPx(getContext(), -34);
				panelImgParams.topMargin = DensityUtils.dpToPx(getContext(), 10);

				panelImgParams.addRule(RelativeLayout.ABOVE, panel_id);
				panelImgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				panelImage.setLayoutParams(panelImgParams);
				RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 40),
						DensityUtils.dpToPx(getContext(), 40));
				closeParams.addRule(RelativeLayout.RIGHT_OF, panel_img_id);
				closeParams.leftMargin = DensityUtils.dpToPx(getContext(), 10);
				closeParams.topMargin = DensityUtils.dpToPx(getContext(), 18);
				closeView.setLayoutParams(closeParams);
			} else {
				padding = DensityUtils.dpToPx(getContext(), 30);
				RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dialogHeight);
				panelParams.rightMargin = padding;
				panelParams.leftMargin = padding;
				panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				panelLayout.setLayoutParams(panelParams);
				padding = DensityUtils.dpToPx(getContext(), 70);
				RelativeLayout.LayoutParams panelImgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						DensityUtils.dpToPx(getContext(), 60));
				panelImgParams.rightMargin = padding;
				panelImgParams.leftMargin = padding;
				panelImgParams.bottomMargin = DensityUtils.dpToPx(getContext(), -22);
				panelImgParams.addRule(RelativeLayout.ABOVE, panel_id);
				panelImgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				panelImage.setLayoutParams(panelImgParams);
			}

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));

			Window window = this.getWindow();

			if (window != null) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				window.getDecorView().setPadding(0, 0, 0, 0);
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				window.setDimAmount(0.0f);
			}
		} else {
			pkg = context.getPackageName();
			Window window = getWindow();
			android.view.WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			lp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			res = context.getResources();
			int layout= res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 44), HexDecryptUtils.decrypt(new byte[] {}, 202), pkg);
			ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(layout, null);
			TextView phoneNum = (TextView) view.findViewById(R.id.txt_kfdh);
			phoneNum.setText(HexDecryptUtils.decrypt(new byte[] {}, 223));
			setContentView(view);
			id = res.getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 115), Base64DecryptUtils.decrypt(new byte[] {}, 51), pkg);
			getWindow().setBackgroundDrawableResource(id);
			if (price > 0) {
				DecimalFormat df = new DecimalFormat(HexDecryptUtils.decrypt(new byte[] {}, 90));
				TextView priceView = (TextView) findViewById(res.getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 200), HexDecryptUtils.decrypt(new byte[] {}, 177), pkg));
				if (priceView != null) {
					String priceText = df.format(price / 100D) + Base64DecryptUtils.decrypt(new byte[] {}, 9);
					priceView.setText(priceText);
				}
			}
			if (message.length() > 0) {
				TextView messageView = (TextView) findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 169), HexDecryptUtils.decrypt(new byte[] {}, 199), pkg));
				if (messageView != null) {
					messageView.setHorizontallyScrolling(true);
					messageView.setMarqueeRepeatLimit(-1);
					messageView.setClickable(true);
					messageView.setFocusableInTouchMode(true);
					messageView.requestFocus();
					messageView.setText(message);
				}
			}
			progressView = (TextView) findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 21), HexDecryptUtils.decrypt(new byte[] {}, 27), pkg));
			closeImage = (ImageView) findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 61), Base64DecryptUtils.decrypt(new byte[] {}, 56), pkg));
			ImageView closeView = (ImageView) findViewById(res.getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 228), HexDecryptUtils.decrypt(new byte[] {}, 129), pkg));
			if (closeView != null) {
				closeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						PromptDialog.this.dismiss();
					}
				});
			}
			leftButton = findViewById(res.getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 213), HexDecryptUtils.decrypt(new byte[] {}, 7), pkg));
			if (leftButton != null) {
				leftButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (getLeftListener(PromptDialog.this) != null)
							getLeftListener(PromptDialog.this).onClick(view);
					}
				});
			}

			leftButton.setVisibility(View.GONE);
			rightButton = findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 46), HexDecryptUtils.decrypt(new byte[] {}, 254), pkg));
			if (rightButton != null) {
				rightButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (getRightListener(PromptDialog.this) != null)
							getRightListener(PromptDialog.this).onClick(view);
					}
				});
			}

			rightButton.setVisibility(View.GONE);
			titleView = (TextView) findViewById(res.getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 44), HexDecryptUtils.decrypt(new byte[] {}, 65), pkg));

		}

	}

	public void setProgress(float p) {
		if (p > 0) {
			progressView.setText(HexDecryptUtils.decrypt(new byte[] {}, 188) + (int) (p * 100) + HexDecryptUtils.decrypt(new byte[] {}, 147));
			progressView.setVisibility(View.VISIBLE);
			closeImage.setVisibility(View.VISIBLE);
		}
	}

	public static View.OnClickListener getRightListener(PromptDialog obj) {
		return obj.rightListener;
	}

	public static TextView getMessageView(PromptDialog obj) {
		return obj.messageView;
	}

	public static View.OnClickListener getLeftListener(PromptDialog obj) {
		return obj.leftListener;
	}

}
