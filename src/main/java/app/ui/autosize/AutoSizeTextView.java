package app.ui.autosize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.fy.hbwq.mi.R;

import ads.core.data.info.log.Logger2;
import ads.core.data.info.ui.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {
    private float minTextSize = 4.0f;
    private float maxTextSize = 10.0f;
    private float margin = 6.0f;
    private int availableWidth;

    public AutoSizeTextView(final Context context) {
        this(context, null);
        init(context, null);
    }

    public AutoSizeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public AutoSizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        minTextSize = DensityUtils.dpToPx(context, 8.0f);
        maxTextSize = DensityUtils.dpToPx(context, 14.0f);
        margin = DensityUtils.dpToPx(context, 6.0f);
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{R.attr.xm3, R.attr.uw_, R.attr.yc0});
            minTextSize = a.getDimension(2, minTextSize);
            maxTextSize = a.getDimension(1, maxTextSize);
            margin = a.getDimension(0, margin);
            a.recycle();
        }
    }

    public int measureTextWidth(final Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * @return the margin
     */
    public float getmMargin() {
        return margin;
    }

    /**
     * @return the maxTextSize
     */
    public float getmMaxTextSize() {
        return maxTextSize;
    }

    /**
     * @return the minTextSize
     */
    public float getmMinTextSize() {
        return minTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float mTestSize = maxTextSize;
        // shrink the text size from the largest one so the text fits into the measured width
        float sSize = measureTextWidth(getPaint(), getText().toString()) / getTextSize() * maxTextSize;
        if (sSize > availableWidth) {
            float delta = sSize / mTestSize;
            mTestSize = availableWidth / delta;
        }
        if (mTestSize < minTextSize) {
            mTestSize = minTextSize;
        }
        if (mTestSize > maxTextSize) {
            mTestSize = maxTextSize;
        }
        Logger2.logValue(Base64DecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 221) + mTestSize);
        Logger2.logValue(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 149) + maxTextSize);

        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTestSize);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        availableWidth = (int) (View.MeasureSpec.getSize(widthMeasureSpec) - margin);
    }

    /**
     * @param margin the margin to set
     */
    public void setmMargin(float margin) {
        this.margin = margin;
    }

    /**
     * @param maxTextSize the maxTextSize to set
     */
    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    /**
     * @param minTextSize the minTextSize to set
     */
    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }
}
