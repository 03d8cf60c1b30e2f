package com.talroto.sdk.http.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer: {"code":int,"msg":string,"data":object}.
 */
public class ResponseData {
    private int code;
    private String msg;
    private String data;

    public ResponseData(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        code = obj.getInt("code");
        msg = obj.optString("msg");
        JSONObject dataObj = obj.optJSONObject("data");
        data = dataObj == null ? "{}" : dataObj.toString();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** data对象的JSON文本，没有时为{} */
    public String getData() {
        return data;
    }
}
