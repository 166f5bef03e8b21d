package app.display;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectNotchProvider extends CutoutProvider {
    // Reflectively queries a vendor feature flag.
    @SuppressLint({"PrivateApi"})
    public final boolean queryFlag(int flag) throws IllegalAccessException, InvocationTargetException {
        boolean hasFlag = false;
        Class<?> clazz;
        try {
            clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 105));
            Intrinsics.checkNotNullExpressionValue(clazz, Base64DecryptUtils.decrypt(new byte[]{}, 86));
            Method method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 62), Integer.TYPE);
            Object invoke = method.invoke(clazz, flag);
            if (invoke == null) {
                throw new NullPointerException(Base64DecryptUtils.decrypt(new byte[]{}, 46));
            } else {
                hasFlag = (Boolean) invoke;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return hasFlag;
    }

    @Override
    public boolean hasNotch(Context context) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(context, HexDecryptUtils.decrypt(new byte[]{}, 124));
        return (queryFlag(32) | queryFlag(8)) != false;
    }
}
