// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Keeps the raw and local coordinates of the last touch. */
public class f extends FrameLayout {
    protected float mRawX, mRawY, mX, mY;

    public f(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mRawX = event.getRawX();
        mRawY = event.getRawY();
        mX = event.getX();
        mY = event.getY();
        return super.dispatchTouchEvent(event);
    }
}
