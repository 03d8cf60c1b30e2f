/*
 * Tests the payment page. After login, pay creates an order on the server and opens a PayWebDialog
 * whose WebView loads the pay URL. The JavaScript bridge registered on that WebView reports
 * success or failure to the game's listener. payOn stores page, web and bridge for each test, and
 * the chrome client is called directly to check progress, file choosing and JavaScript dialogs.
 */
package com.talroto.sdk.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cyremex.mmtxd.vivo.SplashActivity;
import com.talroto.sdk.gamesdk.api.SIMGame;
import com.talroto.sdk.gamesdk.module.common.web.SdkWebJsInterface;
import com.talroto.sdk.gamesdk.module.pay.PayWebDialog;
import com.talroto.sdk.http.api.ApiUrl;
import com.talroto.sdk.msdk.model.init.SDKDataConfig;
import com.talroto.sdk.msdk.model.login.LoginDataConfig;
import com.talroto.sdk.msdk.model.pay.MPayInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PayTest extends GameTestCase {
    private final Result pay = new Result();
    private PayWebDialog page;
    private WebView web;
    private SdkWebJsInterface bridge;

    /**
     * Depth-first search that returns the first view of the given type, or null if there is none.
     * The loop condition rechecks instanceof, so a leaf view loops zero times.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void payAfterLogin() {
        loggedIn("buyer", "pw");
        payOn(activity);
    }

    private void payOn(Activity game) {
        MPayInfo info = new MPayInfo();
        // The amount 600 comes back from the server's record as "600" in original_order_amt.
        info.setDmoney(600);
        info.setDoid("cp-1");
        info.setProductName("60 gems");
        SIMGame.getInstance().pay(game, info, pay);
        // The order request is asynchronous, so the test waits until the latest dialog is the pay
        // page.
        await(() -> ShadowDialog.getLatestDialog() instanceof PayWebDialog);
        page = (PayWebDialog) ShadowDialog.getLatestDialog();
        web = find(page.getWindow().getDecorView(), WebView.class);
        // The bridge is the object registered on the WebView under JS_NAME.
        bridge = (SdkWebJsInterface) shadowOf(web).getJavascriptInterface(PayWebDialog.JS_NAME);
    }

    @Test
    public void paySuccessReachesTheGameWithTheOrder() {
        payAfterLogin();
        assertEquals(LoginDataConfig.getLoginToken(activity), server.lastParams(ApiUrl.SDK_PAY_ORDER).get("access_token"));
        assertEquals("600", server.lastParams(ApiUrl.SDK_PAY_ORDER).get("original_order_amt"));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.matches("https://sdkhost\\.example/pay\\?order_no=\\w+&appid=1001&cchid=vivo&dev=\\w+&token=\\w+&.*"));
        // Pulls the order_no value out of the URL, to compare with what the game receives.
        String orderNo = url.replaceAll(".*order_no=(\\w+)&.*", "$1");

        ProgressBar progress = find(page.getWindow().getDecorView(), ProgressBar.class);
        // Progress below 100 updates the bar; at 100 the bar is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        bridge.paySuccess();
        // Idling lets the work posted by the bridge reach the listener and close the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(orderNo, pay.success.getString("order_no"));
        assertFalse(page.isShowing());
    }

    @Test
    public void payFailReachesTheGame() {
        payAfterLogin();
        bridge.payFail();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.failed);
        assertFalse(page.isShowing());
    }

    @Test
    public void refusedOrderReachesOnFail() {
        init();
        // An empty MPayInfo with no login is refused by the server with 401, and pay passes the
        // code and message to onFail.
        SIMGame.getInstance().pay(activity, new MPayInfo(), pay);
        await(pay::done);
        assertEquals(401, pay.code);
        assertEquals("请先登录", pay.msg);
    }

    @Test
    public void bridgeAnswersFromThePageActivity() {
        payAfterLogin();
        bridge.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        bridge.copyText(" code-1 ");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-1", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(0, bridge.getWebOrientation());
        assertEquals(1, bridge.isAppInstalled(activity.getPackageName()));
        assertEquals(0, bridge.isAppInstalled("com.example.none"));
        assertEquals(SDKDataConfig.getDeviceID(activity), bridge.getSdkDeviceID());
        assertEquals("3.2.2", bridge.getSdkVersion());
        // With checkActivities on, startActivity throws when no activity resolves the intent, so
        // openMail and openPhone fall back to their toasts.
        shadowOf(app).checkActivities(true);
        bridge.openMail("help@example.com");
        assertEquals("未找到可发送邮件的应用", ShadowToast.getTextOfLatestToast());
        bridge.openPhone("10086");
        assertEquals("未找到可拨打电话的应用", ShadowToast.getTextOfLatestToast());
        // The WebView must report that it can go back for goBack to reach it.
        shadowOf(web).setCanGoBack(true);
        bridge.goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void chosenFileReachesThePageThroughTheDemoActivity() {
        loggedIn("buyer", "pw");
        // The page is opened on a different activity, so the file chooser result is delivered to
        // that activity.
        Activity game = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until some dialog other than the login dialog is the latest one before paying.
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        payOn(game);
        List<Uri[]> chosen = new ArrayList<>();
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        client.onShowFileChooser(web, chosen::add, null);
        // The chooser is started for a result on the game activity; both answers below are
        // delivered against that intent.
        Intent chooser = shadowOf(game).getNextStartedActivityForResult().intent;
        shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/1")));
        client.onShowFileChooser(web, chosen::add, null);
        // A cancelled choice reaches the callback as null, while an OK result delivers the data
        // URI in an array.
        shadowOf(game).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("content://images/1", chosen.get(0)[0].toString());
        assertNull(chosen.get(1));
    }

    @Test
    public void jsAlertConfirmAndPromptShowDialogs() {
        payAfterLogin();
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        // The receiver ignores the result; only the dialogs that are shown are checked.
        JsResult.ResultReceiver receiver = result -> { };
        client.onJsAlert(web, "https://sdkhost.example/pay", "alert-msg", new JsResult(receiver));
        assertEquals("alert-msg", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // onJsConfirm returning true means the client handles the confirm with its own dialog.
        assertTrue(client.onJsConfirm(web, "https://sdkhost.example/pay", "confirm-msg", new JsResult(receiver)));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("confirm-msg", shadowOf(confirm).getMessage().toString());
        assertTrue(client.onJsPrompt(web, "https://sdkhost.example/pay", "prompt-msg", "default", new JsPromptResult(receiver)));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(shadowOf(prompt).getView());
        assertTrue(prompt.isShowing());
    }
}
