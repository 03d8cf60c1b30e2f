package com.cyremex.mmtxd.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talroto.sdk.video.imp.VivoGGSDK;

/**
 * The demo app: creates the ad SDK and forwards every activity's resume and pause to it.
 */
public class GameApplication extends Application {

    private VivoGGSDK adSdk;

    @Override
    public void onCreate() {
        super.onCreate();
        adSdk = new VivoGGSDK(this);
        adSdk.onApplicationCreate(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                adSdk.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                adSdk.onPause(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public VivoGGSDK getAdSdk() {
        return adSdk;
    }
}
