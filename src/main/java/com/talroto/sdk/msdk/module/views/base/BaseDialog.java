/*
 * Builds each subclass dialog in a fixed order in onCreate: hide the title, get the content view,
 * set it with getLayoutParams, then hand it to onCreateView for wiring. Subclasses supply the
 * layout name or view and the wiring; setFullScreen is an optional helper they can call.
 */
package com.talroto.sdk.msdk.module.views.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talroto.sdk.msdk.utils.LayoutUtil;

/**
 * Base of the SDK's dialogs: the content is the layout named by getDialogMainUIName, or
 * getDialogMainView when that name is empty.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected abstract String getDialogMainUIName();

    protected View getDialogMainView() {
        return null;
    }

    protected abstract void onCreateView(View viewContainer);

    protected ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, since Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String name = getDialogMainUIName();
        View view = name == null || name.isEmpty() ? getDialogMainView()
                : LayoutInflater.from(mContext).inflate(LayoutUtil.getIdByName(name, "layout", mContext), null);
        setContentView(view, getLayoutParams());
        onCreateView(view);
    }

    protected void setFullScreen() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
