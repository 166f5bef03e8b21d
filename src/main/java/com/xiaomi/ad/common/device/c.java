package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.l;

public class c extends a {
    public static final String a = null;
    public static final String b = null;

    public static boolean a() {
        return !TextUtils.isEmpty(l.a(HexDecryptUtils.decrypt(new byte[]{}, 174))) && !TextUtils.isEmpty(l.a(Base64DecryptUtils.decrypt(new byte[]{}, 153)));
    }

    @Override
    public String a(Context context) {
        return d.b(context).a();
    }
}
