/*
 * Callbacks shared by every ad-format listener in this package; the abstract classes here give
 * them logging defaults.
 */
package com.talroto.sdk.video.api;

public interface OnWkCommonAdListener {
    void onAdShow();

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告失败
     */
    void onAdFailed(int code, String ex);

    /**
     * 广告被关闭了
     */
    void onAdClose();

}
