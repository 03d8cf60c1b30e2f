/*
 * A transparent activity that brings the activity stored in InnerAdManager back to the front, sets
 * the ad-click jump flag and finishes itself at once.
 */
package com.talroto.sdk.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.talroto.sdk.video.imp.inner.InnerAdManager;
import com.talroto.sdk.video.utils.Log;

public class TransparentBridgeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Log.i("展示透明activity~~");
        // getActivity must not be null here, or getClass below throws a NullPointerException.
        Activity activity = InnerAdManager.getInstance().getActivity();
        InnerAdManager.getInstance().setJumpByClickAd(true);
        Intent mainIntent = new Intent(this, activity.getClass());
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and removes the
        // activities above it instead of stacking a new copy.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| //清除目标Activity之上的Activity
                Intent.FLAG_ACTIVITY_SINGLE_TOP | // 目标Activity位于栈顶时直接复用
                Intent.FLAG_ACTIVITY_NEW_TASK); // 新建Task启动Activity
        // Started from the application context, which is why NEW_TASK is set.
        getApplication().startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, so the flag is true whenever this activity comes to the front.
        InnerAdManager.getInstance().setJumpByClickAd(true);
    }
}
