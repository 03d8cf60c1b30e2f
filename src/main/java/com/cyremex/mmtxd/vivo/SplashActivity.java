package com.cyremex.mmtxd.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.talroto.sdk.gamesdk.api.SIMGame;
import com.talroto.sdk.msdk.api.callback.SDKResultListener;

/**
 * The demo's start: SDK init, then login, then the ad SDK.
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SIMGame.getInstance().init(this, new SDKResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                Log.i(TAG, "init success");
                SIMGame.getInstance().login(SplashActivity.this, new SDKResultListener() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        Log.i(TAG, "login success: " + bundle.getString("vname"));
                        ((GameApplication) getApplication()).getAdSdk().initGGSDK(SplashActivity.this);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.w(TAG, "login failed: " + code + " " + msg);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                Log.w(TAG, "init failed: " + code + " " + msg);
            }
        });
    }
}
