/*
 * Abstract contract for a social login and share platform. Subclasses must implement login, login
 * state, user info, updates, logout, share, onActivityResult, getType and permission requests. The
 * lifecycle hooks let the hosting Activity forward its callbacks. Apart from showText, which shows
 * a short toast, every other method has a default that does nothing or returns false or null.
 */
package com.torletor.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

import app.lifecycle.callback.ResultCallback;
import app.lifecycle.callback.ResultData;
import adsdk.core.AdSdkManager;

public abstract class SocialAgent {
    /**
     * The default never runs runnable, so a caller waiting on it gets no signal unless a subclass
     * overrides init.
     */
    public void init(Context context, Runnable runnable){

    };
    public abstract boolean isInited();
    public abstract boolean isSupport();

    public void openApplication(){

    };

    public Boolean inviteEnable(){
        return false;
    };

    /**
     * Both invite overloads and the channel login are empty by default, so their callbacks are
     * never invoked unless a subclass overrides them.
     */
    public void invite(HashMap<String, String> adUUID){};
    public void invite(HashMap<String, String> baseInfo,ResultCallback resultCallback) {};
    public void login(int channel, ResultCallback callback){};


    /**
     * 通用登陆
     * @param callback 登陆结果回调
     */
    public abstract void login(ResultCallback callback);

    /**
     获取是否已经登陆
     @return true为已经登陆,false为未登录
     */
    public abstract boolean isLogined();

    /**
     获取登陆信息
     */
    public abstract ResultData getLoginResult();

    /**
     获取当前账号信息
     */
    public abstract ResultData getUserInfo();

    /**
     * Both defaults return null, so callers must handle null when the platform subclass does not
     * override them.
     */
    public HashMap<String, String> getBaseInfo(){
        return null;
    };
    public String getAppid(){
        return null;
    };

    public void setUserInfo(HashMap<String,String> userinfos){};



    /**
     更新用户信息
     @param callback 更新用户信息完毕回调
     */
    public abstract void updateUserInfo(ResultCallback callback);

    /**
     * Overload of updateUserInfo that also passes a coin amount. Every subclass must implement
     * both overloads.
     */
    public abstract void updateUserInfo(ResultCallback callback,int coin);

    /**
     注销当前账号
     */
    public abstract void logout();

    /**
     分享
     @param callback 分享完毕回调
     */
    public abstract void share(HashMap<String, String> baseInfo, ResultCallback callback);

    /**
     主动显示文字
     @param info 文字
     */
    public void showText(String info){
        // Shows the toast through AdSdkManager's active context, so it needs no Activity argument
        // but depends on that context being set.
        Toast.makeText(AdSdkManager.obtainInstance().getActiveContext(), info, Toast.LENGTH_SHORT).show();
    };

    /**
     开启小程序
     */
    public void launchMiniProgram(String orginId, String path){};


    /**
     * 嵌入Activity生命周期方法
     */
    public void onCreate(Activity activity){};

    /**
     * 嵌入Activity生命周期方法
     */
    public void onStart(Activity activity){};

    /**
     * 嵌入Activity生命周期方法
     */
    public void onRestart(Activity activity){};

    /**
     * 嵌入Activity生命周期方法
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent reqData);

    /**
     * 嵌入Activity生命周期方法
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig){};

    /**
     * 嵌入Activity生命周期方法
     */
    public void onSaveInstanceState(Activity activity, Bundle outState){};

    /**
     * 嵌入Activity生命周期方法
     */
    public void onResume(Activity activity){};

    /**
     * 嵌入Activity生命周期方法
     */
    public void onPause(Activity activity){};

    /**
     * 嵌入Activity生命周期方法
     */
    public void onStop(Activity activity){};

    /**
     * 嵌入Activity生命周期方法
     */
    public void onDestroy(Activity activity){};


    /**
     * 嵌入Activity生命周期方法
     */
    public void onNewIntent(Activity activity, Intent intent){};

    /**
     * Empty by default, so callback is never called unless a subclass overrides this method.
     */
    public void openWxCustomer(String sessionFromInfo, String corpId, ResultCallback callback){};

    /**
     返回当前支持的类型
     @return 返回平台类型
     */
    public abstract int getType();

    /**
     权限申请方法
     */
    public abstract void askPeopleForSomething(int requestCode, String[] permission, final String message, final String explain, final ResultCallback callback);
}
