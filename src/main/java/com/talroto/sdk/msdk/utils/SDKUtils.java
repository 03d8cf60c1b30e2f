/*
 * Encodes and decodes strings for the SDK and offers small helpers. There are two codecs: plain
 * UTF-8 Base64, and UTF-8 bytes XORed with a repeating key before Base64; both use NO_WRAP, so
 * output has no line breaks.
 */
package com.talroto.sdk.msdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.talroto.sdk.msdk.model.init.SDKDataConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class SDKUtils {
    private Context mContext;

    public SDKUtils(Context context) {
        mContext = context;
    }

    /** uinfo的编码：UTF-8文本的Base64 */
    public String encodeSpecial(String text) {
        // For example "ab" encodes to "YWI="; decodeSpecial reverses this and throws
        // IllegalArgumentException on text that isn't valid Base64.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decodeSpecial(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** 账号文件的编码：UTF-8字节依次与key的字节异或后Base64 */
    public String encodeCommon(String text, String key) {
        // A null text encodes as an empty string. Example: "A" with key "B" gives 0x41 ^ 0x42 =
        // 0x03, encoded "Aw=="; decoding with the same key XORs again and restores "A".
        return Base64.encodeToString(xor(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    public String decodeCommon(String text, String key) {
        return new String(xor(Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
    }

    /**
     * XORs data in place and returns the same array; the key repeats every k.length bytes and
     * needs at least one byte, because an empty key makes the modulo throw ArithmeticException.
     */
    private static byte[] xor(byte[] data, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= k[i % k.length];
        }
        return data;
    }

    public String getDev() {
        return SDKDataConfig.getDeviceID(mContext);
    }

    public static String mapToJson(HashMap<String, String> map) {
        return new JSONObject(map).toString();
    }

    /** 保存图片到相册（图片目录下的PNG文件） */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The name carries the current time in milliseconds; any failure opening or writing is
        // caught and logged, so callers never see an exception.
        File file = new File(dir, "sim_account_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            LogUtil.i("账号图片已保存：" + file.getAbsolutePath());
        } catch (Exception e) {
            LogUtil.e("账号图片保存失败：" + e.getMessage());
        }
    }
}
