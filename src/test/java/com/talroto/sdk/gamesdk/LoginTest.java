/*
 * Drives the login dialog end to end against the local server: init settings, account login, the
 * password eye, the saved-account drop-down, phone-code login, account and phone registration,
 * password reset, phone binding, and closing. Server fields are set before open, because init
 * reads them from the server's answer.
 */
package com.talroto.sdk.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.talroto.sdk.gamesdk.api.SIMGame;
import com.talroto.sdk.gamesdk.model.FTGameSDKConstant;
import com.talroto.sdk.http.api.ApiUrl;
import com.talroto.sdk.msdk.model.SDKConstant;
import com.talroto.sdk.msdk.model.login.LoginDataConfig;
import com.talroto.sdk.msdk.model.login.UserInfoBean;
import com.talroto.sdk.msdk.utils.AccountTools;
import com.talroto.sdk.msdk.utils.LayoutUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class LoginTest extends GameTestCase {

    @Test
    public void initSetsTheServerSettingsOrFails() {
        // These fields are set before open; init copies the server's answer into
        // FTGameSDKConstant.
        server.registType = "3";
        server.bindPhone = "2";
        open(login);
        assertEquals("3", FTGameSDKConstant.registType);
        assertEquals("2", FTGameSDKConstant.isShowBindPhoneView);
        assertEquals(1, SDKConstant.isAdUser);
        assertFalse(SDKConstant.initSuccessTime.isEmpty());

        // After refuse, the init path answers with this code and message, and init hands both to
        // onFail.
        server.refuse(ApiUrl.SDK_ML_INIT, 503, "维护中");
        Result init = new Result();
        SIMGame.getInstance().init(activity, init);
        await(init::done);
        assertEquals(503, init.code);
        assertEquals("维护中", init.msg);
    }

    @Test
    public void accountLoginChecksFieldsAndPasswordThenReachesTheGame() throws Exception {
        serverAccount("player1", "pw1");
        open(login);
        // With empty fields a toast is shown and no login request is sent.
        click("sim_login_home_loginBtn");
        assertEquals("请输入您的账号", ShadowToast.getTextOfLatestToast());
        assertFalse(server.paths().contains(ApiUrl.FTSDK_LOGIN));

        // A wrong password only shows a toast; the dialog stays open and the listener is not
        // called.
        accountLogin("player1", "wrong");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertFalse(login.done());

        accountLogin("player1", "pw1");
        await(login::done);
        assertEquals("player1", login.success.getString("vname"));
        // The token handed to the game matches the token the SDK saved.
        assertEquals(LoginDataConfig.getLoginToken(activity), login.success.getString("access_token"));
        assertFalse(login.success.getString("uname").isEmpty());
        assertFalse(dialog.isShowing());
        assertFalse(FTGameSDKConstant.isPhoneBind);
        // A successful login writes the account and its password to the saved-accounts file.
        List<UserInfoBean> saved = new AccountTools(activity).getAccountsFromFile(activity);
        assertEquals("pw1", saved.get(0).getPwd());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        open(login);
        EditText pwd = view("sim_login_home_pwd");
        click("sim_login_pwd_eye");
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click("sim_login_pwd_eye");
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void dropDownFillsAndDeletesSavedAccounts() throws Exception {
        AccountTools tools = new AccountTools(activity);
        // Two accounts are saved before open, so the drop-down lists both in the order they were
        // saved.
        for (String name : new String[]{"alice", "bob"}) {
            UserInfoBean user = new UserInfoBean();
            user.setUname("id-" + name);
            user.setVname(name);
            user.setPwd(name + "-pw");
            tools.addAccountToFile(activity, user);
        }
        open(login);
        click("sim_login_home_arrow");
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is bob, the second account saved, and picking it fills the username field.
        list.performItemClick(null, 1, 0);
        assertEquals("bob", ((EditText) view("sim_login_home_username")).getText().toString());

        // A second opening shows the list read anew; after a delete the rows and the picks agree.
        Thread.sleep(600);
        click("sim_login_home_arrow");
        // Builds row 0, which is alice, and clicks its delete button.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(LayoutUtil.getIdByName("delete", "id", activity)).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("bob", tools.getAccountsFromFile(activity).get(0).getVname());
        // After the delete, position 0 is bob, so the adapter's rows and what a pick fills in
        // still match.
        list.performItemClick(null, 0, 0);
        assertEquals("bob", ((EditText) view("sim_login_home_username")).getText().toString());
        assertEquals("bob-pw", ((EditText) view("sim_login_home_pwd")).getText().toString());
    }

    @Test
    public void phoneCodeLogin() {
        open(login);
        click("sim_login_home_by_phone");
        type("sim_login_user_phone", "13900000001");
        typeCode("13900000001", "sim_login_getVerificationCode", "sim_login_verificationCode");
        click("sim_login_byphone_loginBtn");
        await(login::done);
        assertEquals("13900000001", login.success.getString("vname"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountRegistrationPrefillsAGuestAndSavesItsImage() {
        open(login);
        click("sim_login_home_fastRegister");
        // The guest name is filled in asynchronously after the fast-register screen opens.
        await(() -> ((EditText) view("sim_login_reg_accountCod")).length() > 0);
        String guest = ((EditText) view("sim_login_reg_accountCod")).getText().toString();
        click("sim_login_reg_registerBtn");
        // The agreement box is unchecked here, so registering is refused with a toast.
        assertEquals("请阅读用户协议后勾选同意", ShadowToast.getTextOfLatestToast());
        ((CheckBox) view("sim_login_user_agree")).setChecked(true);
        type("sim_login_reg_pwd", "own-pw");
        click("sim_login_reg_registerBtn");
        await(login::done);
        assertEquals(guest, login.success.getString("vname"));
        // Registration saves one PNG image to the public Pictures directory.
        File[] images = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, images.length);
        assertTrue(images[0].getName().endsWith(".png"));
    }

    @Test
    public void phoneRegistrationThenPasswordReset() {
        open(login);
        click("sim_login_home_phoneReg");
        type("sim_login_phonereg_userPhone", "13900000002");
        type("sim_login_phonereg_pwd", "first");
        typeCode("13900000002", "sim_login_phonereg_getVerificationCode", "sim_login_phonereg_verificationCode");
        ((CheckBox) view("sim_login_user_agree")).setChecked(true);
        click("sim_login_phonereg_loginBtn");
        await(login::done);
        assertEquals("13900000002", login.success.getString("vname"));

        // A fresh Result is needed because login is already done; open shows a new dialog and
        // stores it in dialog.
        Result reset = new Result();
        open(reset);
        click("sim_login_home_forgetPwd");
        type("sim_login_find_pwd_userPhone", "13900000002");
        type("sim_login_find_pwd_pwd", "second");
        typeCode("13900000002", "sim_login_find_pwd_getVerificationCode", "sim_login_find_pwd_verificationCode");
        click("sim_login_find_pwd_Btn");
        await(reset::done);
        assertNotNull(reset.success);

        Result relogin = new Result();
        open(relogin);
        // Logging in with the new password shows that the reset reached the server.
        accountLogin("13900000002", "second");
        await(relogin::done);
        assertNotNull(relogin.success);
    }

    @Test
    public void forcedBindingCannotBeCancelledAndBindsThePhone() {
        // With bindPhone "2", the dialog stays open on the binding screen after login succeeds and
        // cannot be cancelled.
        server.bindPhone = "2";
        serverAccount("player2", "pw2");
        open(login);
        accountLogin("player2", "pw2");
        await(login::done);
        assertTrue(dialog.isShowing());
        assertNotNull(view("sim_login_pb_btn"));
        assertFalse(shadowOf(dialog).isCancelable());
        type("sim_login_pb_userPhone", "13900000003");
        typeCode("13900000003", "sim_login_pb_getVerificationCode", "sim_login_pb_verificationCode");
        click("sim_login_pb_btn");
        await(() -> !dialog.isShowing());
        assertTrue(FTGameSDKConstant.isPhoneBind);
        assertEquals("13900000003", server.lastParams(ApiUrl.FTSDK_BIND_PHONE).get("mobile"));
    }

    @Test
    public void offeredBindingShowsOnlyOnce() {
        // With bindPhone "1", binding is offered once. After the close button, the next login of
        // the same account closes the dialog without offering it again.
        server.bindPhone = "1";
        serverAccount("player3", "pw3");
        open(login);
        accountLogin("player3", "pw3");
        await(login::done);
        assertNotNull(view("sim_login_pb_btn"));
        click("sim_login_close_btn");
        assertFalse(dialog.isShowing());

        Result again = new Result();
        open(again);
        accountLogin("player3", "pw3");
        await(again::done);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void registTypeTwoHasNoPhoneScreens() {
        // With registType "2", forgot-password gives only a toast, and phone registration opens
        // the account registration screen, which has no home login button.
        server.registType = "2";
        open(login);
        click("sim_login_home_forgetPwd");
        assertEquals("找回密码请与客服联系", ShadowToast.getTextOfLatestToast());
        click("sim_login_home_phoneReg");
        assertNotNull(view("sim_login_reg_registerBtn"));
        assertNull(view("sim_login_home_loginBtn"));
    }

    @Test
    public void closeTellsTheGameLoginWasCancelled() {
        open(login);
        click("sim_login_close");
        // Closing reports code 205 and its message through onFail.
        assertEquals(205, login.code);
        assertEquals("取消登录", login.msg);
        assertFalse(dialog.isShowing());
    }
}
