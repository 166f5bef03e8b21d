package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.i;

import java.lang.reflect.Method;

public class d {
    public static final String f = null;
    public static final String h = null;
    public static final String i = null;
    public static final String j = null;

    public static volatile d g;
    public Class<?> b;
    public Object a;

    public Method c;
    public String e;

    public d(Context context) {
        String className = HexDecryptUtils.decrypt(new byte[]{}, 38);
        try {
            b = Class.forName(className);
            a = b.newInstance();
        } catch (Exception e) {
        }

        c = a(b, Base64DecryptUtils.decrypt(new byte[]{}, 214), Context.class);

        e = a(context);
    }

    private Method a(Class<?> clz, String methodName, Class<?>...parameterTypes) {
        Method method = null;
        try {
            method = clz.getMethod(methodName, parameterTypes);
        } catch (Exception e) {}
        return method;
    }

    public static d b(Context context) {
        if (g == null) {
            synchronized (d.class) {
                if (g == null) {
                    g = new d(context);
                }
            }
        }
        return g;
    }

    public i d;

    private i c(Context context) {
        if (d == null) {
            d = new i(context.getApplicationContext(), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        }
        return d;
    }

    private String a(Context context) {
        if (context == null) {
            return null;
        }

        String id = c(context).a(Base64DecryptUtils.decrypt(new byte[]{}, 91), (String) null);
        if (id == null) {
            id = a(context, c);
            c(context).b(Base64DecryptUtils.decrypt(new byte[]{}, 165), id);
        }

        if (TextUtils.equals(id, Base64DecryptUtils.decrypt(new byte[]{}, 12))) {
            return null;
        }
        return id;
    }

    private String a(Context context, Method getIdMethod) {
        if (a == null || getIdMethod == null) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 34);
        }

        try {
            Object id = getIdMethod.invoke(a, context);
            if (id instanceof String) {
                return (String) id;
            }
        } catch (Exception e) {
            MLog.e(HexDecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 96), e);
        }

        return HexDecryptUtils.decrypt(new byte[]{}, 236);
    }

    public String a() {
        return e;
    }
}
