/*
 * Drives the bind-phone view: it checks the entered phone number, asks the server for an SMS code,
 * and then submits phone plus code to bind them. Both requests go through the injected
 * HttpManager, and their callbacks report results with toasts. A successful code request starts a
 * 60-second MyCount countdown held in mycount, which keeps the code button disabled until it runs
 * out. close dismisses the dialog and cancels any running countdown, and a successful bind sets
 * the shared FTGameSDKConstant.isPhoneBind flag that the login flow reads.
 */
package com.talroto.sdk.gamesdk.module.login.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.talroto.sdk.gamesdk.model.FTGameSDKConstant;
import com.talroto.sdk.gamesdk.module.login.LoginDialog;
import com.talroto.sdk.gamesdk.module.login.interfaces.IBindPhonePresenter;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.utils.ToastUtils;
import com.talroto.sdk.msdk.utils.app.AppUtils;

public class BindPhonePresenter implements IBindPhonePresenter {
    private Context mContext;
    private LoginDialog loginDialog;
    private CountDownTimer mycount;
    private HttpManager manager;

    public BindPhonePresenter(Context mContext, LoginDialog loginDialog, HttpManager manager) {
        this.mContext = mContext;
        this.loginDialog = loginDialog;
        this.manager = manager;
    }
    @Override
    public void close(){
        loginDialog.dismiss();
        // mycount stays null until a code request has succeeded; cancelling stops further ticks on
        // a view that is no longer shown.
        if (mycount != null) {
            mycount.cancel();
        }
    }
    @Override
    public void getVCode(EditText edPhone, TextView tvvCode) {
        final String phonenum = edPhone.getText().toString();
        // The empty check runs before the format check so each case gets its own toast.
        if (phonenum.equals("")) {
            ToastUtils.showToast(mContext, "请输入您的手机号码");
            return;
        }
        if (!AppUtils.isMobileNO(phonenum)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        manager.getVCodeRequest(phonenum, "2", new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData result) {
                // Only a 200 code starts the countdown; any other code shows the server message
                // and leaves the button enabled.
                if (result.getCode() == 200) {
                    ToastUtils.showToast(mContext, "验证码已发送，请耐心等待！");
                    startTimer(60, tvvCode);
                } else {
                    ToastUtils.showToast(mContext, result.getMsg());
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.showToast(mContext, errorMsg);
            }
        });
    }

    @Override
    public void toBindPhone(EditText edPhone, EditText edVcode) {
        final String phonenum = edPhone.getText().toString();
        final String vcode = edVcode.getText().toString();
        if (phonenum.equals("")) {
            ToastUtils.showToast(mContext, "请输入您的手机号码");
            return;
        }
        if (!AppUtils.isMobileNO(phonenum)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        if (vcode.equals("")) {
            ToastUtils.showToast(mContext, "请输入短信验证码");
            return;
        }
        manager.bindPhoneRequest(phonenum, vcode, new FTHttpClient.OpenCallBack() {

            @Override
            public void onSuccess(final ResponseData result) {
                // The server message is shown whatever the code; only 200 closes the dialog and
                // sets isPhoneBind, which LoginHomePresenter.login checks to skip the bind view.
                ToastUtils.showToast(mContext, result.getMsg());
                if (result.getCode() == 200) {
                    loginDialog.dismiss();
                    FTGameSDKConstant.isPhoneBind = true;
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.showToast(mContext, errorMsg);
            }
        }, true);
    }

    private void startTimer(long time, TextView tvget) {
        try {
            // Any earlier countdown is cancelled first so only one timer writes to the TextView.
            if (mycount != null) {
                mycount.cancel();
                mycount = null;
            }
            // Seconds become milliseconds with one tick per second: a time of 60 gives 60000 ms.
            mycount = new MyCount(time * 1000, 1000, tvget);
            mycount.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MyCount extends CountDownTimer {
        TextView mTextView;

        public MyCount(long millisInFuture, long countDownInterval, TextView tvget) {
            super(millisInFuture, countDownInterval);
            mTextView = tvget;
            // Disabling in the constructor blocks a second code request as soon as the timer is
            // created, before the first tick.
            mTextView.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division drops the fraction, so 59400 ms left shows "59s".
                mTextView.setText(millisUntilFinished / 1000 + "s");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the view so a new code can be requested.
            mTextView.setText("获取验证码");
            mTextView.setEnabled(true);
        }
    }
}
