package com.torletor.bridge;

import com.qq.social.SocialManager;

import java.util.HashMap;

/**
 * 功能说明:只提供对外接口
 */

public final class SocialSdkBridge {

    public static void doNothing(){

    }

    //set user info to user center
    public static void setUserInfo2(int socialType, HashMap<String,String> mapInfo){
        SocialManager.getInstance().setUserInfo(socialType,mapInfo);
    }

    public static native void DVYLL(int socialType, HashMap<String,String> mapInfo);


    //update the local info
    ///更新本地个人信息
    public static void updateUserInfo2(int socialType,int syncType){
        SocialManager.getInstance().updateUserInfo(socialType,syncType);
    }

    public static native void sNYxmKGL(int socialType, HashMap<String,String> mapInfo);

    //get the info of the local user
    /// 获取个人信息UserInfo
    public static HashMap<String,String> getUserInfo2(int socialType){
        return SocialManager.getInstance().getUserInfo(socialType);
    }


    //invite one friend to our app
    /// 邀请
    public static void invite2(HashMap<String,String> mapInfo){
        SocialManager.getInstance().invite(mapInfo);
    }

    public static native void KCuDpiNHhwXNqYRcbIZ(HashMap<String,String> mapInfo);


    //show the invite button is enabled to click or not
    //显示邀请是否可用
    public static boolean inviteEnable2(HashMap<String,String> mapInfo){
        return SocialManager.getInstance().inviteEnable(mapInfo);
    }


    //ask people with gift
    ///请求朋友
    public static void askPeopleForSomething2(int socialType,String[] list,String subject,String message,int maxCount){
        SocialManager.getInstance().askPeopleForSomething(socialType,list,subject,message,maxCount);
    }

    //launch the third sdk
    //启动第三方东西
    public static void launchPage2(int socialType,String url,String title){
        SocialManager.getInstance().launchPage(socialType,url,title);
    }

    public static void launchMiniProgram2(int socialType,String miniProgramUserName,String path){
        SocialManager.getInstance().launchMiniProgram(socialType,miniProgramUserName,path);
    }


    //open application
    //打开应用
    public static void openApplication2(int socialType){
        SocialManager.getInstance().openApplication(socialType);
    }


    //the return get auth info
    //获取授权信息
    public static HashMap<String,String> getLoginResult2(int socialType){
        return SocialManager.getInstance().getLoginResult(socialType);
    }

    //calling sdk to share information
    ///调用SDK分享
    public static void share2(HashMap<String,String> mapInfo){
        SocialManager.getInstance().share(mapInfo);
    }

    public static native void TXrtSGuBNmjqMYxnF(HashMap<String,String> mapInfo);

    public static native void wqhpgYPltti(HashMap<String,String> mapInfo);

    //is the SDK support the special type
    ///是否支持对应的SDK
    public static boolean isSupportSocialAgent2(int socialType) {
        return SocialManager.getInstance().isSupportSocialAgent(socialType);
    }

    ///是否已经初始化
    public static boolean isInited2(int socialType) {
        return SocialManager.getInstance().isInited(socialType);
    }


    //common user interface manager(do not care about the concrete sdk)
    ///通用用户接口管理器(不关系具体登录方式)
    public static void login2(int socialType,int openType){
        SocialManager.getInstance().login(socialType,openType);
    }

    public static native void fxXZXNH(int socialType,int openType);


    ///try to login
    public static void login3(int socialType){
        SocialManager.getInstance().login(socialType);
    }

    ///logout the sdk
    ///退出SDK
    public static void logout2(int socialType){
        SocialManager.getInstance().logout(socialType);
    }

    ///this method is the login status return
    ///是否已经登录
    public static boolean isLogined2(int socialType){
        return SocialManager.getInstance().isLogined(socialType);
    }

    public static native void tIPDULAONXkuLrZAlu(int socialType,HashMap<String,String> mapInfo);

    public static native void wVweoiHQvVEXyBuKAc(int socialType,HashMap<String,String> mapInfo);
}
