package com.cyremex.mmtxd.vivo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talroto.sdk.gamesdk.api.SIMGame;
import com.talroto.sdk.msdk.api.callback.SDKResultListener;
import com.talroto.sdk.msdk.module.easypermissions.EasyPermissions;

/**
 * The demo's start: the storage permission the saved accounts need, SDK init, then login, then the ad SDK.
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private static final int REQUEST_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startSdk();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    /** Granted or not, the SDK starts; without the permission no account is saved. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE) {
            startSdk();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SIMGame.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void startSdk() {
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
