/*
 * Shows a single ad view in a full-screen dialog on a white background. The caller passes the ad
 * view at construction, the dialog supplies a new FrameLayout as its main view, and onCreateView
 * places the ad view inside that container.
 */
package com.talroto.sdk.video.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talroto.sdk.msdk.module.views.base.BaseDialog;

public class SplashDialog extends BaseDialog {

    private View adView;


    public SplashDialog(Context context, View adView) {
        super(context);
        this.adView = adView;
    }

    @Override
    protected String getDialogMainUIName() {
        return "";
    }

    @Override
    protected View getDialogMainView() {
        return new FrameLayout(mContext);
    }

    @Override
    protected void onCreateView(View viewContainer) {
        setFullScreen();
        // Not cancelable, so the user cannot dismiss the ad; it stays until code closes the
        // dialog.
        setCancelable(false);
        viewContainer.setBackgroundColor(Color.WHITE);
        // Clearing first leaves the ad view as the container's only child. Adding a view that
        // still has a parent would throw.
        if (viewContainer instanceof FrameLayout) {
            ((FrameLayout) viewContainer).removeAllViews();
            ((FrameLayout) viewContainer).addView(adView);
        }
    }
    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // Both dimensions match the parent so the ad fills the dialog.
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
