/*
 * Exposes native actions to page JavaScript through @JavascriptInterface methods: WebView
 * navigation, orientation, app install and launch checks, device identifiers, toasts, clipboard,
 * QQ and WeChat contact shortcuts, mail and phone apps, and a WeChat payment jump. It holds the
 * Activity and WebView it acts on, both replaceable through setters. Each bridge method logs its
 * name under the "webjs" tag. Navigation calls are posted with runOnUiThread. payWeixin records
 * the query URL and sets the public isJumpWeixinPay flag once it hands off to another app.
 */
package com.talroto.sdk.gamesdk.module.common.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.talroto.sdk.msdk.model.init.SDKDataConfig;
import com.talroto.sdk.msdk.utils.SDKUtils;
import com.talroto.sdk.msdk.utils.app.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SdkWebJsInterface {

    /**
     * 是否跳转微信支付
     */
    public boolean isJumpWeixinPay = false;

    /**
     * 微信查询订单
     */
    public String queryUrl;

    // 传入的WebView对象
    public WebView jsWebview;

    // 传入的上下文对象
    public Activity jsContext;

    /**
     * The Activity is used for runOnUiThread, system services and starting intents, and most
     * methods use it without a null check.
     */
    public SdkWebJsInterface(Activity context, WebView webview) {
        this.jsWebview = webview;
        this.jsContext = context;
    }

    /********************************************
     * 界面交互
     ********************************************/

    public void setWebview(WebView webView) {
        this.jsWebview = webView;
    }

    public void setContext(Activity context) {
        this.jsContext = context;
    }

    // 停止加载页面
    @JavascriptInterface
    public void enClose() {
        printLog("enClose");
        // Bridge calls come in on a WebView background thread, so WebView methods are posted to
        // the UI thread.
        jsContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jsWebview != null)
                    jsWebview.stopLoading();
            }
        });
    }

    // 后退
    @JavascriptInterface
    public void goBack() {
        printLog("goBack");
        jsContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The history check turns the call into a no-op at the first entry.
                if (jsWebview.canGoBack()) {
                    jsWebview.goBack();
                }
            }
        });
    }

    // 前进
    @JavascriptInterface
    public void goForward() {
        printLog("goForward");
        jsContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (jsWebview.canGoForward()) {
                    jsWebview.goForward();
                }
            }
        });
    }

    // android get web 是竖屏还是横屏 （0 ： 竖屏 1:横屏）
    @JavascriptInterface
    public int getWebOrientation() {
        printLog("getWebOrientation");
        // Anything but portrait, including an undefined orientation or a null Activity, reports 1.
        if (jsContext != null && jsContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 0;
        }

        return 1;
    }

    /********************************************
     * 第三方应用交互
     ********************************************/

    // 查看第三方应用是否安装 (0:未安装  1:已安装)
    @JavascriptInterface
    public int isAppInstalled(String packname) {
        printLog("isAppInstalled");
        // The boolean is mapped to 1 or 0 so the page receives a plain number.
        return AppUtils.isInstallApp(jsContext, packname) ? 1 : 0;
    }

    // 安装本地应用
    @JavascriptInterface
    public void installApp(String path) {
        printLog("installApp");
        AppUtils.installApp(jsContext, path);
    }

    // 打开本地应用
    @JavascriptInterface
    public void launchApp(String packName) {
        printLog("launchApp");
        AppUtils.launchApp(jsContext, packName);
    }

    // 获取Mac 地址
    @JavascriptInterface
    public String getMacAddress() {
        printLog("getMacAddress");
        return SDKDataConfig.getDeviceMac(jsContext);
    }


    // 获取设备IMEI
    @JavascriptInterface
    public String getDeviceIMEI() {
        printLog("getDeviceIMEI");
        return SDKDataConfig.getDeviceIMEI(jsContext);
    }

    /********************************************
     * html 功能回调Android调用
     ********************************************/

    // 弹出Toast提示
    @JavascriptInterface
    public void showToast(String string) {
        printLog("showToast");
        Toast.makeText(jsContext, string, Toast.LENGTH_SHORT).show();
    }

    // 复制文本
    @JavascriptInterface
    public void copyText(String text) {
        printLog("copyText");

        // Null or empty text leaves the clipboard as it was; other text is trimmed before copying,
        // so "  123 " becomes "123".
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ClipboardManager clip = (ClipboardManager) jsContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // "code" is only the clip's label; the trimmed text is the copied content.
        clip.setPrimaryClip(ClipData.newPlainText("code", text.trim()));
    }

    /**
     * 发起添加手Q群的请求
     *
     * @return true - 调用手Q成功, 发起请求; false - 调用失败, 参见showToast提示
     */
    @JavascriptInterface
    public boolean joinQQGroup(String key) {
        printLog("joinQQGroup");

        Intent intent = new Intent();
        // The key is appended raw inside an already URL-encoded link, so callers must pass a key
        // that needs no further encoding.
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        // Any exception from startActivity, not only ActivityNotFoundException, ends in a toast
        // and a false return.
        try {
            jsContext.startActivity(intent);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // 未安装手Q或安装的版本不支持
            showToast("未安装手Q或安装的版本不支持");

            return false;
        }
    }

    // QQ :复制QQ号码到剪贴板
    @JavascriptInterface
    public void openQQ(String qqNum) {
        printLog("openQQ");
        // The number is copied first so the user can paste it once QQ opens; launchApp gets the
        // fixed QQ package name, and openWechat follows the same steps for WeChat.
        copyText(qqNum);
        showToast("已复制QQ号码到剪贴板");
        launchApp("com.tencent.mobileqq");
    }

    // 微信 :复制微信号码到剪贴板
    @JavascriptInterface
    public void openWechat(String wechatNum) {
        printLog("openWechat");
        copyText(wechatNum);
        showToast("已复制微信号码到剪贴板");
        launchApp("com.tencent.mm");
    }

    // 邮件
    @JavascriptInterface
    public void openMail(String emailNum) {
        printLog("openMail");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The address is joined to mailto: without encoding and offered to any app that can view
        // it.
        Uri url = Uri.parse("mailto:" + emailNum);
        intent.setData(url);
        try {
            jsContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("未找到可发送邮件的应用");
        }
    }

    // 电话
    @JavascriptInterface
    public void openPhone(String phoneNum) {
        printLog("openPhone");
        Intent intent = new Intent();
        // DIAL opens the dialer with the number filled in instead of placing the call.
        intent.setAction("android.intent.action.DIAL");
        Uri url = Uri.parse("tel:" + phoneNum);
        intent.setData(url);
        try {
            jsContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("未找到可拨打电话的应用");
        }
    }

    // 获取SDK版本号
    @JavascriptInterface
    public String getSdkVersion() {
        printLog("getSdkVersion");
        // Fixed version string, not read from build configuration.
        return "3.2.2";
    }

    // 获取设备ID
    @JavascriptInterface
    public String getSdkDeviceID() {
        printLog("getSdkDeviceID");
        SDKUtils utils = new SDKUtils(jsContext);
        return utils.getDev();
    }

    // 支付页面关闭
    @JavascriptInterface
    public void payClose() {
        printLog("payClose");
    }

    // 支付成功
    @JavascriptInterface
    public void paySuccess() {
        printLog("paySuccess");
    }

    // 支付失败
    @JavascriptInterface
    public void payFail() {
        printLog("payFail");
    }

    // 支付查询
    @JavascriptInterface
    public void payQuery(String query) {
        printLog("payQuery");
    }

    // 关闭支付页面
    public void payDismiss(int onResult) {
        // Without @JavascriptInterface this method cannot be called from page scripts, only from
        // native code.
        printLog("payDismiss");
    }

    // 微信支付
    @JavascriptInterface
    public void payWeixin(String payUrl) {
        printLog("payWeixin：" + payUrl);
        try {
            // The argument is JSON object text, for example an object with string fields payUrl
            // and queryUrl; getString throws JSONException if either key is missing, which ends in
            // the unsupported-payment toast.
            JSONObject jsonObject = new JSONObject(payUrl);

            String wei_url = jsonObject.getString("payUrl"); //获取微信充值地址
            // queryUrl is stored before payUrl is checked, so it keeps the new value even when the
            // payment then stops as unsupported.
            queryUrl = jsonObject.getString("queryUrl"); //获取微信查询URL

            printLog("payUrl:" + wei_url);
            printLog("queryUrl:" + queryUrl);

            if (TextUtils.isEmpty(wei_url)) {
                showToast("不支持的支付类型，请选择其他支付方式");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(wei_url));

            // Resolving the VIEW intent first turns a missing handler into a toast instead of an
            // ActivityNotFoundException, and isJumpWeixinPay is set only when the jump starts.
            if (checkApkExist(jsContext, intent)) {
                isJumpWeixinPay = true;
                jsContext.startActivity(intent);
            } else {
                showToast("请安装微信客户端");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("不支持的支付类型，请选择其他支付方式");
        }
    }

    /**
     * 通用LOG输出模式
     */
    private void printLog(String string) {
        Log.w("webjs", "[WebviewJS接口调用]--->" + string);
    }

    /**
     * 检验是否有应用能处理该intent
     */
    private boolean checkApkExist(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        // Flags 0 applies no filtering; any matching activity counts as a handler.
        return resolveInfos.size() > 0;
    }


}
