package com.quanenix;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fy.hbwq.mi.R;

public class RoundedImageView extends AppCompatImageView {

    private int radius = 10;
    private BitmapShader shader;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    public RoundedImageView(Context context) {
        this(context,null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        int version = Build.VERSION.SDK_INT;
        if (version < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.vw_});
        radius = a.getDimensionPixelOffset(0,0);
        a.recycle();
    }

    /**
     * 将图片转化为Bitmap
     */
    private Bitmap toBitmap(Drawable drawable) {
        //如果是bitmap
        if(drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        final int dwidth = drawable.getIntrinsicWidth() <= 0?getWidth():drawable.getIntrinsicWidth();
        final int dheight = drawable.getIntrinsicHeight() <=0?getHeight():drawable.getIntrinsicHeight();
        //不是上面的情况，就生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(dwidth, dheight,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0,0,dwidth,dheight);
        drawable.draw(canvas);

        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //确定图片
        Drawable drawable = getDrawable();
        if(drawable == null) {
            return;
        }
        if(radius < 0) {
            radius = 0;
        }
        Bitmap bitmap = toBitmap(drawable);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if(bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
            //按较大的比例缩放，使图片铺满视图
            scale = Math.max(getWidth()*1.0f/ bitmap.getWidth(),getHeight()*1.0f/bitmap.getHeight());
        }
        matrix.setScale(scale,scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        RectF rectF = new RectF(0,0,getWidth(),getHeight());
        canvas.drawRoundRect(rectF,radius,radius,paint);
    }

    public void setRadius(int radius){
        this.radius = radius;
    }
}
