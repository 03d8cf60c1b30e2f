// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private String positionId;
    private int nativeExpressWidth;
    private int nativeExpressHeight;

    public String getPositionId() {
        return positionId;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public int getNativeExpressHeight() {
        return nativeExpressHeight;
    }

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setNativeExpressWidth(int width) {
            params.nativeExpressWidth = width;
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            params.nativeExpressHeight = height;
            return this;
        }

        // Settings below have no effect in the stand-in.
        public Builder setFloorPrice(int price) { return this; }

        public Builder setFetchTimeout(int timeoutMs) { return this; }

        public Builder setSplashOrientation(int orientation) { return this; }

        public Builder setRefreshIntervalSeconds(int seconds) { return this; }

        public Builder setVideoPolicy(int policy) { return this; }

        public Builder setWxAppid(String appId) { return this; }

        public AdParams build() {
            return params;
        }
    }
}
