/*
 * Holds the ad position ids from the server's data object, each read by its own key. The
 * no-argument constructor leaves every field as an empty string, and so does any key missing from
 * the JSON, because optString falls back to empty.
 */
package com.talroto.sdk.video.mode;

import org.json.JSONObject;

/**
 * 后台返回的广告参数
 */
public class WkAdServerConfig {
    /**
     * The empty defaults mean a never-filled config returns empty strings, not null.
     */
    private String mediaId = "";
    private String splashId = "";
    private String rewardId = "";
    private String bannerId = "";
    private String interstitialId = "";
    private String nativeId = "";
    private String iconId = "";

    public WkAdServerConfig() {
    }

    public WkAdServerConfig(JSONObject data) {
        mediaId = data.optString("media_id");
        splashId = data.optString("splash_id");
        rewardId = data.optString("reward_id");
        bannerId = data.optString("banner_id");
        interstitialId = data.optString("interstitial_id");
        nativeId = data.optString("native_id");
        iconId = data.optString("icon_id");
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getSplashPosId() {
        return splashId;
    }

    public String getRewardPosId() {
        return rewardId;
    }

    public String getRewardPosId(boolean isVertical) {
        return rewardId;
    }

    public String getBannerPosId() {
        return bannerId;
    }

    public String getInterstitialPosId() {
        return interstitialId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getNativeId(boolean isVertical) {
        return nativeId;
    }

    public String getIconId() {
        return iconId;
    }

    @Override
    public String toString() {
        // Puts every id on one line, as printed when the test logs getConfig.
        return "WkAdServerConfig{media_id=" + mediaId + ", splash_id=" + splashId + ", reward_id=" + rewardId
                + ", banner_id=" + bannerId + ", interstitial_id=" + interstitialId + ", native_id=" + nativeId
                + ", icon_id=" + iconId + "}";
    }
}
