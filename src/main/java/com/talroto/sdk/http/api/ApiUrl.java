package com.talroto.sdk.http.api;

/**
 * Paths of the SDK server. FTHttpClient puts the host (SDKDataConfig.getHost) in front.
 */
public class ApiUrl {
    public static final String SDK_INIT = "/sdk/init";
    public static final String SDK_ML_INIT = "/sdk/ml_init";
    public static final String SDK_AD_INIT = "/sdk/ad/init";
    public static final String SDK_IAA_REPORT = "/sdk/ad/iaa_report";
    public static final String SDK_IAA_EXPOSURE_REPORT = "/sdk/ad/iaa_exposure";
    public static final String AD_BACK_CHECK = "/sdk/ad/back_check";
    public static final String SDK_COLLECT_REPORT = "/sdk/collect";
    public static final String SDK_POLICY_CONFIG = "/sdk/policy_config";
    public static final String FTSDK_LOGIN = "/sdk/user/login";
    public static final String FTSDK_TOKEN_LOGIN = "/sdk/user/token_login";
    public static final String FTSDK_ACCOUNT_REG = "/sdk/user/register";
    public static final String FTSDK_LOGIN_PHONE = "/sdk/user/phone_login";
    public static final String FTSDK_CREATE_ACCOUNT_LOGIN = "/sdk/user/guest";
    public static final String FTSDK_GET_PHONE_VCODE = "/sdk/user/vcode";
    public static final String FTSDK_PHONE_REG = "/sdk/user/phone_register";
    public static final String FTSDK_FIND_PASSWORD = "/sdk/user/find_password";
    public static final String FTSDK_BIND_PHONE = "/sdk/user/bind_phone";
    public static final String FTSDK_PERSONAL_CERT = "/sdk/user/cert";
    public static final String SDK_LOGIN_VERIFY_TOKEN = "/sdk/user/verify_token";
    public static final String SIMSDK_RED_TIPS = "/sdk/user/red_tips";
    public static final String SDK_PAY_ORDER = "/sdk/pay/order";
    public static final String SDK_PRODUCT = "/sdk/pay/product/";
    public static final String SDK_DEVICE_INIT = "/sdk/device/init";
    public static final String SDK_ROLE_INFO = "/sdk/role/info";
    public static final String SDK_GAME_ROLE = "/sdk/role/real_info";
    public static final String SDK_ERROR = "/sdk/log/error";
    public static final String SDK_USERDATA_TRACK = "/sdk/log/track";
    public static final String SDK_LOG = "/sdk/log/event";
}
