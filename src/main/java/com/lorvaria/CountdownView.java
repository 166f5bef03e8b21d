/*
 * Circular countdown view that draws a filled circle, a clockwise arc from twelve o'clock whose
 * sweep grows with elapsed time, and centred text showing whole seconds left. Attributes and
 * paints are set once in the constructor. startCountDown drives a CountDownTimer that ticks every
 * 50 ms; each tick updates sweepAngle and text and calls invalidate so onDraw repaints. The
 * listener hears onStart before the timer is created and onFinish once the arc is full.
 */
package com.lorvaria;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.hbwq.mi.R;

import ads.core.data.info.log.Logger2;

public class CountdownView extends View {
    private static final String TAG = CountdownView.class.getSimpleName();
    private Paint circlePaint;//背景画笔
    private TextPaint textPaint;

    private Paint arcPaint;
    private StaticLayout textLayout;
    private CountdownListener listener;

    //属性
    private int circleColor;//背景颜色
    private float strokeWidth;//圆弧画笔宽度
    private int arcColor;
    private String text;//文字内容
    private float textSize;//文字大小
    private int textColor;//文字颜色
    private String emptyText = "";//字符串


    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each getter index below is the position of its attribute in this array: 0 circle colour,
        // 1 arc colour, 2 stroke width, 3 text, 4 text colour, 5 text size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.rz9, R.attr.rcn, R.attr.xzq, R.attr.h65, R.attr.ort, R.attr.p1w});
        circleColor = typedArray.getColor(0, CIRCLE_COLOR_DEFAULT);
        strokeWidth = typedArray.getDimension(2, STROKE_WIDTH_DEFAULT);
        arcColor = typedArray.getColor(1, ARC_COLOR_DEFAULT);
        text = typedArray.getString(3);
        textSize = typedArray.getDimension(5, TEXT_SIZE_DEFAULT);
        textColor = typedArray.getColor(4, TEXT_COLOR_DEFAULT);
        // text must be non-null before initPaints, which measures it and builds a StaticLayout
        // from it.
        if (text == null) {
            text = emptyText;
        }
        typedArray.recycle();
        initPaints();
    }

    private static final float STROKE_WIDTH_DEFAULT = 5;
    private static final int CIRCLE_COLOR_DEFAULT = 0x50555555;
    private static final int ARC_COLOR_DEFAULT = 0xff6ADBFE;
    private static final int TEXT_COLOR_DEFAULT = Color.WHITE;
    private static final float TEXT_SIZE_DEFAULT = 50f;

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // The layout is sized to the construction-time text only. Later text changes redraw the
        // view but never rebuild the layout, so onMeasure keeps this size.
        int textWidth = (int) (textPaint.measureText(text));
        textLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }


    private float sweepAngle = 0;

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int min = Math.min(width, height);

        int width2 = width / 2;
        int height2 = height / 2;
        int min2 = min / 2;

        canvas.drawCircle(width2, height2, min2, circlePaint);

        RectF oval;
        if (width > height) {
            // The arc oval is the centred square inset by half the stroke, so the stroke stays
            // inside the circle. For example, 200x100 with stroke 10 gives left 55, top 5, right
            // 145 and bottom 95.
            oval = new RectF(width2 - min2 + strokeWidth / 2, (height - min) / 2 + strokeWidth / 2, width / 2 + min2 - strokeWidth / 2, (height - min) / 2 + min - strokeWidth / 2);
        } else {
            oval = new RectF(strokeWidth / 2, height2 - min2 + strokeWidth / 2, width - strokeWidth / 2, height2 - strokeWidth / 2 + min2);
        }
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);
        // Moving the baseline down by half the text size minus the descent roughly centres the
        // text vertically.
        canvas.drawText(text, width2, height2 - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthExactly = MeasureSpec.getSize(widthMeasureSpec);
        int heightExactly = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY uses the given size. AT_MOST and UNSPECIFIED both fall back to the text
        // layout size, which ignores an AT_MOST limit.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthExactly : textLayout.getWidth(), heightMode == MeasureSpec.EXACTLY ? heightExactly : textLayout.getHeight());
    }

    public interface CountdownListener {

        void onStart();

        void onFinish();
    }

    public void setCountDownTimerListener(CountdownListener listener) {
        this.listener = listener;
    }

    //设置结束区域文字
    public void setEndText(String text) {
        this.text = text;
        if (null != textPaint) {
            if (!TextUtils.isEmpty(text)) {
                // The size is set to 35 only when the new text matches the decoded string, and it
                // is never restored for other text.
                if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 226))) {
                    textPaint.setTextSize(35);
                }
            }
        }
        invalidate();
    }

    //总时长
    private long timeLength = 5000L;

    public void setTimeLength(long length) {
        timeLength = length;
        // Shows whole seconds, so 3500 ms displays "3". The new length takes effect on the next
        // startCountDown.
        text = String.valueOf(length / 1000);
        invalidate();
    }

    public CountDownTimer timer = null;

    //开始倒计时
    public void startCountDown(long timeMillis) {
        if (listener != null) {
            listener.onStart();
        }
        // Cancelling the previous timer keeps two timers from writing sweepAngle and text at once.
        if (timer != null) {
            timer.cancel();
        }
        // timeMillis is time already elapsed. With timeLength 5000 and timeMillis 2000, time2 is
        // 3000 ms left, the sweep is 2000/5000*360 = 144 degrees and the text shows "3".
        if (timeMillis > 0) {
            long time2 = timeLength - timeMillis;
            sweepAngle = (float) (timeLength - time2) / (float) timeLength * 360;
            text = String.valueOf(time2 / 1000);
            // When the seconds text equals the decoded string and at least 50 ms remain, another
            // decoded string is shown instead. onTick repeats this check.
            if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89))) {
                if (time2 / 50 > 0) {
                    text = Base64DecryptUtils.decrypt(new byte[]{}, 38);
                }
            }
            invalidate();
        } else {
            // Zero or negative input starts from the beginning. The sweep resets to 0 without an
            // immediate redraw, so the first tick repaints.
            timeMillis = 0;
            sweepAngle = 0;
        }
        Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 150) + timeLength + Base64DecryptUtils.decrypt(new byte[]{}, 26) + timeMillis);
        // Runs for the remaining timeLength - timeMillis, ticking every 50 ms. A tick with 1200 ms
        // left gives a sweep of (5000-1200)/5000*360 = 273.6 and the text "1".
        timer = new CountDownTimer(timeLength - timeMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                sweepAngle = (float) (timeLength - millisUntilFinished) / timeLength * 360;
                text = String.valueOf(millisUntilFinished / 1000);
                if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 120))) {
                    if (millisUntilFinished / 50 > 0) {
                        text = Base64DecryptUtils.decrypt(new byte[]{}, 82);
                    }
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last tick may leave the arc short of a full circle, so the sweep is forced
                // to 360 before onFinish is reported.
                sweepAngle = 360;
                invalidate();
                if (listener != null) {
                    listener.onFinish();

                }
            }
        }.start();
    }

    //结束倒计时
    public void stopCountDown() {
        // CountDownTimer.cancel does not call onFinish, so stopping never notifies the listener
        // and the arc stays where it was.
        if (timer != null) {
            timer.cancel();
        }
    }
}
