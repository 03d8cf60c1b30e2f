package com.talroto.sdk.http.api.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.msdk.model.init.SDKDataConfig;
import com.talroto.sdk.msdk.utils.LogUtil;
import com.talroto.sdk.msdk.utils.ProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request on a background thread to the SDK host and answers on the main thread.
 */
public class FTHttpClient {

    public interface OpenCallBack {
        void onSuccess(ResponseData data);

        void onFail(int code, String message);
    }

    private static FTHttpClient instance;
    private Context mContext;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized FTHttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new FTHttpClient();
        }
        // The latest context is kept, so the host is read from the running app.
        instance.mContext = context;
        return instance;
    }

    /** 表单POST */
    public void post(String url, HashMap<String, String> params, OpenCallBack callBack) {
        send("POST", SDKDataConfig.getHost(mContext) + url, encode(params), callBack);
    }

    /** GET，参数拼在地址后 */
    public void get(String url, HashMap<String, String> params, final OpenCallBack callBack, boolean showLoading) {
        String query = encode(params);
        String fullUrl = SDKDataConfig.getHost(mContext) + url + (query.isEmpty() ? "" : (url.contains("?") ? "&" : "?") + query);
        if (!showLoading) {
            send("GET", fullUrl, null, callBack);
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.show();
        send("GET", fullUrl, null, new OpenCallBack() {
            @Override
            public void onSuccess(ResponseData data) {
                dialog.dismiss();
                callBack.onSuccess(data);
            }

            @Override
            public void onFail(int code, String message) {
                dialog.dismiss();
                callBack.onFail(code, message);
            }
        });
    }

    private static String encode(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void send(final String method, final String url, final String body, final OpenCallBack callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(method + " " + url);
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    conn.setRequestMethod(method);
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(body.getBytes("UTF-8"));
                        }
                    }
                    int status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    for (int n; in != null && (n = in.read(b)) > 0; ) {
                        buf.write(b, 0, n);
                    }
                    conn.disconnect();
                    final ResponseData data = new ResponseData(buf.toString("UTF-8"));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    LogUtil.e("request failed: " + url + " " + e);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(-1, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }
}
