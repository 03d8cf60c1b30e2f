/*
 * Drives the phone-number login view of a LoginDialog. It checks the phone and SMS code fields,
 * asks the HttpManager to log in or to send a code, and turns the answers into toasts, a dialog
 * dismissal or a result passed to the dialog's listener. Requesting a code starts a 60-second
 * countdown on the code button through the shared mycount timer, which a later request or close()
 * cancels. The navigation methods only switch the dialog to another view.
 */
package com.talroto.sdk.gamesdk.module.login.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talroto.sdk.gamesdk.module.login.LoginDialog;
import com.talroto.sdk.gamesdk.module.login.SIMLoginHandle;
import com.talroto.sdk.gamesdk.module.login.interfaces.ILoginByPhonePresenter;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.model.login.UserInfoBean;
import com.talroto.sdk.msdk.utils.ToastUtils;
import com.talroto.sdk.msdk.utils.app.AppUtils;

public class LoginPhonePresenter implements ILoginByPhonePresenter {

    private Context mContext;
    private LoginDialog loginDialog;
    private HttpManager manager;

    public LoginPhonePresenter(Context context, LoginDialog dialog, HttpManager manager) {
        this.mContext = context;
        this.loginDialog = dialog;
        this.manager = manager;
    }


    /**
     * Only checks that both fields are non-empty; unlike getVerificationCode, it does not run the
     * phone through AppUtils.isMobileNO.
     */
    @Override
    public void login(EditText phoneET, EditText verificationCodeET) {

        final String phone = phoneET.getText().toString();
        final String verificationCode = verificationCodeET.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "请输入您的手机号码");
            return;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToast(mContext, "请输入您的手机验证码");
            return;
        }

        manager.loginByPhoneRequest(phone, verificationCode, new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                // A phone login has no password, so the bean carries the phone as its name and an
                // empty password.
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setVname(phone);
                userInfoBean.setPwd("");
                // handleLoginData gets every server answer, including non-200 codes; the dialog is
                // dismissed only when the code is 200, so on other codes it stays open.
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
     * Holds the running countdown so that a second request or close() can cancel it; it stays null
     * until the first code is sent.
     */
    private CountDownTimer mycount;

    @Override
    public void getVerificationCode(final EditText phoneET, final TextView verificationCodeBtn) {

        String phone = phoneET.getText().toString();
        // Empty input and malformed numbers are rejected locally with different toasts, before any
        // request is made.
        if (phone.equals("")) {
            ToastUtils.showToast(mContext, "请输入您的手机号码");
            return;
        } else if (!AppUtils.isMobileNO(phone)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }

        manager.getVCodeRequest(phone, "6", new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (responseData.getCode() == 200) {
                    // The timer starts only after the server reports 200, so a refused send leaves
                    // the button enabled.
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
     * countTime is in seconds, so 60 becomes a 60000 ms timer ticking every 1000 ms. Any earlier
     * timer is cancelled first so that it stops writing to the button.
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
     * Counts down on a button. The button is disabled as soon as the timer is built, shows the
     * remaining whole seconds on each tick, and is re-enabled with its label restored when time
     * runs out.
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
                // Integer division drops the fraction, so 59400 ms left shows as "59s".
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
    public void toLoginHome() {
        loginDialog.showLoginHomeView();
    }

    @Override
    public void toRegistByPhone() {
        loginDialog.showRegisterByPhoneView();
    }

    @Override
    public void close() {
        // Reports cancellation to the dialog's listener with code 205 before dismissing. It then
        // cancels the timer so the timer does not keep updating the button after the dialog
        // closes.
        loginDialog.getYLResultListener().onFail(205, "取消登录");
        loginDialog.dismiss();
        if (mycount != null) {
            mycount.cancel();
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: with density 2.75, 390 dp gives 1072.5 + 0.5 = 1073 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
