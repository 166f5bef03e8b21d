package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 在本地记录标志位
 */
public class PayLimitStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Map<String, Boolean> limitMap = new HashMap<>();
    private static boolean hasLimit = false;

    private static final String stateKey = HexDecryptUtils.decrypt(new byte[]{}, 111);

    /**
     * 私有化构造函数，防止该工具类被初始化
     */

    private PayLimitStore() {
    }

    /**
     * 设置标志位
     */
    public static synchronized void setLimit(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        limitMap.put(key, true);
    }

    /**
     * 清除标志位
     */
    public static synchronized void clearLimit(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        limitMap.put(key, false);
    }

    /**
     * 上报统计事件并获取标志位，未记录时返回 false
     */
    public static synchronized boolean getLimit(boolean pay, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(pay ? (byte) 1 : (byte) 0), key}, null, changeQuickRedirect, true, 1089, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        OneTrackNumBean numBean;
        if (pay) {
            numBean = new OneTrackNumBean.Builder().num(2094).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 154)).build();
            DataCollectFactory.getInstance().trackNum(numBean);
        } else {
            numBean = new OneTrackNumBean.Builder().num(2092).build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
        Boolean result = limitMap.get(key);
        if (null == result) {
            return false;
        }
        return result;
    }


}
