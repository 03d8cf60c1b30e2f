/*
 * Backs the main login view: it validates account and password, sends the login request, and after
 * a 200 reply uses the FTGameSDKConstant flags to decide whether to close the dialog or switch to
 * the bind-phone view. Other actions switch the LoginDialog between the register, phone-login and
 * forget-password views, with registType choosing which are offered. A drop-down of accounts saved
 * by AccountTools is built lazily as a PopupWindow over an AccountPopAdapter that shares the
 * accountList reference, and picking an entry fills both fields. isQuickClick debounces the
 * drop-down button.
 */
package com.talroto.sdk.gamesdk.module.login.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talroto.sdk.gamesdk.model.FTGameSDKConstant;
import com.talroto.sdk.gamesdk.model.common.GameSDKCommonConfig;
import com.talroto.sdk.gamesdk.module.login.LoginDialog;
import com.talroto.sdk.gamesdk.module.login.SIMLoginHandle;
import com.talroto.sdk.gamesdk.module.login.adapter.AccountPopAdapter;
import com.talroto.sdk.gamesdk.module.login.interfaces.ILoginHomePresenter;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.model.login.UserInfoBean;
import com.talroto.sdk.msdk.utils.AccountTools;
import com.talroto.sdk.msdk.utils.LayoutUtil;
import com.talroto.sdk.msdk.utils.ToastUtils;

import java.util.List;

public class LoginHomePresenter implements ILoginHomePresenter {
    private Context mContext;
    private LoginDialog loginDialog;
    private HttpManager manager;

    /**
     * Starts true so the first showPassword call reveals the password.
     */
    private boolean isShowPwd = true;
    private PopupWindow accountSelectPop;// 账号选择框
    private AccountPopAdapter accountAdapter;
    /**
     * The adapter shows this same list, so a row deleted through it is gone here too and click
     * positions stay aligned with entries.
     */
    private List<UserInfoBean> accountList;// 本地存储的账号
    // 防重复点击
    protected long clickTime = 0;

    public LoginHomePresenter(Context mContext, LoginDialog loginDialog,HttpManager manager) {
        this.mContext = mContext;
        this.loginDialog = loginDialog;
        this.manager = manager;

    }

    @Override
    public void kefuMessage() {

    }

    @Override
    public void personal() {

    }

    @Override
    public void login(final EditText edAccount, final EditText edPwd) {
        final String username = edAccount.getText().toString();
        final String password = edPwd.getText().toString();
        if (username.equals("")) {
            ToastUtils.showToast(mContext, "请输入您的账号");
            return;
        }
        if (password.equals("")) {
            ToastUtils.showToast(mContext, "请输入您的密码");
            return;
        }
        manager.loginRequest(username, password, new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(final ResponseData result) {
                UserInfoBean user = new UserInfoBean();
                user.setVname(username);
                user.setPwd(password);
                // handleLoginData gets every reply, including non-200 ones, before the dialog
                // decision below.
                SIMLoginHandle.handleLoginData(mContext, result, user, loginDialog.getYLResultListener());
                if (result.getCode() == 200) {
                    // A bound phone closes the dialog; otherwise isShowBindPhoneView decides: "0"
                    // closes, "1" shows the bind view unless getBindChecked is true, and "2" shows
                    // it with the dialog made non-cancelable so the back key cannot dismiss it;
                    // any other value leaves the login view open.
                    if(FTGameSDKConstant.isPhoneBind){
                        loginDialog.dismiss();
                    }else{
                        if (FTGameSDKConstant.isShowBindPhoneView.equals("0")) {
                            loginDialog.dismiss();
                        } else if (FTGameSDKConstant.isShowBindPhoneView.equals("1")) {
                            if (!GameSDKCommonConfig.getBindChecked(mContext)) {
                                loginDialog.showBindPhoneView();
                            } else {
                                loginDialog.dismiss();
                            }
                        } else if (FTGameSDKConstant.isShowBindPhoneView.equals("2")) {
                            loginDialog.showBindPhoneView();
                            loginDialog.setCancelable(false);
                        }
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.showToast(mContext, errorMsg);
            }
        }, true);
    }

    @Override
    public void fastRegister() {
        loginDialog.showRegisterByAccountView();

    }

    @Override
    public void phoneRegister() {
        // registType "1" or "3" offers phone registration; every other value falls back to account
        // registration.
        if (FTGameSDKConstant.registType.equals("1") || FTGameSDKConstant.registType.equals("3")) {
            loginDialog.showRegisterByPhoneView();
        } else {
            loginDialog.showRegisterByAccountView();
        }
    }

    @Override
    public void toLoginByPhone() {
        loginDialog.showLoginByPhoneView();
    }

    @Override
    public void forgetPwd() {
        // With registType "2" a toast replaces the reset view.
        if (FTGameSDKConstant.registType.equals("2")) {
            ToastUtils.showToast(mContext, "找回密码请与客服联系");
        } else {
            loginDialog.showForgetPwdView();
        }
    }

    @Override
    public void close() {
        // The result listener is told of the cancelled login with code 205 before the dialog
        // closes, so the caller learns no login happened.
        loginDialog.getYLResultListener().onFail(205, "取消登录");
        loginDialog.dismiss();
    }

    @Override
    public void showPassword(ImageView ivPwd, EditText edPwd) {
        if (isShowPwd) {
            edPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwd.setImageResource(LayoutUtil.getIdByName("sim_open_eye_icon", "drawable", mContext));
        } else {
            edPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwd.setImageResource(LayoutUtil.getIdByName("sim_close_eye_icon", "drawable", mContext));
        }
        isShowPwd = !isShowPwd;
        // Keeps the cursor at the end of the text after the transformation change.
        edPwd.setSelection(edPwd.getText().toString().length());// 光标移到末尾
    }

    @Override
    public void showAccountList(EditText edAccount, EditText edPwd, LinearLayout llShowPop) {
        // Repeated taps within 500 ms are ignored so the popup is not toggled twice.
        if (isQuickClick()) {
            return;
        }
        // Saved accounts are reloaded on every open, and the adapter receives the new list before
        // the empty check, so rows from an older load are not kept.
        accountList = new AccountTools(mContext).getAccountsFromFile(mContext);
        if (accountAdapter != null) {
            accountAdapter.setList(accountList);
            accountAdapter.notifyDataSetChanged();
        }

        // With no saved accounts an open popup is closed and nothing is shown.
        if (accountList == null || accountList.isEmpty()) {
            if (accountSelectPop != null && accountSelectPop.isShowing()) {
                accountSelectPop.dismiss();
            }
            return;
        }

        // An existing popup toggles: shown under llShowPop if hidden, dismissed if visible.
        if (accountSelectPop != null) {
            if (!accountSelectPop.isShowing()) {
                accountSelectPop.showAsDropDown(llShowPop);
            } else {
                accountSelectPop.dismiss();
            }
        } else {
            // The first call builds the popup, which is not showing yet, so it opens as a
            // drop-down under llShowPop.
            initPopWindows(edAccount, edPwd, llShowPop);
            if (!accountSelectPop.isShowing()) {
                accountSelectPop.showAsDropDown(llShowPop);
            } else {
                accountSelectPop.dismiss();
            }
        }
    }

    // 创建账号选择框
    private void initPopWindows(final TextView edAccount, final TextView edPwd, final View parent) {
        // Reloads the accounts and replaces the field; the adapter created below wraps this same
        // list.
        accountList = new AccountTools(mContext).getAccountsFromFile(mContext);
        final ListView lv = new ListView(mContext);
        lv.setCacheColorHint(Color.WHITE);
        lv.setFocusable(false);
        lv.setDivider(null);
        lv.setBackgroundResource(LayoutUtil.getIdByName("sim_bg_pop", "drawable", mContext));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 给popwindows的listview项添加点击监听事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (accountSelectPop != null) {
                    accountSelectPop.dismiss();
                }
                // position indexes accountList, the list the adapter displays, so the tapped row
                // maps to the same entry.
                edAccount.setText(accountList.get(position).getVname());
                edPwd.setText(accountList.get(position).getPwd());

            }
        });
        // Width follows the anchor view's current width, which is 0 if the anchor has not been
        // laid out; height wraps the rows.
        accountSelectPop = new PopupWindow(lv, parent.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        accountSelectPop.setFocusable(true);
        accountSelectPop.setOutsideTouchable(true);
        // A background drawable is set so the outside-touch setting can dismiss the popup on older
        // Android versions.
        accountSelectPop.setBackgroundDrawable(new BitmapDrawable());
        accountAdapter = new AccountPopAdapter(mContext, accountList);/* it is BaseAdapter */
        lv.setAdapter(accountAdapter);
        accountAdapter.notifyDataSetChanged();
    }

    /**
     * A click within 500 ms of the previous one counts as quick, and clickTime updates either way:
     * clicks at 1000, 1400 and 1800 ms block the last two, while 1000 then 1600 passes.
     */
    protected synchronized boolean isQuickClick() {
        long current = System.currentTimeMillis();
        if (current - clickTime < 500) {
            clickTime = current;
            return true;
        }
        clickTime = current;
        return false;
    }

}
