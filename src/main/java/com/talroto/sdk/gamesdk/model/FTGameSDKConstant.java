package com.talroto.sdk.gamesdk.model;

public class FTGameSDKConstant {
    /** 当前账号是否已绑定手机 */
    public static boolean isPhoneBind = false;
    /** 绑定手机界面：0不显示，1显示一次，2强制 */
    public static String isShowBindPhoneView = "0";
    /** 注册方式 */
    public static String registType = "1";
}
