// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.model;

import android.view.View;

/** Click info: where the touch was and on which view. */
public class a {
    public float rawX, rawY, x, y;
    public boolean flag;
    public b.c type;
    public View view;

    public static a a(float rawX, float rawY, float x, float y, boolean flag, b.c type) {
        a info = new a();
        info.rawX = rawX;
        info.rawY = rawY;
        info.x = x;
        info.y = y;
        info.flag = flag;
        info.type = type;
        return info;
    }

    public void a(View view) {
        this.view = view;
    }
}
