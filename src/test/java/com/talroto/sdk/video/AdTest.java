/*
 * Robolectric tests that drive VivoGGSDK and the other ad classes against the vivo SDK stubs and
 * the fake server from GameTestCase. Listener factories turn each callback into a tag in events,
 * or store a handed-out view in adView, so a test can assert the exact callback order. Before each
 * test the shared MADManager singleton is marked uninitialised and a fresh VivoGGSDK is built.
 * Tests that need ads call initAds first, and exposure() reads exposure reports one at a time, in
 * arrival order.
 */
package com.talroto.sdk.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talroto.sdk.gamesdk.GameTestCase;
import com.talroto.sdk.http.api.ApiUrl;
import com.talroto.sdk.video.api.OnIconAdListener;
import com.talroto.sdk.video.api.OnWkBannerAdListener;
import com.talroto.sdk.video.api.OnWkInerAdListener;
import com.talroto.sdk.video.api.OnWkNativeTemplateAdListener;
import com.talroto.sdk.video.api.OnWkRewardVideoListener;
import com.talroto.sdk.video.api.OnWkSplashAdListener;
import com.talroto.sdk.video.imp.VivoGGSDK;
import com.talroto.sdk.video.imp.VivoIconAd;
import com.talroto.sdk.video.imp.VivoNativeAd;
import com.talroto.sdk.video.imp.base.MADManager;
import com.talroto.sdk.video.imp.inner.InnerAdManager;
import com.talroto.sdk.video.mode.NativeConfig;
import com.talroto.sdk.video.view.SplashDialog;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.a;
import com.vivo.mobilead.unified.interstitial.InterstitialActivity;
import com.vivo.mobilead.unified.interstitial.n.RoundCornerView;
import com.vivo.mobilead.unified.reward.RewardVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdTest extends GameTestCase {
    /**
     * Callback tags in arrival order, such as show, click or fail:-2001; tests clear it between
     * phases.
     */
    private final List<String> events = new ArrayList<>();
    private View adView;
    private VivoGGSDK ads;
    /**
     * How many exposure reports exposure() has already taken, so each call waits for one more.
     */
    private int exposures;

    @Before
    public void resetAds() {
        // The singleton keeps its init flag across tests; clearing it makes shows fail with -2001
        // until initAds runs.
        MADManager.getInstance().setInit(false);
        InnerAdManager.getInstance().setJumpByClickAd(true);
        ads = new VivoGGSDK(activity);
    }

    private void initAds() {
        // Logs in first, then starts init, which finishes asynchronously, so the helper waits
        // until MADManager says it is ready.
        loggedIn("adplayer", "pw");
        ads.initGGSDK(activity);
        await(() -> MADManager.getInstance().isInit());
    }

    /** The iaa_ad_type of the next exposure report, once it arrived. */
    private String exposure() {
        // Counts the exposure path among all server requests; with exposures at 1 it waits for a
        // second report, then takes the newest one's params.
        await(() -> Collections.frequency(server.paths(), ApiUrl.SDK_IAA_EXPOSURE_REPORT) > exposures);
        exposures++;
        return server.lastParams(ApiUrl.SDK_IAA_EXPOSURE_REPORT).get("iaa_ad_type");
    }

    /**
     * Each factory below appends one tag per callback to events; callbacks that hand over a view
     * store it in adView instead.
     */
    private OnWkRewardVideoListener reward() {
        return new OnWkRewardVideoListener() {
            @Override
            public void onAdReward(Bundle bundle) {
                events.add("reward");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                events.add("fail:" + code);
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        };
    }

    private OnWkSplashAdListener splash() {
        return new OnWkSplashAdListener() {
            @Override
            public void onAdTimeOver() {
                events.add("timeover");
            }

            @Override
            public void onAdReady(View view) {
                adView = view;
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                events.add("fail:" + code);
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        };
    }

    private OnWkInerAdListener inter() {
        return new OnWkInerAdListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                events.add("fail:" + code);
            }
        };
    }

    private OnWkBannerAdListener banner() {
        return new OnWkBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                adView = view;
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                events.add("fail:" + code);
            }
        };
    }

    private OnWkNativeTemplateAdListener nativeAd() {
        return new OnWkNativeTemplateAdListener() {
            @Override
            public void onRender(View view) {
                adView = view;
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                events.add("fail:" + code);
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        };
    }

    private OnIconAdListener icon() {
        return new OnIconAdListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                events.add("fail:" + code);
            }
        };
    }

    /**
     * Calls all six show methods in a fixed order, so a state that fails every slot yields six
     * identical fail tags.
     */
    private void showAll() {
        ads.showSplashAd(activity, splash());
        ads.showRewardVideoAd(activity, reward());
        ads.showInterstitialAd(activity, inter());
        ads.showBannerAd(activity, banner());
        ads.showNativeTemplateAd(activity, new NativeConfig(300, 0), nativeAd());
        ads.showIconAd(activity, icon());
    }

    @Test
    public void initLoadsTheServerConfigOrFails() {
        // The slot ids and the ad-user flag reach MADManager through the fake server's init reply.
        server.adIds.put("reward_id", "reward-9");
        server.isAdUser = 0;
        initAds();
        assertEquals("reward-9", MADManager.getInstance().getConfig().getRewardPosId());
        assertFalse(ads.isAdUser());

        MADManager.getInstance().setInit(false);
        // Init without the server completes at once, since the check below does not wait.
        new VivoGGSDK(activity).initGGSDKWithoutServer(activity);
        assertTrue(MADManager.getInstance().isInit());

        // With the init request refused, MADManager.init reports the server's 500 to its callback.
        server.refuse(ApiUrl.SDK_AD_INIT, 500, "no ads");
        Result result = new Result();
        MADManager.getInstance().init(activity, result);
        await(result::done);
        assertEquals(500, result.code);
    }

    @Test
    public void showsBeforeInitOrWithoutSlotFail() {
        showAll();
        // Before init, each show fails with -2001 through its listener.
        assertEquals(Arrays.asList("fail:-2001", "fail:-2001", "fail:-2001", "fail:-2001", "fail:-2001", "fail:-2001"), events);
        events.clear();
        // An empty id for every slot makes each show fail with -2004 after init, not with the stub
        // SDK's -1 for an empty position id.
        for (String slot : new String[]{"splash_id", "reward_id", "interstitial_id", "banner_id", "native_id", "icon_id"}) {
            server.adIds.put(slot, "");
        }
        initAds();
        showAll();
        assertEquals(Arrays.asList("fail:-2004", "fail:-2004", "fail:-2004", "fail:-2004", "fail:-2004", "fail:-2004"), events);
    }

    @Test
    public void rewardVideoReportsTheRewardThenTellsTheCaller() {
        initAds();
        ads.showRewardVideoAd(activity, reward());
        // All three callbacks arrive within the show call, with reward before close.
        assertEquals(Arrays.asList("show", "reward", "close"), events);
        assertEquals("reward_video", exposure());
        await(() -> server.lastParams(ApiUrl.SDK_IAA_REPORT) != null);
        // The IAA report carries the reward slot id, here reward-1 from the fake server's default
        // ids.
        assertEquals("reward-1", server.lastParams(ApiUrl.SDK_IAA_REPORT).get("iaa_ad_id"));
    }

    @Test
    public void interstitialFallsBackToVideoAndShowsOnce() {
        initAds();
        // The stub hands out a queued error only once, so the first load fails with 40120008 and
        // the next load succeeds, giving a single show.
        VivoAdManager.failNextLoad(40120008, "no image ad");
        ads.showInterstitialAd(activity, inter());
        assertEquals(Arrays.asList("show"), events);
        assertEquals("inner", exposure());
        // A second show on the same instance adds no callback.
        ads.showInterstitialAd(activity, inter());
        assertEquals(1, events.size());

        // On a fresh instance, code 40120001 reaches the listener unchanged, and no show follows.
        VivoAdManager.failNextLoad(40120001, "other");
        new VivoGGSDK(activity).showInterstitialAd(activity, inter());
        assertEquals(Arrays.asList("show", "fail:40120001"), events);
    }

    @Test
    public void splashHandsOutItsViewAndSplashDialogHoldsIt() {
        initAds();
        ads.showSplashAd(activity, splash());
        assertEquals("splash", exposure());
        // A click on the splash view reports click; a click on its first child reports close.
        adView.performClick();
        ((ViewGroup) adView).getChildAt(0).performClick();
        assertEquals(Arrays.asList("show", "click", "close"), events);

        // SplashDialog puts the view first in a container, cannot be cancelled and spans the
        // window width.
        SplashDialog dialog = new SplashDialog(activity, adView);
        dialog.show();
        assertEquals(adView, ((ViewGroup) adView.getParent()).getChildAt(0));
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
    }

    @Test
    public void bannerNativeAndIconReachTheCaller() {
        initAds();
        ads.showBannerAd(activity, banner());
        assertEquals(Arrays.asList("show"), events);
        assertEquals("banner", exposure());

        // The requested 300 by 200 size reaches the rendered view as its minimum size.
        ads.showNativeTemplateAd(activity, new NativeConfig(300, 200), nativeAd());
        assertEquals(300, adView.getMinimumWidth());
        assertEquals(200, adView.getMinimumHeight());
        assertEquals("custom", exposure());
        // The queued error -5 reaches the listener as fail:-5.
        VivoAdManager.failNextLoad(-5, "none");
        ads.showNativeTemplateAd(activity, new NativeConfig(300, 0), nativeAd());
        assertEquals(Arrays.asList("show", "show", "fail:-5"), events);

        events.clear();
        ads.showIconAd(activity, icon());
        assertEquals(Arrays.asList("show"), events);
        assertEquals("icon_ad", exposure());
    }

    @Test
    public void eventLogReachesTheServer() {
        // No init or login happens here; the log call alone sends the tag to the server.
        ads.onCltLog(activity, "level_up");
        await(() -> server.lastParams(ApiUrl.SDK_LOG) != null);
        assertEquals("level_up", server.lastParams(ApiUrl.SDK_LOG).get("event_tag"));
    }

    @Test
    public void adScreenAfterAClickBringsTheGameBack() {
        initAds();
        // Resuming an SDK interstitial screen when no ad was clicked before starts no activity.
        Activity interstitial = Robolectric.buildActivity(InterstitialActivity.class).create().get();
        ads.onResume(interstitial);
        assertNull(shadowOf(interstitial).getNextStartedActivity());

        ads.showBannerAd(activity, banner());
        // After a banner click, resuming the reward video screen starts TransparentBridgeActivity,
        // which in turn starts the game's activity.
        adView.performClick();
        Activity video = Robolectric.buildActivity(RewardVideoActivity.class).create().get();
        ads.onResume(video);
        Intent bridge = shadowOf(video).getNextStartedActivity();
        assertEquals(TransparentBridgeActivity.class.getName(), bridge.getComponent().getClassName());
        Robolectric.buildActivity(TransparentBridgeActivity.class, bridge).setup();
        assertEquals(activity.getClass().getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void standaloneIconAndNativeAdsShow() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        // An empty icon id adds nothing to the content; a non-empty id adds one view.
        new VivoIconAd().showIconAd(activity, "");
        assertEquals(children, content.getChildCount());
        new VivoIconAd().showIconAd(activity, "icon-7");
        assertEquals(children + 1, content.getChildCount());

        FrameLayout container = new FrameLayout(activity);
        // The native ad keeps the container visible; a click on the close child inside its first
        // child hides it.
        new VivoNativeAd().showNativeAd(activity, container);
        assertEquals(View.VISIBLE, container.getVisibility());
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void roundCornerViewReportsClicksWithTheirPlace() {
        RoundCornerView view = new RoundCornerView(activity);
        final a[] clicked = {null};
        view.setOnADWidgetClickListener((v, info) -> clicked[0] = info);
        // The view records a down event at (12, 34), and the click that follows passes those
        // coordinates and the view to the listener.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0));
        view.performClick();
        assertEquals(12f, clicked[0].x, 0);
        assertEquals(34f, clicked[0].rawY, 0);
        assertEquals(view, clicked[0].view);
    }
}
