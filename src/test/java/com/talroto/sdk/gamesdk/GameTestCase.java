/*
 * Extends SdkTestCase with helpers that drive the SDK the way a game does. init followed by login
 * opens a LoginDialog that is kept in dialog, and view, type and click find views in that dialog
 * by resource name. serverAccount registers an account directly through HttpManager, and loggedIn
 * chains registration, opening the dialog and account login. The view helpers always use the
 * current value of dialog, so a test that opens another dialog must store it there.
 */
package com.talroto.sdk.gamesdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.talroto.sdk.SdkTestCase;
import com.talroto.sdk.gamesdk.api.SIMGame;
import com.talroto.sdk.gamesdk.module.login.LoginDialog;
import com.talroto.sdk.http.api.HttpManager;
import com.talroto.sdk.http.api.ResponseData;
import com.talroto.sdk.http.api.client.FTHttpClient;
import com.talroto.sdk.msdk.utils.LayoutUtil;

import org.robolectric.shadows.ShadowDialog;

/**
 * Opens the login dialog as a game does and drives its views.
 */
public abstract class GameTestCase extends SdkTestCase {
    protected LoginDialog dialog;
    /**
     * Shared by loggedIn; once it is done it stays done, so a later login in the same test needs a
     * fresh Result.
     */
    protected final Result login = new Result();

    protected void init() {
        Result init = new Result();
        SIMGame.getInstance().init(activity, init);
        await(init::done);
        assertNotNull(init.success);
    }

    /** SIMGame.init then SIMGame.login, as a game does. */
    protected LoginDialog open(Result listener) {
        init();
        SIMGame.getInstance().login(activity, listener);
        // The latest dialog is taken to be the login dialog; if login showed some other dialog,
        // this cast would throw.
        dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        return dialog;
    }

    protected void serverAccount(String vname, String pwd) {
        // A one-element array lets the anonymous callback set the flag. Only a 200 answer sets it,
        // so any failure makes the await time out.
        final boolean[] done = {false};
        new HttpManager(activity).regAccountRequest(vname, pwd, new FTHttpClient.OpenCallBack() {
            @Override
            public void onSuccess(ResponseData data) {
                done[0] = data.getCode() == 200;
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        await(() -> done[0]);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(String id) {
        // Resolves the name as an "id" resource and searches the current dialog only.
        return (T) dialog.findViewById(LayoutUtil.getIdByName(id, "id", activity));
    }

    protected void type(String id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected void click(String id) {
        view(id).performClick();
        // Idling runs whatever the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for a code on the screen's button and types it into the code field. */
    protected void typeCode(String phone, String buttonId, String codeId) {
        // The request count is taken before the click, so the await waits for the code request
        // that the click sends. Only then does the server know a code for the phone.
        int sent = server.paths().size();
        click(buttonId);
        await(() -> server.paths().size() > sent);
        type(codeId, server.codeFor(phone));
    }

    protected void accountLogin(String vname, String pwd) {
        type("sim_login_home_username", vname);
        type("sim_login_home_pwd", pwd);
        click("sim_login_home_loginBtn");
    }

    protected void loggedIn(String vname, String pwd) {
        serverAccount(vname, pwd);
        open(login);
        accountLogin(vname, pwd);
        await(login::done);
    }
}
