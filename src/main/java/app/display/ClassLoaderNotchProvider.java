package app.display;

import android.content.Context;
import android.graphics.Rect;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClassLoaderNotchProvider extends CutoutProvider {

    public final boolean checkNotchClass(Context context) throws IllegalAccessException, InvocationTargetException {
        boolean hasNotch = false;
        try {
            Class<?> clazz = context.getClassLoader().loadClass(Base64DecryptUtils.decrypt(new byte[]{}, 17));
            Method method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 22));
            Object invoke = method.invoke(clazz);
            if (invoke == null) {
                throw new NullPointerException(Base64DecryptUtils.decrypt(new byte[]{}, 107));
            }
            hasNotch = (Boolean) invoke;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return hasNotch;
    }
    @Override
    public boolean hasNotch(Context context) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(context, Base64DecryptUtils.decrypt(new byte[]{}, 245));
        return checkNotchClass(context);
    }
    @Override
    public Rect getCutoutInsets(Context context) {
        Intrinsics.checkNotNullParameter(context, HexDecryptUtils.decrypt(new byte[]{}, 111));
        int height = 0;
        try {
            Class<?> clazz = context.getClassLoader().loadClass(Base64DecryptUtils.decrypt(new byte[]{}, 18));
            Method method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 99));
            Object invoke = method.invoke(clazz);
            if (invoke == null) {
                throw new NullPointerException(HexDecryptUtils.decrypt(new byte[]{}, 92));
            }
            boolean hasNotch = (Boolean) invoke;
            Method sizeMethod = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 209));
            Object size = sizeMethod.invoke(clazz);
            if (size == null) {
                throw new NullPointerException(HexDecryptUtils.decrypt(new byte[]{}, 32));
            }
            // The second entry holds the notch height.
            int[] notchSize = (int[]) size;
            height = hasNotch ? notchSize[1] : 0;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return computeRotatedInsets(context, height);
    }

}
