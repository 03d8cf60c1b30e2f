/*
 * Builds the request parameters for each SDK server endpoint and sends them, covering init, ad
 * reports, account login and registration, phone verification codes, real-name certification, pay
 * orders, device info, role data, and error and event tracking. Most public methods fill a fresh
 * HashMap, pass it through addCommonParams (which delegates to FTHttpUtils.addCommonParams), and
 * hand it to request with a URL from ApiUrl. request checks connectivity, can show the one shared
 * ProgressDialog, posts through the FTHttpClient singleton, and forwards the result to the caller
 * before dismissing the dialog. requestPolicyConfig, adReportCheck and getProduct take other
 * paths. The roleInfoPost, sdkErrorLogPost, sdkAction and reportIaa* methods pass in callbacks
 * that only log.
 */
package com.talroto.sdk.http.api;

import android.content.Context;

import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.model.SDKConstant;
import com.talroto.sdk.msdk.model.init.SDKDataConfig;
import com.talroto.sdk.msdk.model.login.LoginDataConfig;
import com.talroto.sdk.msdk.model.pay.MPayInfo;
import com.talroto.sdk.msdk.module.MSDKManager;
import com.talroto.sdk.msdk.utils.LogUtil;
import com.talroto.sdk.msdk.utils.ProgressDialog;
import com.talroto.sdk.msdk.utils.SDKUtils;
import com.talroto.sdk.msdk.utils.ToastUtils;
import com.talroto.sdk.msdk.utils.app.AppUtils;
import com.talroto.sdk.video.utils.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance can serve any number of calls. Only the Context, the SDKUtils helper and the lazily
 * built dialog are kept between them.
 */
public class HttpManager {

    /**
     * Used for config reads, toasts, building the dialog, and getting the FTHttpClient singleton
     * on every request.
     */
    private Context mContext;
    /**
     * Used only for encodeSpecial on the JSON uinfo payloads. The static SDKUtils.mapToJson is
     * called without this instance.
     */
    private SDKUtils sdkUtils;
    /**
     * Stays null until the first request or requestJson call creates it. After that, every request
     * shares this one dialog.
     */
    private ProgressDialog dialog;

    public HttpManager(Context context) {
        mContext = context;
        sdkUtils = new SDKUtils(mContext);
    }

    /**
     * SDK 初始化
     * @param callBack
     */
    public void initRequest(FTHttpClient.OpenCallBack callBack) {
        // The map starts empty, so the body holds only what addCommonParams adds.
        HashMap<String, String> initParams = new HashMap<>();
        request(ApiUrl.SDK_INIT, addCommonParams(mContext, initParams), callBack, false);
    }

    /**
     * 广告信息请求
     *
     * @param callBack
     */
    public void initAdRequest(FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> initParams = new HashMap<>();
        // The token is read from LoginDataConfig each time this runs, so it reflects whatever
        // login state is stored at that moment.
        initParams.put("access_token", LoginDataConfig.getLoginToken(mContext));
        request(ApiUrl.SDK_AD_INIT, addCommonParams(mContext, initParams), callBack, false);
    }


    /**
     * 激励视频广告完成上报
     */
    public void reportIaa(final String iaa_ad_id){
        HashMap<String, String> params = new HashMap<>();
        params.put("iaa_ad_id", iaa_ad_id);
        // The type is fixed here, while reportIaaExposure takes it from its caller.
        params.put("iaa_ad_type", "reward_video");
        // An empty map is serialised, so role_info is always present but carries no entries.
        params.put("role_info", SDKUtils.mapToJson(new HashMap<String, String>()));
        params.put("uinfo", LoginDataConfig.getLoginUinfo(mContext));
        // The caller gets no callback. The result is only logged, and iaa_ad_id is final so the
        // anonymous class can read it.
        request(ApiUrl.SDK_IAA_REPORT, addCommonParams(mContext, params), new FTHttpClient.OpenCallBack() {
            @Override
            public void onFail(int code, String errorMsg) {
                Log.e("激励视频【"+iaa_ad_id+"】完成上报失败,code:"+code+";errorMsg:"+errorMsg);
            }

            @Override
            public void onSuccess(ResponseData data) {
                Log.w("激励视频【"+iaa_ad_id+"】完成上报成功");
            }
        }, false);
    }

    /**
     * 广告曝光上报
     */
    public void reportIaaExposure(final String iaa_ad_id, final String iaa_ad_type){
        HashMap<String, String> params = new HashMap<>();
        params.put("iaa_ad_id", iaa_ad_id);
        params.put("iaa_ad_type", iaa_ad_type);
        params.put("role_info", SDKUtils.mapToJson(new HashMap<String, String>()));
        params.put("uinfo", LoginDataConfig.getLoginUinfo(mContext));
        // Same pattern as reportIaa: a logging-only callback that captures both final arguments
        // for the messages.
        request(ApiUrl.SDK_IAA_EXPOSURE_REPORT, addCommonParams(mContext, params), new FTHttpClient.OpenCallBack() {
            @Override
            public void onFail(int code, String errorMsg) {
                Log.e("【"+iaa_ad_type+"】-【"+iaa_ad_id+"】曝光上报失败,code:"+code+";errorMsg:"+errorMsg);
            }

            @Override
            public void onSuccess(ResponseData data) {
                Log.w("【"+iaa_ad_type+"】-【"+iaa_ad_id+"】曝光上报成功");
            }
        }, false);
    }

    /**
     * 行为数据收集上报，ext中附带popup_key
     * @param event_tag 行为事件埋点标识
     * @param infos 业务需要上报的行为内的属性数据
     * @param callBack 回调
     */
    public void reportCollect(String event_tag,HashMap<String, String> infos,FTHttpClient.OpenCallBack callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("event_tag", event_tag);
        // The caller's infos map is serialised as JSON under role_info, not sent as separate
        // fields.
        params.put("role_info", SDKUtils.mapToJson(infos));
        params.put("uinfo", LoginDataConfig.getLoginUinfo(mContext));
        HashMap<String,String> extParams = new HashMap<>();
        // Transfer_Key is a static field read at call time. It is nested inside its own JSON
        // object under ext.
        extParams.put("popup_key", MSDKManager.Transfer_Key);
        params.put("ext",SDKUtils.mapToJson(extParams));
        request(ApiUrl.SDK_COLLECT_REPORT, addCommonParams(mContext, params), callBack, false);
    }

    /**
     * SIM初始化请求
     * @param callBack
     */
    public void initSIMRequest(FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> initParams = new HashMap<>();
        request(ApiUrl.SDK_ML_INIT, addCommonParams(mContext, initParams), callBack,false);
    }

    /**
     * 获取SDK策略配置，参数单独签名，不附加公共参数
     * @param callBack
     */
    public void requestPolicyConfig(FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // Time is sent in whole seconds, because integer division drops the milliseconds. For
        // example, 5999 ms becomes "5".
        params.put("tm",System.currentTimeMillis() / 1000 + "");
        params.put("cchid",SDKDataConfig.getCCHID(mContext));
        params.put("appid",SDKDataConfig.getAppID(mContext));
        params.put("app_cch_id",SDKDataConfig.getAPPCCHID(mContext));
        try {
            // The signature covers only the four keys put above, so any key added after this line
            // would be unsigned. If getSignature throws IOException, no sign key is added and the
            // request is still sent.
            params.put("sign", FTHttpUtils.getSignature(params, mContext));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // params go straight to request and skip addCommonParams, unlike every other request here.
        request(ApiUrl.SDK_POLICY_CONFIG, params, callBack,false);
    }

    /**
     * 账号登录
     *
     * @param uname    用户名
     * @param pwd      用户密码
     * @param callBack 登录回调
     */
    public void loginRequest(String uname, String pwd, FTHttpClient.OpenCallBack callBack,boolean showLoading) {
        HashMap<String, String> loginParams = new HashMap<>();
        // The name and password are packed into one JSON object, passed through encodeSpecial, and
        // sent as the single uinfo field.
        JSONObject info = new JSONObject();
        try {
            info.put("vname", uname);
            info.put("pwd", pwd);
            String uinfo = sdkUtils.encodeSpecial(info.toString());
            loginParams.put("uinfo", uinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Whether the dialog appears is up to the caller, as it also is for token login, phone
        // binding and certification.
        request(ApiUrl.FTSDK_LOGIN, addCommonParams(mContext, loginParams), callBack,showLoading);
    }

    /**
     * token自动登录
     * @param access_token
     * @param vname
     * @param callBack
     */
    public void loginByTokenRequest(String access_token, String vname, FTHttpClient.OpenCallBack callBack,boolean showLoading) {
        HashMap<String, String> loginParams = new HashMap<>();
        // The token travels as a plain parameter, and uinfo carries only the name with no
        // password.
        loginParams.put("access_token", access_token);
        try {
            JSONObject info = new JSONObject();
            info.put("vname", vname);
            String uinfo = sdkUtils.encodeSpecial(info.toString());
            loginParams.put("uinfo", uinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(ApiUrl.FTSDK_TOKEN_LOGIN, addCommonParams(mContext, loginParams), callBack,showLoading);
    }


    /**
     * 账号注册接口
     */
    public void regAccountRequest(String uname, String pwd, FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> loginParams = new HashMap<>();
        JSONObject info = new JSONObject();
        try {
            info.put("vname", uname);
            info.put("pwd", pwd);
            String uinfo = sdkUtils.encodeSpecial(info.toString());
            loginParams.put("uinfo", uinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Registration always asks for the loading dialog.
        request(ApiUrl.FTSDK_ACCOUNT_REG, addCommonParams(mContext, loginParams), callBack, true);
    }
    /**
     * 手机号验证码登录
     */
    public void loginByPhoneRequest(String phone, String code, FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> loginParams = new HashMap<>();
        // These code fields are put before the try block, so they are sent even if the uinfo JSON
        // fails to build.
        loginParams.put("vcode", code);
        // Fixed values, sent as they stand, and kept consistent with the other verification-code
        // requests in this class.
        loginParams.put("vcode_id", "100");
        loginParams.put("vcode_type", "6");
        try {
            JSONObject info = new JSONObject();
            info.put("vname", phone);
            String uinfo = sdkUtils.encodeSpecial(info.toString());
            loginParams.put("uinfo", uinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(ApiUrl.FTSDK_LOGIN_PHONE, addCommonParams(mContext, loginParams), callBack, true);
    }

    /**
     * 游客登录，创建一个账号
     */
    public void getAccount(FTHttpClient.OpenCallBack callBack){
        // The body is only the common params, and the loading dialog is shown.
        HashMap<String, String> params = new HashMap<>();
        request(ApiUrl.FTSDK_CREATE_ACCOUNT_LOGIN, addCommonParams(mContext, params), callBack,true);
    }

    /**
     * 获取验证码接口
     * vcode_type:1注册，2绑定手机，3找回密码  mobile：手机号
     */
    public void getVCodeRequest(String phone, String vcode_type, FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> vcodeParams = new HashMap<>();
        vcodeParams.put("mobile", phone);
        vcodeParams.put("vcode_type", vcode_type);
        vcodeParams.put("vcode_id", "100");
        // The caller supplies vcode_type, while the register, find-password and bind methods each
        // hard-code their own.
        request(ApiUrl.FTSDK_GET_PHONE_VCODE, addCommonParams(mContext, vcodeParams), callBack,false);
    }
    /**
     * 手机号注册，验证码+密码
     */
    public void phoneRegRequest(String phone, String vcode, String pwd, FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> phoneRegParams = new HashMap<>();
        JSONObject info = new JSONObject();
        try {
            info.put("vname", phone);
            info.put("pwd", pwd);
            // Unlike loginByPhoneRequest, the vcode fields sit inside the try block, so a
            // JSONException drops them together with uinfo.
            String uinfo = sdkUtils.encodeSpecial(info.toString());
            phoneRegParams.put("uinfo", uinfo);
            phoneRegParams.put("vcode", vcode);
            phoneRegParams.put("vcode_id", "100");
            // "1" matches the registration value listed at getVCodeRequest.
            phoneRegParams.put("vcode_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(ApiUrl.FTSDK_PHONE_REG, addCommonParams(mContext, phoneRegParams), callBack, true);
    }

    /**
     * 找回密码
     */
    public void findPasswordRequest(String phone, String vcode, String pwd, FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> findPwdParams = new HashMap<>();
        JSONObject info = new JSONObject();
        try {
            info.put("vname", phone);
            info.put("pwd", pwd);
            // Same layout as phoneRegRequest. Only vcode_type and the endpoint differ.
            String uinfo = sdkUtils.encodeSpecial(info.toString());
            findPwdParams.put("uinfo", uinfo);
            findPwdParams.put("vcode", vcode);
            findPwdParams.put("vcode_id", "100");
            // "3" matches the find-password value listed at getVCodeRequest.
            findPwdParams.put("vcode_type", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(ApiUrl.FTSDK_FIND_PASSWORD, addCommonParams(mContext, findPwdParams), callBack, true);
    }

    /**
     * 绑定手机号
     * @param phone
     * @param vcode
     * @param callBack
     */
    public void bindPhoneRequest(String phone, String vcode, FTHttpClient.OpenCallBack callBack,boolean showLoading) {
        HashMap<String, String> bindPhoneParams = new HashMap<>();
        bindPhoneParams.put("mobile", phone);
        bindPhoneParams.put("vcode", vcode);
        bindPhoneParams.put("vcode_id", "100");
        // "2" matches the bind-phone value listed at getVCodeRequest.
        bindPhoneParams.put("vcode_type", "2");
        // Uses getWkLoginToken. initAdRequest and sdkEventRequest use getLoginToken instead.
        bindPhoneParams.put("access_token", LoginDataConfig.getWkLoginToken(mContext));
        request(ApiUrl.FTSDK_BIND_PHONE, addCommonParams(mContext, bindPhoneParams), callBack, showLoading);
    }

    /**
     * 实名认证
     * @param id
     * @param name
     * @param callBack
     */
    public void certificateRequest(String id, String name, FTHttpClient.OpenCallBack callBack,boolean showLoading) {
        HashMap<String, String> certPhoneParams = new HashMap<>();
        certPhoneParams.put("id_num", id);
        certPhoneParams.put("rname", name);
        // Same stored token as bindPhoneRequest, read at call time.
        certPhoneParams.put("access_token", LoginDataConfig.getWkLoginToken(mContext));
        request(ApiUrl.FTSDK_PERSONAL_CERT, addCommonParams(mContext, certPhoneParams), callBack,showLoading);
    }

    /**
     * 支付下单请求
     */
    public void payOrderRequest(MPayInfo payInfo,String ext,String original_order_amt, FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> payParams = new HashMap<>();
        // Concatenating with "" turns the numeric getters into strings. A level of 30, for
        // example, becomes "30".
        payParams.put("order_amt", payInfo.getDmoney() + "");
        payParams.put("cp_order_no", payInfo.getDoid());
        payParams.put("role_id", payInfo.getDrid());
        payParams.put("role_name", payInfo.getDrname());
        payParams.put("role_level", payInfo.getDrlevel() + "");
        payParams.put("server_id", payInfo.getDsid() + "");
        payParams.put("server_name", payInfo.getDsname());
        payParams.put("product_name", payInfo.getProductName());
        payParams.put("cp_ext", payInfo.getDext());
        payParams.put("ext", ext);
        // Comes from the caller rather than from payInfo, and is sent next to order_amt, which
        // does come from payInfo.
        payParams.put("original_order_amt",original_order_amt);
        payParams.put("product_id", payInfo.getProductId() + "");
        payParams.put("product_amount", payInfo.getProductNum() + "");
        payParams.put("product_desc", payInfo.getProductDesc());
        // Uses the token carried in payInfo, not one read from LoginDataConfig as other requests
        // here do.
        payParams.put("access_token",payInfo.getAccess_token());
        request(ApiUrl.SDK_PAY_ORDER, addCommonParams(mContext, payParams), callBack,false);
    }

    /**
     * 设备信息上报
     */
    public void deviceInitRequest(FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> devParams = new HashMap<>();
        devParams.put("pkg_name", mContext.getPackageName());
        // The same literal is hard-coded in sdkErrorLog, so the two must be changed together.
        devParams.put("sdk_ver", "3.2.3");
        devParams.put("mac", SDKDataConfig.getDeviceMac(mContext));
        // Screen width and height in pixels, sent as decimal strings.
        devParams.put("wpi", AppUtils.getWpixels(mContext) + "");
        devParams.put("hpi", AppUtils.getHpixels(mContext) + "");
        devParams.put("os", "android");
        devParams.put("net", AppUtils.getNetType(mContext));
        devParams.put("dev_brand", AppUtils.getBrand());
        devParams.put("dev_model", AppUtils.getModel());
        devParams.put("os_ver", AppUtils.getOSversion());
        // The device id comes from AppUtils, separate from the mac value above, which is read from
        // SDKDataConfig.
        devParams.put("app_dev", AppUtils.getAppDeviceId(mContext));
        request(ApiUrl.SDK_DEVICE_INIT, addCommonParams(mContext, devParams), callBack,false);
    }

    /**
     * A fire-and-forget wrapper around roleDataRequest. onFail is empty, so failures are silent
     * apart from the offline toast that request shows.
     */
    public void roleInfoPost(final String action,final HashMap<String, String> infos){
        roleDataRequest(action, infos, new FTHttpClient.OpenCallBack() {
            @Override
            public void onFail(int code, String message) {

            }
            @Override
            public void onSuccess(ResponseData data) {
                // A response can reach onSuccess without code 200. Such a response is logged here
                // as a failed report.
                if (data.getCode() == 200) {
                    LogUtil.w(action + "上报成功");
                    Log.w(action + "上报成功, info: " + infos.toString());
                } else {
                    Log.w(action + "上报失败, info: " + infos.toString());
                }
            }
        });
    }

    /**
     * 角色信息请求
     * @param action 当前行为
     * @param infos 角色信息
     */
    public void roleDataRequest(String action,HashMap<String, String> infos, FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> roleParams = new HashMap<>();
        roleParams.put("action", action);
        // Sends the stored uinfo from LoginDataConfig as it is. The action and role map go
        // alongside it.
        roleParams.put("uinfo", LoginDataConfig.getLoginUinfo(mContext));
        roleParams.put("role_info", SDKUtils.mapToJson(infos));
        request(ApiUrl.SDK_ROLE_INFO, addCommonParams(mContext, roleParams), callBack,false);
    }

    /**
     * 获取角色真实区服信息
     * @param server_id
     * @param role_id
     * @param callBack
     */
    public void roleRealInfoRequest(String server_id, String role_id,FTHttpClient.OpenCallBack callBack){
        // Both ids are sent as plain strings together with the stored uinfo.
        HashMap<String, String> roleParams = new HashMap<>();
        roleParams.put("role_id", role_id);
        roleParams.put("server_id", server_id);
        roleParams.put("uinfo", LoginDataConfig.getLoginUinfo(mContext));
        request(ApiUrl.SDK_GAME_ROLE, addCommonParams(mContext, roleParams), callBack,false);
    }

    /**
     * Asks the server for notification-dot data using the same stored token as phone binding.
     */
    public void checkNotifyDot(FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token",LoginDataConfig.getWkLoginToken(mContext));
        request(ApiUrl.SIMSDK_RED_TIPS, addCommonParams(mContext, params), callBack, false);
    }

    /**
     * 上报通知
     * @param params    参数
     * @param callBack  回调
     */
    public void adReportCheck(HashMap<String, String> params, FTHttpClient.OpenCallBack callBack){
        // A null map is replaced so that addCommonParams and requestJson always receive a map.
        if (params == null){
            params = new HashMap<>();
        }
        // Logs the caller's params before the common ones are added.
        LogUtil.i("params===>:"+params);
        // Goes through requestJson, which follows the same flow as request and also posts via
        // FTHttpClient.post.
        requestJson(ApiUrl.AD_BACK_CHECK, addCommonParams(mContext, params), callBack, false);
    }

    /**
     * 渠道登录数据校验
     */
    public void mLogin(String data, FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> mloginParams = new HashMap<>();
        try {
            // The channel login data is URL-encoded as UTF-8 before being stored. For example, "a
            // b" becomes "a+b".
            mloginParams.put("cch_login_data", URLEncoder.encode(data,"utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding throws, cch_login_data is left out and the request is still sent.
        request(ApiUrl.SDK_LOGIN_VERIFY_TOKEN, addCommonParams(mContext, mloginParams), callBack, false);
    }

    /**
     * SDK错误日志上报
     * @param type      执行流程错误类型
     * @param msg       错误信息
     */
    public void sdkErrorLogPost(final String type, String msg){
        // Same logging-only pattern as roleInfoPost. type is final so the callback can name it in
        // the log.
        sdkErrorLog(type, msg, new FTHttpClient.OpenCallBack() {
            @Override
            public void onFail(int code, String message) {

            }
            @Override
            public void onSuccess(ResponseData data) {
                if (data.getCode() == 200) {
                    LogUtil.w(type + "错误日志上报成功");
                }
            }
        });
    }

    /**
     * SDK错误日志上报
     * @param type      执行流程错误类型
     * @param msg       错误信息
     */
    public void sdkErrorLog(String type,String msg, FTHttpClient.OpenCallBack callBack){
        HashMap<String, String> errorLog = new HashMap<>();
        errorLog.put("action", type);
        errorLog.put("err_msg", msg);
        errorLog.put("sdk_ver", "3.2.3");
        errorLog.put("dev_brand", AppUtils.getBrand());
        errorLog.put("dev_model", AppUtils.getModel());
        errorLog.put("os_ver", AppUtils.getOSversion());
        errorLog.put("os", "android");
        errorLog.put("net", AppUtils.getNetType(mContext));
        // Sends device and network details next to the error, so each report can be matched to a
        // device.
        request(ApiUrl.SDK_ERROR, addCommonParams(mContext, errorLog), callBack, false);
    }

    /**
     * Fire-and-forget wrapper. It logs only on code 200 and includes initSuccessTime in the
     * message.
     */
    public void sdkAction(final String action){
        sdkActionRequest(action, new FTHttpClient.OpenCallBack() {
            @Override
            public void onFail(int code, String message) {

            }
            @Override
            public void onSuccess(ResponseData data) {
                if (data.getCode() == 200) {
                    LogUtil.eventLog("action：" + action + ",上报成功,initTime = " + SDKConstant.initSuccessTime);
                }
            }
        });
    }

    /**
     * 数据监控上报
     * @param action 事件标识
     * @param callBack 回调
     */
    public void sdkActionRequest(String action, FTHttpClient.OpenCallBack callBack){
        HashMap<String, String> errorLog = new HashMap<>();
        errorLog.put("event_id", action);
        // SDKConstant.initSuccessTime is a static field, read when this request is built.
        errorLog.put("init_time",SDKConstant.initSuccessTime);
        request(ApiUrl.SDK_USERDATA_TRACK, addCommonParams(mContext, errorLog), callBack, false);
    }

    /**
     * 渠道埋点上报
     * @param actionType      埋点事件标识
     */
    public void sdkEventRequest(String actionType, FTHttpClient.OpenCallBack callBack) {
        HashMap<String, String> eventLog = new HashMap<>();
        eventLog.put("event_tag", actionType);
        // Seconds since the epoch, computed the same way as tm in requestPolicyConfig.
        eventLog.put("click_time", System.currentTimeMillis() / 1000 + "");
        // Uses getLoginToken, as initAdRequest does.
        eventLog.put("access_token", LoginDataConfig.getLoginToken(mContext));
        request(ApiUrl.SDK_LOG, addCommonParams(mContext, eventLog), callBack, false);
    }

    /**
     * 获取商品信息
     * @param cchid
     * @param callBack
     */
    public void getProduct(String cchid, FTHttpClient.OpenCallBack callBack) {
        // Bypasses request. There is no network check, no dialog and no common params. cchid is
        // appended to the URL as is, without encoding.
        FTHttpClient.getInstance(mContext).get(ApiUrl.SDK_PRODUCT + cchid, new HashMap<String, String>(), callBack, false);
    }

    /**
     * The core path shared by most methods: make sure the dialog exists, bail out when offline,
     * show the dialog if asked, post, then relay the result.
     */
    private void request(String url, HashMap<String, String> params, final FTHttpClient.OpenCallBack callBack,final boolean showLoading) {
        // The dialog is created before the network check, so it exists even after an offline call.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        // When offline, a toast is shown and callBack hears onFail without a request.
        if (!AppUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showToast(mContext, "请检查网络是否链接");
            callBack.onFail(-1, "请检查网络是否链接");
            return;
        }
        // The dialog is shown only when showLoading is true. Calls with false leave it hidden.
        if (showLoading && dialog != null && mContext != null) {
            dialog.show();
        }
        // The wrapper callback relays the result and then closes the dialog. The dialog is shared,
        // so whichever request finishes first closes it, even one that did not show it.
        FTHttpClient.getInstance(mContext).post(url, params, new FTHttpClient.OpenCallBack() {
            @Override
            public void onFail(int code, String message) {
                // The caller's callback runs before the dismiss, so the dialog is still visible
                // while the caller handles the result.
                callBack.onFail(code, message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                callBack.onSuccess(data);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Same checks, dialog handling and FTHttpClient.post call as request.
     */
    private void requestJson(String url, HashMap<String, String> params, final FTHttpClient.OpenCallBack callBack,final boolean showLoading) {
        // Uses the same dialog field as request, so the two share one loading indicator.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        if (!AppUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showToast(mContext, "请检查网络是否链接");
            callBack.onFail(-1, "请检查网络是否链接");
            return;
        }
        if (showLoading && dialog != null && mContext != null) {
            dialog.show();
        }
        FTHttpClient.getInstance(mContext).post(url, params, new FTHttpClient.OpenCallBack() {
            @Override
            public void onFail(int code, String message) {
                callBack.onFail(code, message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                callBack.onSuccess(data);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 添加公共参数
     *
     * @param context
     * @param params
     * @return
     */
    private HashMap<String, String> addCommonParams(Context context, HashMap<String, String> params) {
        // On IOException the stack trace is printed and null is returned. That null then becomes
        // the params passed to request.
        HashMap<String, String> map = null;
        try {
            map = FTHttpUtils.addCommonParams(context, params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

}
