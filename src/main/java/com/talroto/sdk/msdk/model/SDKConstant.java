/*
 * Process-wide mutable values kept in public static fields; nothing here synchronizes access to
 * them.
 */
package com.talroto.sdk.msdk.model;

public class SDKConstant {
    /** 初始化成功的时间（秒） */
    public static String initSuccessTime = "";
    /** 1代表真实投放用户 */
    public static int isAdUser = 0;
}
