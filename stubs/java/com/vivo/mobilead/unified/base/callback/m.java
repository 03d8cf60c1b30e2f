// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.unified.base.callback;

import android.view.View;

public interface m {
    void a(View view, com.vivo.mobilead.model.a info);
}
