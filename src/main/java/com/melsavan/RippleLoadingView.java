package com.melsavan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;
import com.quanenix.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import ads.core.data.info.ui.DensityUtils;

public class RippleLoadingView extends RelativeLayout {

    private boolean measured;
    private int width;
    private int measuredHeight;
    private RoundedImageView rippleFirst;
    private RoundedImageView rippleSecond;
    private RoundedImageView buttonBackground;
    private TextView buttonView;
    private ImageView outerRing;
    private ImageView middleRing;
    private ImageView innerRing;

    private List<AnimatorSet> animators = new ArrayList<>();

    private void layoutAndAnimate(int innerSize, int orbitSize) {
        sizeCircle(buttonBackground, innerSize, orbitSize);
        sizeCircle(rippleFirst, innerSize, orbitSize);
        animators.add(createRippleAnimator(rippleFirst, 0, innerSize, orbitSize));
        sizeCircle(rippleSecond, innerSize, orbitSize);
        animators.add(createRippleAnimator(rippleSecond, 1000, innerSize, orbitSize));
        RelativeLayout.LayoutParams paramsLayout = (LayoutParams) buttonView.getLayoutParams();
        paramsLayout.height = orbitSize;
        paramsLayout.width = innerSize;
        paramsLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonView.setLayoutParams(paramsLayout);
        outerRing.setImageResource(R.drawable.pss);
        middleRing.setImageResource(R.drawable.pss);
        innerRing.setImageResource(R.drawable.pss);
        placeRing(outerRing, 0, innerSize, orbitSize);
        placeRing(middleRing, 400, innerSize, orbitSize);
        placeRing(innerRing, 800, innerSize, orbitSize);
        for (AnimatorSet animator : animators) {
            animator.start();
        }
    }

    public RippleLoadingView(Context context) {
        this(context, null);
    }

    public RippleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private AnimatorSet createWaveAnimator(View view, long startDelay, int maxDistance) {
        AnimatorSet animationSet = new AnimatorSet();
        float maxAmplitude = maxDistance;
        float cycleHeight = maxAmplitude / 30;
        float increaseRate = 29f * cycleHeight / 35f;
        float[] keyFrames = new float[40];
        for (int i = 0; i < 35; i++) {
            keyFrames[i] = i * increaseRate;
        }
        float decreaseRate = cycleHeight / 5;
        float decreaseBase = maxAmplitude - cycleHeight;
        int keyFrameIndex = 1;
        for (int i = 35; i < 40; i++) {
            keyFrames[i] = decreaseBase + keyFrameIndex * (decreaseRate);
            keyFrameIndex++;
        }
        ObjectAnimator circularAnimator = ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 18), keyFrames);
        // Fades in, holds, then fades out evenly over the remaining frames.
        ObjectAnimator linearAnimator = ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 43), 0f, 0.15f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1f, 1f, 1f, 1f, 1f, 0.9583334f, 0.9166667f, 0.875f, 0.8333334f, 0.7916667f, 0.75f, 0.7083334f, 0.6666667f, 0.625f, 0.5833334f, 0.5416667f, 0.5f, 0.45833334f, 0.4166667f, 0.375f, 0.33333334f, 0.2916667f, 0.25f, 0.20833334f, 0.16666667f, 0.125f, 0.083333336f, 0.041666668f, 0f);
        circularAnimator.setRepeatCount(ValueAnimator.INFINITE);
        linearAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animationSet.setDuration(2000);
        animationSet.setStartDelay(startDelay);
        animationSet.play(circularAnimator).with(linearAnimator);
        return animationSet;
    }

    private void initViews() {
        rippleFirst = new RoundedImageView(getContext());
        rippleSecond = new RoundedImageView(getContext());
        buttonBackground = new RoundedImageView(getContext());
        buttonView = new TextView(getContext());
        outerRing = new ImageView(getContext());
        middleRing = new ImageView(getContext());
        innerRing = new ImageView(getContext());
        addView(rippleFirst);
        addView(rippleSecond);
        addView(buttonBackground);
        addView(buttonView);
        addView(outerRing);
        addView(middleRing);
        addView(innerRing);
        buttonView.setBackgroundColor(Color.TRANSPARENT);
        buttonView.setId(R.id.o36);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTypeface(Typeface.DEFAULT_BOLD);
        buttonView.setTextColor(Color.WHITE);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(getContext(), 9));
    }

    private AnimatorSet createRippleAnimator(RoundedImageView view, long startDelay, int size, int rippleSize) {
        AnimatorSet animationSet = new AnimatorSet();
        int totalRipple = (measuredHeight - rippleSize) * 2 / 3;
        float scaleX = (size + totalRipple) * 1f / size;
        float scaleY = (rippleSize + totalRipple) * 1f / rippleSize;
        float secondRoundScaleX = (scaleX - 1) * 2f / 3 + 1;
        float secondRoundScaleY = (scaleY - 1) * 2f / 3 + 1;
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 226), 1, secondRoundScaleX, scaleX);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 45), 1, secondRoundScaleY, scaleY);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 78), 1, 0.7f, 0);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animationSet.setDuration(2000);
        animationSet.setStartDelay(startDelay);
        animationSet.play(scaleAnimator).with(scaleYAnimator).with(alphaAnimator);
        return animationSet;
    }

    private void placeRing(ImageView view, long startDelay, int size, int rippleSize) {
        int ringSize = rippleSize / 5;
        int padding = DensityUtils.dpToPx(getContext(), 10);
        LayoutParams paramsLayout = new LayoutParams(ringSize, ringSize);
        paramsLayout.rightMargin = (width - size / 2) / 2 - rippleSize / 4;
        paramsLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        view.setLayoutParams(paramsLayout);
        int maxDistance = paramsLayout.rightMargin - (width - size) / 2 - padding;
        animators.add(createWaveAnimator(view, startDelay, maxDistance));
    }

    private void sizeCircle(RoundedImageView view, int size, int rippleSize) {
        LayoutParams buttonParams = (LayoutParams) view.getLayoutParams();
        buttonParams.width = size;
        buttonParams.height = rippleSize;
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(buttonParams);
        view.setRadius(rippleSize / 2);
    }

    public TextView getButtonView() {
        return buttonView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            for (AnimatorSet animator : animators) {
                animator.cancel();
            }
            animators.clear();
            measured = false;
        } catch (Exception e) {

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int tempWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int tempHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = tempWidth;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = tempHeight;
        }
        if (measured || width <= 0 || measuredHeight <= 0) {
            return;
        }
        measured = true;
        int rippleSize = measuredHeight * 2 / 3;
        layoutAndAnimate(Math.min(5 * rippleSize, width * 4 / 5), rippleSize);
    }

    public void setButtonColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        buttonBackground.setImageDrawable(colorDrawable);
    }

    public void setRipplesColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        rippleFirst.setImageDrawable(colorDrawable);
        rippleSecond.setImageDrawable(colorDrawable);
    }
}
