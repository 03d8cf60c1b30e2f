/*
 * Drives the account-and-password sign-up view of a LoginDialog. toRegister validates the fields
 * and the agreement checkbox, then sends the sign-up through HttpManager and hands every answer to
 * SIMLoginHandle. On code 200 it also closes the dialog and renders the new credentials into an
 * image saved to the gallery. getAccount fills the form with a name and password fetched from the
 * server and shows the password in plain text. isShowPwd is shared by showPassword and getAccount
 * to keep the eye icon and the text mode in step.
 */
package com.talroto.sdk.gamesdk.module.login.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroto.sdk.gamesdk.module.login.LoginDialog;
import com.talroto.sdk.gamesdk.module.login.SIMLoginHandle;
import com.talroto.sdk.gamesdk.module.login.interfaces.IRegisterByAccountPresenter;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.model.login.UserInfoBean;
import com.talroto.sdk.msdk.utils.LayoutUtil;
import com.talroto.sdk.msdk.utils.LogUtil;
import com.talroto.sdk.msdk.utils.SDKUtils;
import com.talroto.sdk.msdk.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterByAccountPresenter implements IRegisterByAccountPresenter {

    private Context mContext;
    private LoginDialog loginDialog;
    private HttpManager manager;

    public RegisterByAccountPresenter(Context context, LoginDialog dialog, HttpManager manager) {
        this.mContext = context;
        this.loginDialog = dialog;
        this.manager = manager;
    }


    /**
     * Checks run in the order name, password, agreement; the first failing check is the only toast
     * shown, and no request is sent.
     */
    @Override
    public void toRegister(EditText usernameET, EditText pwdET, boolean isCb) {

        String username = usernameET.getText().toString();
        String pwd = pwdET.getText().toString();
        if (username.equals("")) {
            ToastUtils.showToast(mContext, "请输入您的账号");
            return;
        }
        if (pwd.equals("")) {
            ToastUtils.showToast(mContext, "请输入您的密码");
            return;
        }

        if (!isCb) {
            ToastUtils.showToast(mContext, "请阅读用户协议后勾选同意");
            return;
        }

        manager.regAccountRequest(username, pwd, new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setVname(username);
                userInfoBean.setPwd(pwd);

                // Every answer goes to handleLoginData, whatever code it carries; only code 200
                // also closes the dialog and saves the credential image.
                SIMLoginHandle.handleLoginData(mContext, responseData, userInfoBean, loginDialog.getYLResultListener());
                if (responseData.getCode() == 200) {
                    loginDialog.dismiss();
                    saveImg(mContext,username,pwd);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);

            }
        });


    }

    @Override
    public void toLoginHome() {
        loginDialog.showLoginHomeView();
    }

    @Override
    public void toRegByPhone() {
        loginDialog.showRegisterByPhoneView();
    }

    /**
     * True means the next showPassword call switches the field to plain text. getAccount sets it
     * to false after revealing a fetched password, so the next tap masks it again.
     */
    private boolean isShowPwd = true;

    @Override
    public void showPassword(ImageView eyeImg, EditText pwdET) {

        // Each call flips between plain text and masked input, swaps the eye icon to match, and
        // then inverts the flag.
        if (isShowPwd) {
            pwdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeImg.setImageResource(LayoutUtil.getIdByName("sim_open_eye_icon", "drawable", mContext));
        } else {
            pwdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeImg.setImageResource(LayoutUtil.getIdByName("sim_close_eye_icon", "drawable", mContext));
        }

        isShowPwd = !isShowPwd;

    }

    @Override
    public void close() {
        // Reports cancellation with code 205 to the dialog's listener, then closes the dialog;
        // this view has no timer to stop.
        loginDialog.getYLResultListener().onFail(205, "取消登录");
        loginDialog.dismiss();
    }

    /**
     * 从API获取游戏账号数据
     *
     * @param usernameET
     * @param pwdET
     * @param eyeImg
     */
    public void getAccount(final EditText usernameET, final EditText pwdET, final ImageView eyeImg) {
        // The response data is a JSON object whose uinfo field is passed through
        // SDKUtils.decodeSpecial and parsed again as JSON holding vname and pwd.
        manager.getAccount(new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                try {
                    JSONObject jsonObject = new JSONObject(responseData.getData());
                    String uinfo = new SDKUtils(mContext).decodeSpecial(jsonObject.getString("uinfo"));

                    LogUtil.w("getAccount uinfo received");
                    JSONObject uinfoJobj = new JSONObject(uinfo);
                    String uname = uinfoJobj.getString("vname");
                    String pwd = uinfoJobj.getString("pwd");

                    // 设置账号
                    usernameET.setText(uname);
                    // Moves the cursor to the end of the filled-in name.
                    usernameET.setSelection(usernameET.getText().toString().length());
                    // 密码设置为明文显示
                    pwdET.setText(pwd);
                    pwdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // 设置图标为睁眼
                    eyeImg.setImageResource(LayoutUtil.getIdByName("sim_open_eye_icon", "drawable", mContext));
                    // 设置全局变量为明文状态
                    isShowPwd = false;

                } catch (JSONException e) {
                    // All parsing happens before any field is set, so a malformed response or
                    // missing key leaves the form untouched.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 注册成功后将账号密码生成图片保存到相册
     *
     * @param context
     * @param username
     * @param password
     */
    private static void saveImg(final Context context, String username, String password) {

        // Inflates the sim_save_pwd_img layout with no parent. It must be measured and laid out by
        // hand before it can be drawn, and the text must be set first so that measuring sees it.
        View view = View.inflate(context, LayoutUtil.getIdByName("sim_save_pwd_img", "layout", context), null);

        TextView accountTv = view.findViewById(LayoutUtil.getIdByName("accountTv", "id", context));
        TextView pwdTv = view.findViewById(LayoutUtil.getIdByName("pwdTv", "id", context));

        accountTv.setText("游戏账号:" + username);
        pwdTv.setText("游戏密码:" + password);

        // The drawing cache must be enabled before buildDrawingCache. The measure, layout and
        // build steps must stay in this order, because a view that has not been laid out has no
        // size to draw.
        view.setDrawingCacheEnabled(true);
        // 测量View大小
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 发送位置和尺寸到View及其所有的子View
        view.layout(0, 0, dip2px(context, 390), dip2px(context, 320));

        // 得到View的DrawingCache
        view.buildDrawingCache();
        // The bitmap covers the laid-out bounds, for example 1073 x 880 px for 390 x 320 dp at
        // density 2.75.
        Bitmap bitmap = view.getDrawingCache();

        SDKUtils.saveImageToGallery(context, bitmap);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // 320 dp at density 2.75 is 880 + 0.5, which truncates to 880 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
