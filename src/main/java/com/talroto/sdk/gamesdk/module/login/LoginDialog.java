package com.talroto.sdk.gamesdk.module.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroto.sdk.gamesdk.model.common.GameSDKCommonConfig;
import com.talroto.sdk.gamesdk.module.login.presenter.BindPhonePresenter;
import com.talroto.sdk.gamesdk.module.login.presenter.ForgetPwdPresenter;
import com.talroto.sdk.gamesdk.module.login.presenter.LoginHomePresenter;
import com.talroto.sdk.gamesdk.module.login.presenter.LoginPhonePresenter;
import com.talroto.sdk.gamesdk.module.login.presenter.RegisterByAccountPresenter;
import com.talroto.sdk.gamesdk.module.login.presenter.RegisterByPhonePresenter;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.msdk.api.callback.SDKResultListener;
import com.talroto.sdk.msdk.module.views.base.BaseDialog;
import com.talroto.sdk.msdk.utils.LayoutUtil;

/**
 * The login dialog: shows one account screen at a time and binds its controls to the screen's
 * presenter.
 */
public class LoginDialog extends BaseDialog {

    private final SDKResultListener resultListener;
    private final HttpManager manager;
    private FrameLayout container;
    private View screen;

    public LoginDialog(Context context, SDKResultListener listener) {
        super(context);
        resultListener = listener;
        manager = new HttpManager(context);
    }

    public SDKResultListener getYLResultListener() {
        return resultListener;
    }

    @Override
    protected String getDialogMainUIName() {
        return "";
    }

    @Override
    protected View getDialogMainView() {
        return new FrameLayout(mContext);
    }

    @Override
    protected void onCreateView(View viewContainer) {
        container = (FrameLayout) viewContainer;
        setCanceledOnTouchOutside(false);
        showLoginHomeView();
    }

    private void showScreen(String layout) {
        container.removeAllViews();
        screen = LayoutInflater.from(mContext).inflate(LayoutUtil.getIdByName(layout, "layout", mContext), container, false);
        container.addView(screen);
    }

    private <T extends View> T find(String id) {
        return screen.findViewById(LayoutUtil.getIdByName(id, "id", mContext));
    }

    private void onClick(String id, View.OnClickListener listener) {
        find(id).setOnClickListener(listener);
    }

    public void showLoginHomeView() {
        showScreen("sim_login_home_view");
        final LoginHomePresenter presenter = new LoginHomePresenter(mContext, this, manager);
        final EditText account = find("sim_login_home_username");
        final EditText pwd = find("sim_login_home_pwd");
        final LinearLayout accountLayout = find("sim_login_uname_layout");
        onClick("sim_login_home_loginBtn", v -> presenter.login(account, pwd));
        onClick("sim_login_pwd_eye", v -> presenter.showPassword((ImageView) v, pwd));
        onClick("sim_login_home_arrow", v -> presenter.showAccountList(account, pwd, accountLayout));
        onClick("sim_login_home_fastRegister", v -> presenter.fastRegister());
        onClick("sim_login_home_phoneReg", v -> presenter.phoneRegister());
        onClick("sim_login_home_by_phone", v -> presenter.toLoginByPhone());
        onClick("sim_login_home_forgetPwd", v -> presenter.forgetPwd());
        onClick("sim_login_close", v -> presenter.close());
    }

    public void showLoginByPhoneView() {
        showScreen("sim_login_by_phone");
        final LoginPhonePresenter presenter = new LoginPhonePresenter(mContext, this, manager);
        final EditText phone = find("sim_login_user_phone");
        final EditText code = find("sim_login_verificationCode");
        onClick("sim_login_getVerificationCode", v -> presenter.getVerificationCode(phone, (TextView) v));
        onClick("sim_login_byphone_loginBtn", v -> presenter.login(phone, code));
        onClick("sim_login_home", v -> presenter.toLoginHome());
        onClick("sim_login_home_phoneReg", v -> presenter.toRegistByPhone());
        onClick("sim_login_close", v -> presenter.close());
    }

    public void showRegisterByAccountView() {
        showScreen("sim_login_reg");
        final RegisterByAccountPresenter presenter = new RegisterByAccountPresenter(mContext, this, manager);
        final EditText account = find("sim_login_reg_accountCod");
        final EditText pwd = find("sim_login_reg_pwd");
        final ImageView eye = find("sim_login_reg_eye");
        final CheckBox agree = find("sim_login_user_agree");
        onClick("sim_login_reg_registerBtn", v -> presenter.toRegister(account, pwd, agree.isChecked()));
        onClick("sim_login_reg_eye", v -> presenter.showPassword(eye, pwd));
        onClick("sim_login_reg_phoneRegister", v -> presenter.toRegByPhone());
        onClick("sim_login_home", v -> presenter.toLoginHome());
        onClick("sim_login_close", v -> presenter.close());
        presenter.getAccount(account, pwd, eye);
    }

    public void showRegisterByPhoneView() {
        showScreen("sim_login_reg_by_phone");
        final RegisterByPhonePresenter presenter = new RegisterByPhonePresenter(mContext, this, manager);
        final EditText phone = find("sim_login_phonereg_userPhone");
        final EditText pwd = find("sim_login_phonereg_pwd");
        final EditText code = find("sim_login_phonereg_verificationCode");
        final CheckBox agree = find("sim_login_user_agree");
        onClick("sim_login_phonereg_getVerificationCode", v -> presenter.getVerificationCode(phone, (TextView) v));
        onClick("sim_login_phonereg_loginBtn", v -> presenter.toRegister(phone, pwd, code, agree.isChecked()));
        onClick("sim_login_phonereg_eye", v -> presenter.showPassword((ImageView) v, pwd));
        onClick("sim_login_home_regaccount", v -> presenter.toRegByAccount());
        onClick("sim_login_home", v -> presenter.toLoginHome());
        onClick("sim_login_close", v -> presenter.close());
    }

    public void showForgetPwdView() {
        showScreen("sim_login_find_account");
        final ForgetPwdPresenter presenter = new ForgetPwdPresenter(mContext, this, manager);
        final EditText phone = find("sim_login_find_pwd_userPhone");
        final EditText pwd = find("sim_login_find_pwd_pwd");
        final EditText code = find("sim_login_find_pwd_verificationCode");
        onClick("sim_login_find_pwd_getVerificationCode", v -> presenter.getVCode(phone, (TextView) v));
        onClick("sim_login_find_pwd_Btn", v -> presenter.toSetPwd(phone, pwd, code));
        onClick("sim_login_find_pwd_eye", v -> presenter.showPassword((ImageView) v, pwd));
        onClick("sim_login_close", v -> presenter.close());
    }

    public void showBindPhoneView() {
        showScreen("sim_phone_binding");
        GameSDKCommonConfig.setBindChecked(mContext, true);
        final BindPhonePresenter presenter = new BindPhonePresenter(mContext, this, manager);
        final EditText phone = find("sim_login_pb_userPhone");
        final EditText code = find("sim_login_pb_verificationCode");
        onClick("sim_login_pb_getVerificationCode", v -> presenter.getVCode(phone, (TextView) v));
        onClick("sim_login_pb_btn", v -> presenter.toBindPhone(phone, code));
        onClick("sim_login_close_btn", v -> presenter.close());
    }
}
