// Stand-in helper for the vivo SDK stand-ins, written for this project.
package com.vivo.mobilead.unified.base;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class AdViews {
    /** A click on view runs onClick; a click on its small close child runs onClose. */
    public static <T extends FrameLayout> T closable(T view, Runnable onClick, Runnable onClose) {
        view.setOnClickListener(v -> onClick.run());
        View close = new View(view.getContext());
        close.setOnClickListener(v -> onClose.run());
        view.addView(close, new FrameLayout.LayoutParams(40, 40, Gravity.TOP | Gravity.END));
        return view;
    }
}
