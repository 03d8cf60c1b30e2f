/*
 * Immutable width and height pair for a native ad, fixed in the constructor with no range check.
 */
package com.talroto.sdk.video.mode;

/**
 * 原生模板广告的宽高（dp），高度不大于0时不设置
 */
public class NativeConfig {
    private int width;
    private int height;

    public NativeConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
