/*
 * Drives the phone sign-up view of a LoginDialog. Requesting an SMS code validates the number and,
 * once the server answers 200, starts a 60-second countdown on the code button held in mycount.
 * toRegister then validates phone, password, code and the agreement checkbox and sends them in one
 * request. Every sign-up answer goes to SIMLoginHandle, and only code 200 closes the dialog. The
 * eye toggle flips password masking, and close() reports cancellation and stops any running
 * countdown.
 */
package com.talroto.sdk.gamesdk.module.login.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroto.sdk.gamesdk.module.login.LoginDialog;
import com.talroto.sdk.gamesdk.module.login.SIMLoginHandle;
import com.talroto.sdk.gamesdk.module.login.interfaces.IRegisterByPhonePresenter;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.model.login.UserInfoBean;
import com.talroto.sdk.msdk.utils.LayoutUtil;
import com.talroto.sdk.msdk.utils.ToastUtils;
import com.talroto.sdk.msdk.utils.app.AppUtils;

public class RegisterByPhonePresenter implements IRegisterByPhonePresenter {

    private Context mContext;
    private LoginDialog loginDialog;
    private HttpManager manager;

    public RegisterByPhonePresenter(Context context, LoginDialog dialog, HttpManager manager) {
        this.mContext = context;
        this.loginDialog = dialog;
        this.manager = manager;
    }

    /**
     * Checks run in a fixed order (empty phone, phone format, password, code, agreement) and stop
     * at the first failure. At most one toast appears, and no request goes out unless every check
     * passes.
     */
    @Override
    public void toRegister(EditText phoneET, EditText pwdET, EditText verificationCodeET, boolean isCb) {

        final String phonenum = phoneET.getText().toString();
        final String password = pwdET.getText().toString();
        final String checkcode = verificationCodeET.getText().toString();

        if (phonenum.equals("")) {
            ToastUtils.showToast(mContext, "请输入您的手机号码");
            return;
        } else if (!AppUtils.isMobileNO(phonenum)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        if (password.equals("")) {
            ToastUtils.showToast(mContext, "请输入密码");
            return;
        }
        if (checkcode.equals("")) {
            ToastUtils.showToast(mContext, "请输入短信验证码");
            return;
        }

        if (!isCb) {
            ToastUtils.showToast(mContext, "请阅读用户协议后勾选同意");
            return;
        }

        manager.phoneRegRequest(phonenum, checkcode, password, new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                // The phone number is stored as the account name, together with the typed
                // password.
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setPwd(password);
                userInfoBean.setVname(phonenum);
                // handleLoginData also receives non-200 answers, and the dialog stays open for
                // those.
                SIMLoginHandle.handleLoginData(mContext, responseData, userInfoBean, loginDialog.getYLResultListener());
                if (responseData.getCode() == 200) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Shared by startTimer and close(); it stays null until the first successful code request.
     */
    private CountDownTimer mycount;

    @Override
    public void getVerificationCode(final EditText phoneET, final TextView verificationCodeBtn) {
        String phone = phoneET.getText().toString();
        if (phone.equals("")) {
            ToastUtils.showToast(mContext, "请输入您的手机号码");
            return;
        } else if (!AppUtils.isMobileNO(phone)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }

        // Passes "1" as the second argument, where the phone-login presenter passes "6".
        manager.getVCodeRequest(phone, "1", new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (responseData.getCode() == 200) {
                    // The countdown starts only on code 200; any other code shows the server's
                    // message and leaves the button usable.
                    startTimer(60, verificationCodeBtn);
                    ToastUtils.showToast(mContext, "验证码已发送，请耐心等待！");
                } else {
                    ToastUtils.showToast(mContext, responseData.getMsg());
                }

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Cancels any earlier countdown before starting a new one, so 60 seconds becomes a fresh 60000
     * ms timer with 1000 ms ticks.
     */
    private void startTimer(long countTime, TextView verificationCodeBtn) {
        try {
            // 取消上一次的倒计时，countTime 单位为秒
            if (mycount != null) {
                mycount.cancel();
                mycount = null;
            }
            mycount = new MyCount(countTime * 1000, 1000, verificationCodeBtn);
            mycount.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the button in its constructor, shows the whole seconds left on each tick, and
     * restores the label and enabled state in onFinish.
     */
    class MyCount extends CountDownTimer {
        TextView mTextView;

        public MyCount(long millisInFuture, long countDownInterval, TextView v) {
            super(millisInFuture, countDownInterval);
            this.mTextView = v;
            v.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // For example, 30999 ms left prints "30s", since integer division truncates.
                mTextView.setText(millisUntilFinished / 1000 + "s");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            mTextView.setText("获取验证码");
            mTextView.setEnabled(true);
        }
    }

    @Override
    public void toRegByAccount() {
        loginDialog.showRegisterByAccountView();
    }

    @Override
    public void toLoginHome() {
        loginDialog.showLoginHomeView();
    }

    /**
     * True means the next showPassword call reveals the text; each call inverts it.
     */
    private boolean isShowPwd = true;

    @Override
    public void showPassword(ImageView eyeImg, EditText pwdET) {
        if (isShowPwd) {
            pwdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeImg.setImageResource(LayoutUtil.getIdByName("sim_open_eye_icon", "drawable", mContext));
        } else {
            pwdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeImg.setImageResource(LayoutUtil.getIdByName("sim_close_eye_icon", "drawable", mContext));
        }

        isShowPwd = !isShowPwd;

        // After the transformation swap, the cursor is put back at the end of the password.
        pwdET.setSelection(pwdET.getText().toString().length());
    }

    @Override
    public void close() {
        loginDialog.getYLResultListener().onFail(205, "取消登录");
        loginDialog.dismiss();
        // Cancels the countdown so it stops updating the button once the dialog is gone; mycount
        // itself is left set.
        if (mycount != null) {
            mycount.cancel();
        }
    }
}
