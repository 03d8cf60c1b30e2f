/*
 * Shows a bare ProgressBar as a dialog, because the empty layout name makes BaseDialog use
 * getDialogMainView.
 */
package com.talroto.sdk.msdk.utils;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.talroto.sdk.msdk.module.views.base.BaseDialog;

/**
 * 请求中的加载框
 */
public class ProgressDialog extends BaseDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected String getDialogMainUIName() {
        return "";
    }

    @Override
    protected View getDialogMainView() {
        return new ProgressBar(mContext);
    }

    @Override
    protected void onCreateView(View viewContainer) {
        // Outside touches don't dismiss it, but the back key still can, since cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
    }
}
