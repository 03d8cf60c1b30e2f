/*
 * Process-wide mutable key held in a public static field, empty until something assigns it.
 */
package com.talroto.sdk.msdk.module;

public class MSDKManager {
    /** 行为上报附带的popup_key */
    public static String Transfer_Key = "";
}
