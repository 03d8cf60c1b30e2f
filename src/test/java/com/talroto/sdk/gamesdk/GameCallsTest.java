/*
 * Tests SIMGame calls made outside the login screens: changeAccount, logoutByFloatWindow, exit and
 * submitRoleInfo. Each test checks the saved login token, the listener the game registered, or the
 * parameters the local server recorded.
 */
package com.talroto.sdk.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.talroto.sdk.gamesdk.api.SIMGame;
import com.talroto.sdk.gamesdk.module.login.LoginDialog;
import com.talroto.sdk.http.api.ApiUrl;
import com.talroto.sdk.msdk.model.login.LoginDataConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GameCallsTest extends GameTestCase {

    @Test
    public void changeAccountLogsInAnotherAccount() {
        // The second account is created on the server first, because loggedIn leaves the first
        // account signed in.
        serverAccount("second", "pw2");
        loggedIn("first", "pw1");
        Result changed = new Result();
        SIMGame.getInstance().changeAccount(activity, changed);
        // changeAccount clears the saved token at once, before any new login has happened.
        assertEquals("", LoginDataConfig.getLoginToken(activity));
        // dialog is reassigned so that accountLogin looks up views in the newly shown login
        // dialog, not in the one from loggedIn.
        dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        accountLogin("second", "pw2");
        // The result goes to the listener passed to changeAccount, not to the login listener used
        // by loggedIn.
        await(changed::done);
        assertEquals("second", changed.success.getString("vname"));
    }

    @Test
    public void logoutForgetsTheLoginAndTellsTheGame() {
        Result back = new Result();
        // The listener is registered before logging in; logout reports to it synchronously, so no
        // await is needed.
        SIMGame.getInstance().setBackToGameLoginListener(back);
        loggedIn("first", "pw1");
        SIMGame.getInstance().logoutByFloatWindow(activity);
        assertEquals("", LoginDataConfig.getLoginToken(activity));
        assertNotNull(back.success);
    }

    @Test
    public void exitConfirmsAndCancelOnlyCloses() {
        Result exit = new Result();
        SIMGame.getInstance().exit(activity, exit);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal posted by the button click take effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertFalse(exit.done());

        // The same Result is reused; cancel left it untouched, so any success seen now comes from
        // the confirming button.
        SIMGame.getInstance().exit(activity, exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(exit.success);
    }

    @Test
    public void submittedRoleInfoReachesTheServer() throws Exception {
        init();
        HashMap<String, String> role = new HashMap<>();
        role.put("action", "createRole");
        role.put("role_name", "Hero");
        SIMGame.getInstance().submitRoleInfo(role);
        // The request is sent asynchronously, so the test waits until the server has recorded
        // parameters for that path.
        await(() -> server.lastParams(ApiUrl.SDK_ROLE_INFO) != null);
        Map<String, String> sent = server.lastParams(ApiUrl.SDK_ROLE_INFO);
        assertEquals("createRole", sent.get("action"));
        // The role map travels as a JSON string in role_info, while action is also sent as its own
        // parameter.
        assertEquals("Hero", new JSONObject(sent.get("role_info")).getString("role_name"));

        // Without an action the empty value that is sent is the one that is signed.
        role.remove("action");
        SIMGame.getInstance().submitRoleInfo(role);
        // Counting hits on the path ensures that lastParams now belongs to the second request and
        // not to the first.
        await(() -> Collections.frequency(server.paths(), ApiUrl.SDK_ROLE_INFO) == 2);
        assertEquals("", server.lastParams(ApiUrl.SDK_ROLE_INFO).get("action"));
    }
}
