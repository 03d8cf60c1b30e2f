/*
 * Looks up resource ids by name at run time in the app's own package.
 */
package com.talroto.sdk.msdk.utils;

import android.content.Context;

public class LayoutUtil {
    /** 按名称和类型（layout、id、drawable…）查找资源id，找不到时为0 */
    public static int getIdByName(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
