package app.ad.nativeview;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.welrora.CountdownActivity;

import java.util.List;

import ad.sdk.view.base.layout.AdPopupView;
import ad.sdk.view.base.layout.AdDialogView;
import ad.sdk.view.base.layout.SplashAdView;
import ad.sdk.view.base.layout.FallbackAdView;
import ad.sdk.view.base.layout.SplashAdView2;
import ad.sdk.view.base.layout.VideoAdView;
import ad.sdk.view.base.layout.NativeAdTemplateView;
import app.ad.core.nativead.view.ImageAdView;
import app.ad.core.nativead.view.StandardAdView;
import ad.sdk.view.base.layout.DualAdLayout;
import ad.sdk.view.base.layout.NativeAdLayout;
import ads.core.view.widget.banner.AdLifecycle;
import ads.core.view.widget.banner.AdCloseListener;
import app.ad.core.nativead.ApkInstaller;
import ad.sdk.view.base.AdItemView;
import ads.agent.base.AdRegistry;
import app.ad.core.data.AdItem;
import ads.agent.base.AdContainer;
import ads.core.data.info.log.DelayedTaskRunner;
import ads.core.data.info.log.Logger2;
import adsdk.core.AdSdkManager;

public class NativeAdManager {

    public String TAG = HexDecryptUtils.decrypt(new byte[]{}, 110);
    private SparseArray<ApkInstaller> nativeDataArray = new SparseArray<>();
    private SparseArray<AdLifecycle> nativeViewArray = new SparseArray<>();
    private SplashAdView nativeSplashView;

    private AdLifecycle getMsgViewByOpentype(Context context, AdItem nativeData, AdItemView AdItemView) {
        AdLifecycle nativeView = null;
        String type = nativeData.getType();
        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
            nativeView = new FallbackAdView(context, AdItemView);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 79))) {
            nativeView = new NativeAdTemplateView(context, AdItemView);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 176))) {
            nativeView = new SplashAdView(context, AdItemView);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 243))) {
            switch (nativeData.getStyle()) {
                case 5:
                    nativeView = new VideoAdView(context, AdItemView);
                    break;
                case 6:
                case 7:
                case 8:
                    nativeView = new ImageAdView(context, AdItemView);
                    break;
                default:
                    nativeView = new StandardAdView(context, AdItemView);
                    break;
            }
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
            switch (nativeData.getStyle()) {
                case 16:
                case 17:
                case 18:
                    nativeView = new SplashAdView2(context, AdItemView);
                    break;
                case 27:
                    // grouped ads: a pair is shown together, a single one falls back to the dialog
                    String groupId = nativeData.getExtra(Base64DecryptUtils.decrypt(new byte[]{}, 240));
                    List<AdItem> nativeDatas = AdRegistry.getInstance().findAds(groupId);
                    if (!TextUtils.isEmpty(groupId) && nativeDatas.size() == 2) {
                        nativeView = new DualAdLayout(context, groupId);
                    } else if (nativeDatas != null && nativeDatas.size() < 2) {
                        nativeView = new AdDialogView(context, AdItemView);
                    }
                    break;
                default:
                    nativeView = new AdDialogView(context, AdItemView);
                    break;
            }
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 193))) {
            // shown as an activity, so no view is returned
            Intent intent = new Intent(context, CountdownActivity.class);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 125), nativeData.getId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return nativeView;
    }

    private AdLifecycle getMsgViewByOpentype(Context context, List<AdItem> nativeDatas, List<AdItemView> AdItemViews) {
        for (int i = 0; i < nativeDatas.size(); i++) {
            if (!nativeDatas.get(i).getType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 92))) {
                return null;
            }
        }
        return null;
    }

    public boolean dispatchNativeAd(final AdItem nativeData, final AdContainer container) {
        Logger2.i(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 85) + nativeData.getId());

        String type = nativeData.getOpenType();
        final ApkInstaller data = AdRegistry.getInstance().getAdData(nativeData);
        final Application context = AdSdkManager.getInstance().getApplication();
        final AdItemView AdItemView = (AdItemView) data;
        final String sourcePlacement = nativeData.getPlacementKey();
        if (data == null) {
            Logger2.i(TAG, HexDecryptUtils.decrypt(new byte[]{}, 115));
            return false;
        }
        final AdLifecycle nativeView;

        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
            if (!nativeData.getType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 176))) {
                nativeData.putParam(HexDecryptUtils.decrypt(new byte[]{}, 211), nativeData.getExtra(Base64DecryptUtils.decrypt(new byte[]{}, 54)));
                nativeView = new AdPopupView(context, AdItemView);
                nativeData.putParam(HexDecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 63));
            } else {
                nativeView = getMsgViewByOpentype(context, nativeData, AdItemView);
            }
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 217))) {
            nativeView = new SplashAdView(context, AdItemView);
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 175))) {
            nativeView = getMsgViewByOpentype(context, nativeData, AdItemView);

            if (nativeView == null) {
                if (Base64DecryptUtils.decrypt(new byte[]{}, 126).equals(nativeData.getType())) {
                    return true;
                }
            }
        } else {
            nativeData.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 89) + sourcePlacement);
            Logger2.i(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 226) + sourcePlacement);
            removeNativeData(nativeData.getId());
            return false;
        }
        if (nativeView == null) {
            nativeData.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 172));
            Logger2.i(TAG, HexDecryptUtils.decrypt(new byte[]{}, 17));
            removeNativeData(nativeData.getId());
            return false;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                show(nativeData, container, nativeView);
            }
        };
        DelayedTaskRunner.postDelayed(runnable, 200L);
        return true;
    }

    private void show(final AdItem nativeData, AdContainer container, final AdLifecycle nativeView) {
        nativeView.setOnCloseListener(new AdCloseListener() {
            @Override
            public void onClose() {
                // an id of -1 marks the splash view
                if (nativeData.getId() != -1) {
                    removeBaseNativeView(nativeData.getId());
                    removeNativeData(nativeData.getId());
                } else {
                    nativeSplashView = null;
                }
            }
        });
        putBaseNativeView(nativeData.getId(), nativeView);
        if (container != null) {
            nativeView.bindAd(container);
        } else {
            nativeView.bindAd(AdRegistry.getInstance().getContainer(nativeData));
        }
    }

    public void putBaseNativeView(int id, AdLifecycle nativeView) {
        if (id < 0) {
            return;
        }
        nativeViewArray.put(id, nativeView);
    }


    public void eventCallBack(int id, int what, Object object) {
        AdLifecycle baseNativeView = nativeViewArray.get(id);
        if (what == 1 && baseNativeView != null) {
            baseNativeView.onClick();
        }
    }


    public boolean closeEmbeddedAd(AdItem data) {
        AdItem registered = AdRegistry.getInstance().getAdItem(data.getId());
        if (null != registered) {
            registered.merge(data);
            AdLifecycle nativeView = nativeViewArray.get(data.getId());
            if (null != nativeView) {
                nativeView.destroyAd();
            }
        }
        return false;
    }

    public boolean openEmbeddedAd(ApkInstaller data, final AdContainer container) {
        try {
            AdItem nativeData = data.getItem();
            final NativeAdLayout nativeView = new NativeAdLayout(AdSdkManager.getInstance().getApplication(), (AdItemView) data);
            show(nativeData, container, nativeView);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public Object getNativeDataById(int id) {
        if (id < 0) {
            return null;
        }
        return nativeDataArray.get(id);
    }

    public void putNativeData(int id, Object nativeData) {
        if (id < 0) {
            return;
        }
        if (nativeDataArray.get(id) == null) {
            nativeDataArray.put(id, (ApkInstaller) nativeData);
        }
    }

    public void closeNativeAD(String id) {
        ApkInstaller data = null;
        try {
            for (int i = 0; i < nativeDataArray.size(); i++) {
                data = nativeDataArray.valueAt(i);
                AdItem nativeData = data.getItem();
                Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 165) + nativeData.getSlotId());
                if (TextUtils.equals(nativeData.getSlotId(), id)) {
                    AdLifecycle nativeView = nativeViewArray.get(nativeData.getId());
                    if (nativeView != null) {
                        Logger2.w(HexDecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 55) + nativeData.getId());
                        closeNativeAdById(nativeData.getId());
                        break;
                    }
                }

            }
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 235), e);
        }

    }

    public void closeNativeAdById(int id) {
        AdLifecycle view = getBaseNativeViewById(id);
        if (view != null) {
            view.destroyAd();
        }
    }


    public void removeNativeData(int id) {

        Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 255));
        Object o = nativeDataArray.get(id);
        if (o != null) {
            Logger2.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 194) + id + HexDecryptUtils.decrypt(new byte[]{}, 114) + nativeDataArray.size());
            nativeDataArray.remove(id);
            Logger2.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 115) + nativeDataArray.size());
        } else {
            Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 107) + id);
        }
    }

    public AdLifecycle getBaseNativeViewById(int id) {
        if (id < 0) {
            return null;
        }
        return nativeViewArray.get(id);
    }

    public void removeBaseNativeView(int id) {
        if (id < 0) {
            return;
        }
        nativeViewArray.remove(id);
    }

    public void showNatSplash(ApkInstaller data) {
        if (nativeSplashView != null) {
            nativeSplashView.destroyAd();
        }
        AdItem nativeData = data.getItem();
        nativeSplashView = new SplashAdView(AdSdkManager.getInstance().getApplication(), (AdItemView) data);
        show(nativeData, AdRegistry.getInstance().getContainer(nativeData), nativeSplashView);
    }

}
