package ads.agent.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.task.base.Component;
import app.task.base.Dispatcher;
import app.task.base.Handler2;
import app.task.base.Holder;
import ads.core.agent.impl.Publisher;
import app.task.base.Task;
import app.task.base.Visitor;
import ad.sdk.view.base.AdItemView;
import ads.core.data.info.log.Logger2;
import ads.core.data.info.log.DelayedTaskRunner;

public abstract class BaseAdAgent {

    public String TAG = getLogTag();

    //插屏广告
    public Dispatcher baseIntersitialAgent;
    //开屏广告
    public Task baseSplashAgent;
    //横幅广告
    public Publisher baseBannerAgent;
    //初始化广告
    public Holder baseInitAgent;
    //视频广告
    public Handler2 baseRewardVideoAgent;
    public Visitor baseMsgAgent;

    public abstract String getName();

    public void openAD(AdItem adItem, DefaultHolder listener) {
        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 173) + adItem.getType());
        String type = adItem.getType();
        if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 208))) {
            Dispatcher agent = baseIntersitialAgent;
            if (agent != null) {
                agent.onResume(adItem);
            }
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 113))) {
            Publisher agent = baseBannerAgent;
            if (agent != null) {
                agent.subscribe(adItem, listener);
            }
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 28))) {
            Dispatcher agent = baseIntersitialAgent;
            if (agent != null) {
                agent.onCreate(adItem);
            }
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 234))) {
            Task agent = baseSplashAgent;
            if (agent != null) {
                agent.bind(adItem, listener);
            }
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
            Handler2 agent = baseRewardVideoAgent;
            if (agent != null) {
                agent.handleTask(adItem);
            }
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 192))) {
            // 该类型无需处理
        } else {
            adItem.warn("", Base64DecryptUtils.decrypt(new byte[]{}, 149));
        }
    }

    public void loadAD(final AdItem adItem) {
        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 129) + adItem.getType());
        String type = adItem.getType();
        // 初始化未完成时延后重新加载；设置了延迟时延后分发
        if (baseInitAgent != null && !baseInitAgent.ready ||  delayLoadAdTime != 0) {
            Logger2.info(TAG, adItem.getTag() + Base64DecryptUtils.decrypt(new byte[]{}, 10) + adItem.getType());
            final boolean initPending = baseInitAgent != null && !baseInitAgent.ready;
            DelayedTaskRunner.postDelayed(initPending ? new Runnable() {
                @Override
                public void run() {
                    loadAD(adItem);
                }
            } : new Runnable() {
                @Override
                public void run() {
                    dispatchAd(type, adItem);
                }
            }, initPending ? 2000 : delayLoadAdTime * 1000);
            return;
        }
        dispatchAd(type, adItem);
    }

    public void loadAdSource(Resolver resolver) {
        Holder agent = baseInitAgent;
        if (agent != null && !agent.ready) {
            agent.loadAdSource(resolver, new Holder.LoadCallback() {
            });
        }
    }

    public void loadAndShowAD(AdItem adItem) {
    }

    public boolean init(Activity activity) {
        return true;
    }

    public String getLogTag() {
        return BaseAdAgent.class.getSimpleName();
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public AdItemView getNativeAd(AdItem adItem) {
        return null;
    }

    public void onDestroy(){

    }

    public void closeAD(AdItem adItem) {
        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 208) + adItem.getType());
        String type = adItem.getType();
        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 11))) {
            Publisher agent = baseBannerAgent;
            if (agent != null) {
                agent.unsubscribe(adItem);
            }
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 210))) {
            Task agent = baseSplashAgent;
            if (agent != null) {
                agent.run();
            }
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 43))) {
            Dispatcher agent = baseIntersitialAgent;
            if (agent != null) {
                agent.onPause(adItem);
            }
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 219))) {
            Handler2 agent = baseRewardVideoAgent;
            if (agent != null) {
                agent.onError(adItem);
            }
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 135))) {
            Dispatcher agent = baseIntersitialAgent;
            if (agent != null) {
                agent.onDestroy(adItem);
            }
        } else {
            adItem.warn("", Base64DecryptUtils.decrypt(new byte[]{}, 225));
        }
    }

    public void clearTimeOutAd(AdItem adItem) {
        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 199) + adItem.getType());
        String type = adItem.getType();
        Component agent;
        if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 194))) {
            agent = baseRewardVideoAgent;
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 192))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 52))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 41))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 34))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 14))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 179))
                || type.equals(HexDecryptUtils.decrypt(new byte[]{}, 213))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 118))) {
            agent = baseMsgAgent;
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 13))) {
            agent = baseSplashAgent;
        } else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 36))) {
            agent = baseBannerAgent;
        } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 18))
                || type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 237))) {
            agent = baseIntersitialAgent;
        } else {
            adItem.warn("", Base64DecryptUtils.decrypt(new byte[]{}, 170));
            return;
        }
        if (agent == null) {
            return;
        }
        agent.select(adItem.getPosition());
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Application application, Context context) {
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public boolean onBackPressed() {
        return false;
    }

    private int delayLoadAdTime = 0;

    public abstract void checkAD(final AdItem adItem);

    public void openSplash(final String platform, String trackUrl, String errorTrackUrl,String domain) {
        if (baseSplashAgent != null) {
            baseSplashAgent.holder = baseInitAgent;
            baseSplashAgent.log(platform, trackUrl, errorTrackUrl,domain);
        } else {
            Logger2.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 234));
        }
    }

    private void dispatchAd(String adType, AdItem adItem) {
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 188))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 197))) {
            Visitor agent = baseMsgAgent;
            if (agent != null) {
                agent.visitStart(adItem);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 70))) {
            Visitor agent = baseMsgAgent;
            if (agent != null) {
                agent.visitDestroy(adItem);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 178))) {
            Visitor agent = baseMsgAgent;
            if (agent != null) {
                agent.visitPause(adItem);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 30))) {
            Visitor agent = baseMsgAgent;
            if (agent != null) {
                agent.visitCreate(adItem);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 48))) {
            Visitor agent = baseMsgAgent;
            if (agent != null) {
                agent.visitResume(adItem);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 82))) {
            Dispatcher agent = baseIntersitialAgent;
            if (agent != null) {
                agent.onStop(adItem);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))) {
            Dispatcher agent = baseIntersitialAgent;
            if (agent != null) {
                agent.onStart(adItem);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 7))) {
            Publisher agent = baseBannerAgent;
            if (agent != null) {
                agent.publish(adItem);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 49))) {
            Task agent = baseSplashAgent;
            if (agent != null) {
                agent.attach(adItem);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))) {
            Handler2 agent = baseRewardVideoAgent;
            if (agent != null) {
                agent.onDone(adItem);
            }
        } else {
            adItem.warn("", HexDecryptUtils
                    .decrypt(new byte[]{}, 205));
        }
    }
}
