/*
 * Clips a view to a rounded rectangle and passes clicks to a registered listener. draw rebuilds
 * the clip path from the measured size and the current radii on every pass, and draws the content
 * inside it. Clicks are handled only while a listener is set: setting one registers this view as
 * its own click handler, and clearing it disables clicking.
 */
package com.vivo.mobilead.unified.interstitial.n;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.b.f;
import com.vivo.mobilead.model.b;
import com.vivo.mobilead.unified.base.callback.m;

public class RoundCornerView extends f implements View.OnClickListener, com.vivo.mobilead.unified.base.callback.a {

    // corner radii for addRoundRect: x/y pairs for the four corners
    private float radii[] = new float[]{5, 5, 5, 5, 5, 5, 5, 5};

    /**
     * Only setRadius(int) reads or writes this; draw uses radii alone.
     */
    private int radius = 5;

    private Path clipPath = new Path();
    private RectF bounds = new RectF();

    public RoundCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    public RoundCornerView(Context context) {
        this(context,null);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    public void draw(Canvas canvas) {

        // The rect and path are reused fields reset on each pass, so drawing allocates nothing
        // new.
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CCW);
        // save and restore limit the rounded clip to this view's drawing, so it does not carry
        // over to whatever is drawn afterwards on the canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onClick(View view) {
        if (listener!= null) {
            com.vivo.mobilead.model.a adClickInfo = new com.vivo.mobilead.model.a();
            try {
              // If this throws, the object built on the line above is passed on unchanged, so the
              // listener is still called.
              adClickInfo = com.vivo.mobilead.model.a.a(mRawX,mRawY,mX,mY,false,b.c.CLICK);
              adClickInfo.a(view);
            } catch (Throwable throwable) {

            }

            listener.a(view,adClickInfo);
        }

    }

    protected m listener;

    @Override
    public void setOnADWidgetClickListener(m listener) {

        this.listener = listener;
        // A null listener also makes the view non-clickable; a non-null one registers this view,
        // which makes it clickable again.
        if (listener == null) {
            setOnClickListener(null);
            setClickable(false);
        }else {
            setOnClickListener(this);
        }

    }

    /**
     * The array is used as given: eight values, an x/y pair per corner, as addRoundRect expects;
     * it takes effect on the next draw.
     */
    public void setRadius(float r[]) {
        this.radii = r;
        requestLayout();
    }

    public void setRadius(int r) {
        radius = r;
        // For example setRadius(12) sets all eight values to 12, giving every corner a circular
        // arc of radius 12.
        radii = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        requestLayout();
    }
}
