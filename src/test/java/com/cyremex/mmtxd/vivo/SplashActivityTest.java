/*
 * Robolectric tests that drive the demo's SplashActivity through its start. The first registers an
 * account in the login dialog, waits for the ad module's init, then clicks a banner and follows
 * the reward screen and the bridge activity back to SplashActivity. The second denies storage
 * permission and checks that start asks for it and shows a dialog only after the answer.
 */
package com.cyremex.mmtxd.vivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talroto.sdk.SdkTestCase;
import com.talroto.sdk.msdk.utils.LayoutUtil;
import com.talroto.sdk.video.TransparentBridgeActivity;
import com.talroto.sdk.video.api.OnWkBannerAdListener;
import com.talroto.sdk.video.imp.base.MADManager;
import com.vivo.mobilead.unified.reward.RewardVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The demo's start: SplashActivity runs SDK init, the login dialog and the ad SDK init.
 */
public class SplashActivityTest extends SdkTestCase {
    /**
     * Set by the banner listener and clicked right after, so showBannerAd must call onAdReady
     * before it returns.
     */
    private View banner;
    private Dialog dialog;

    /**
     * Collects the text of a view tree depth-first, using a TextView's hint when its text is
     * empty; a "Login" label beside an empty field hinted "Account" gives "[Login] [Account] ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            return text == null ? "" : "[" + text + "] ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Finds a view in the latest dialog by its resource name, resolved in the app's package.
     */
    private View view(String id) {
        return dialog.findViewById(LayoutUtil.getIdByName(id, "id", app));
    }

    @Test
    public void startLogsInWithARegisteredAccountAndInitsAds() {
        // MADManager is a process-wide singleton, so the flag is cleared first; otherwise the
        // later wait could pass on a value left by an earlier run.
        MADManager.getInstance().setInit(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        dialog = ShadowDialog.getLatestDialog();
        System.out.println("Shows the login screen: " + texts(dialog.getWindow().getDecorView()));

        view("sim_login_home_fastRegister").performClick();
        // Register fills the account field itself, so text there shows the register screen is
        // ready.
        await(() -> ((TextView) view("sim_login_reg_accountCod")).length() > 0);
        System.out.println("Registers: " + texts(dialog.getWindow().getDecorView()));
        ((CheckBox) view("sim_login_user_agree")).setChecked(true);
        // Registering is expected to log in, close the dialog and start the ad init that sets the
        // flag awaited next.
        view("sim_login_reg_registerBtn").performClick();
        await(() -> MADManager.getInstance().isInit());
        assertFalse(dialog.isShowing());
        System.out.println("Logged in; ad module inited: " + MADManager.getInstance().getConfig());

        ((GameApplication) app).getAdSdk().showBannerAd(splash, new OnWkBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                banner = view;
            }
        });
        banner.performClick();
        // Building the reward screen runs its lifecycle; after the ad click it must start
        // TransparentBridgeActivity, which is checked next.
        Activity rewardScreen = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        Intent bridge = shadowOf(rewardScreen).getNextStartedActivity();
        assertEquals(TransparentBridgeActivity.class.getName(), bridge.getComponent().getClassName());
        Robolectric.buildActivity(TransparentBridgeActivity.class, bridge).setup();
        // Runs work the bridge posted to the main looper, so the activity it starts is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP must be set, so the existing SplashActivity comes back instead of a new one on
        // top.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        System.out.println("After an ad click the reward screen brings back " + back.getComponent().getShortClassName());
    }

    @Test
    public void withoutStoragePermissionStartAsksAndStartsOnceAnswered() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog may show before the answer arrives, so start waits on the permission result.
        assertNull(ShadowDialog.getLatestDialog());
        // Even a denial lets start go on: after this result a dialog appears.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> ShadowDialog.getLatestDialog() != null);
    }
}
