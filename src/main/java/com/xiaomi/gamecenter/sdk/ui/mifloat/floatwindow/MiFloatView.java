/*
 * A 48 dp square FrameLayout holding the icon, placed by absolute x and y and animated with 300 ms
 * translate or rotate animations. positionX and positionY hold the position set by moveTo or read
 * back by updatePosition. isRightSide compares the button's center with half the width in the
 * shared Bounds. status decides through refreshState whether the view takes clicks, and the
 * listener class attached to each animation handles its end.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fy.hbwq.mi.R;

/**
 * 浮窗按钮：停靠在屏幕左右边缘，可隐藏一半到边缘外，点击交给 FloatListener
 */
public class MiFloatView extends FrameLayout {
    private static final String TAG = "MiFloatView";
    private static final int SIZE_DP = 48;
    private static final long ANIMATION_DURATION = 300L;

    public enum STATUS {
        /**
         * Only NOTHING_CAN_DO disables the view in refreshState; the other four states leave it
         * enabled and clickable.
         */
        NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, NOTHING_CAN_DO
    }

    public interface FloatListener {
        void onFloatViewClick();

        void onAnimationFinished();
    }

    public interface KeyboardCallback {
        void onHeightChanged(int height);

        void onVisibilityChanged(int visibility);
    }

    public STATUS status = STATUS.NORMAL;
    private final Bounds bounds;
    private final ImageView iconView;
    private final int size;
    private FloatListener floatListener;
    private KeyboardCallback keyboardCallback;
    private boolean animating;
    private int positionX;
    private int positionY;

    public MiFloatView(Context context, Bounds bounds) {
        super(context);
        this.bounds = bounds;
        // 48 dp in pixels, truncated: density 2.75 gives 132 and density 1.5 gives 72; the same
        // value serves as both width and height.
        this.size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.mi_float_icon);
        addView(iconView, new LayoutParams(size, size));
        setLayoutParams(new LayoutParams(size, size));
        // Clicks go to FloatViewClickListener, which keeps a reference to this view.
        setOnClickListener(new FloatViewClickListener(this));
    }

    public static String getLogTag() {
        return TAG;
    }

    public static FloatListener getFloatListener(MiFloatView floatView) {
        return floatView.floatListener;
    }

    public void setFloatListener(FloatListener floatListener) {
        this.floatListener = floatListener;
    }

    public static ImageView getIconView(MiFloatView floatView) {
        return floatView.iconView;
    }

    public static KeyboardCallback getKeyboardCallback(MiFloatView floatView) {
        return floatView.keyboardCallback;
    }

    public static boolean isAnimating(MiFloatView floatView) {
        return floatView.animating;
    }

    public static void setAnimating(MiFloatView floatView, boolean animating) {
        floatView.animating = animating;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public int getViewWidth() {
        return size;
    }

    public int getViewHeight() {
        return size;
    }

    public boolean isRightSide() {
        // Tests the center with integer division: on a 1080 px screen with size 132, x = 474 gives
        // center 540 ≥ 540, so right, while x = 473 gives 539, so left.
        return positionX + size / 2 >= bounds.width / 2;
    }

    public boolean isOnLeft() {
        return !isRightSide();
    }

    public boolean isOnRight() {
        return isRightSide();
    }

    public void moveTo(int x, int y) {
        positionX = x;
        positionY = y;
        // setX and setY move the view on screen; positionX and positionY keep the ints read by the
        // dock messages and isRightSide.
        setX(x);
        setY(y);
    }

    public void updatePosition() {
        positionX = (int) getX();
        // Truncates the float coordinates; needed after anything other than moveTo has moved the
        // view.
        positionY = (int) getY();
    }

    public void refreshState() {
        boolean active = status != STATUS.NOTHING_CAN_DO;
        setEnabled(active);
        // Disabling the view and turning off clicks together keeps taps from reaching
        // FloatViewClickListener.
        setClickable(active);
    }

    public void applyState(STATUS state) {
        status = state;
        refreshState();
    }

    public void resetView() {
        stopAnimation();
        applyState(STATUS.NORMAL);
    }

    public void restoreState() {
        applyState(STATUS.NORMAL);
    }

    public void stopAnimation() {
        // Stops any running view animation and clears the flag in the same step.
        clearAnimation();
        animating = false;
    }

    public void hideToEdge() {
        boolean left = isOnLeft();
        // Shifts the drawing half the size toward the nearer edge, for example −66 px on the left
        // for a 132 px button; x and positionX stay unchanged.
        Animation animation = move(0, left ? -size / 2 : size / 2);
        animation.setAnimationListener(left ? new LeftHideAnimationListener(this) : new RightHideAnimationListener(this));
        startAnimation(animation);
    }

    public void showFromLeft() {
        // Slides from half hidden on the left back to no offset; showFromRight does the same from
        // +size/2.
        Animation animation = move(-size / 2, 0);
        animation.setAnimationListener(new NormalAnimationStartListener(this));
        startAnimation(animation);
    }

    public void showFromRight() {
        Animation animation = move(size / 2, 0);
        animation.setAnimationListener(new NormalAnimationEndListener(this));
        startAnimation(animation);
    }

    public void playSwitch() {
        // A full turn about the button's center, at size/2 on each axis.
        Animation animation = new RotateAnimation(0, 360, size / 2f, size / 2f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new ToggleAnimationListener(this));
        startAnimation(animation);
    }

    private Animation move(int fromX, int toX) {
        Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(ANIMATION_DURATION);
        // Without fill-after, the drawing would jump back to the start offset when the animation
        // ends, undoing the half-hide.
        animation.setFillAfter(true);
        return animation;
    }
}
