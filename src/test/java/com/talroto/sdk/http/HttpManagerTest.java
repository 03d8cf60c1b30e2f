/*
 * Tests HttpManager against the local server. It checks the common signed parameters, that answers
 * arrive on the main thread, refusal when the request is signed with another key, onFail when the
 * server is down or there is no network, and the loading dialog. Answer records each callback and
 * the thread it ran on.
 */
package com.talroto.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talroto.sdk.SdkTestCase;
import com.talroto.sdk.http.api.ApiUrl;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.model.pay.MPayInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class HttpManagerTest extends SdkTestCase {

    /** Records one answer and the thread it came on. */
    static class Answer implements FTHttpClient.OpenCallBack {
        ResponseData data;
        int failCode;
        boolean failed;
        boolean onMainThread;

        @Override
        public void onSuccess(ResponseData data) {
            this.data = data;
            // The thread is compared with the main looper to check where the callback was
            // delivered.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFail(int code, String message) {
            failed = true;
            failCode = code;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        boolean done() {
            return data != null || failed;
        }
    }

    @Test
    public void requestsCarrySignedCommonParamsAndAnswerOnMainThread() throws Exception {
        HttpManager manager = new HttpManager(activity);
        Answer init = new Answer();
        manager.initSIMRequest(init);
        await(init::done);
        assertTrue(init.onMainThread);
        assertEquals(200, init.data.getCode());
        assertEquals("1", new JSONObject(init.data.getData()).getString("regist_type"));
        Map<String, String> sent = server.lastParams(ApiUrl.SDK_ML_INIT);
        assertEquals("1001", sent.get("appid"));
        assertEquals("vivo", sent.get("cchid"));
        assertEquals("2001", sent.get("app_cch_id"));
        assertFalse(sent.get("dev").isEmpty());
        // tm is in seconds and must be within 60 of the current time.
        assertTrue(Math.abs(Long.parseLong(sent.get("tm")) - System.currentTimeMillis() / 1000) < 60);
        // The server answers only a request whose sign matches (stubs/server/SdkServer.signed).

        Answer vcode = new Answer();
        manager.getVCodeRequest("13800000000", "1", vcode);
        await(vcode::done);
        sent = server.lastParams(ApiUrl.FTSDK_GET_PHONE_VCODE);
        assertEquals("13800000000", sent.get("mobile"));
        assertNotNull(server.codeFor("13800000000"));

        // Without a login the server refuses the order: the caller hears the answer's code.
        MPayInfo payInfo = new MPayInfo();
        payInfo.setDmoney(600);
        payInfo.setProductName("60 gems");
        Answer order = new Answer();
        // The server answers with a non-200 code through onSuccess, so the refusal is read from
        // data and not from onFail.
        manager.payOrderRequest(payInfo, "", "600", order);
        await(order::done);
        assertTrue(order.data.getCode() != 200);
        assertEquals("600", server.lastParams(ApiUrl.SDK_PAY_ORDER).get("order_amt"));

        Answer product = new Answer();
        manager.getProduct("vivo", product);
        await(product::done);
        assertEquals(200, product.data.getCode());
        assertEquals("{}", product.data.getData());
        // The product request is sent without a sign parameter.
        assertNull(server.lastParams(ApiUrl.SDK_PRODUCT + "vivo").get("sign"));
    }

    @Test
    public void requestSignedWithAnotherKeyIsRefused() {
        // Changing SIM_APPKEY changes the sign, so the server answers 403, delivered as data and
        // not through onFail.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("SIM_APPKEY", "other-key");
        Answer answer = new Answer();
        new HttpManager(activity).initSIMRequest(answer);
        await(answer::done);
        assertEquals(403, answer.data.getCode());
    }

    @Test
    public void serverDownReachesOnFail() {
        // With the server stopped the connection fails, and onFail still runs on the main thread.
        server.stop();
        Answer answer = new Answer();
        new HttpManager(activity).initSIMRequest(answer);
        await(answer::done);
        assertTrue(answer.failed);
        assertTrue(answer.onMainThread);
    }

    @Test
    public void noNetworkToastsAndReachesOnFail() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, loginRequest shows a toast and fails without sending a request
        // or showing a dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        Answer answer = new Answer();
        new HttpManager(activity).loginRequest("player", "secret", answer, true);
        // Idling lets the posted toast and callback run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请检查网络是否链接", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.failed);
        assertTrue(server.paths().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loadingDialogShowsUntilTheAnswer() {
        Answer answer = new Answer();
        new HttpManager(activity).loginRequest("nobody", "secret", answer, true);
        // With true as its last argument, loginRequest shows a dialog right away, and it is closed
        // once the answer arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(answer::done);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server does not know this account, so the answer code is not 200.
        assertTrue(answer.data.getCode() != 200);
    }
}
