package com.talroto.sdk.gamesdk.module.common.web;

public interface SdkWebCallback {
    /** 网页加载进度 0-100 */
    void loading(int progress);
}
