/*
 * Robolectric tests for the account store of AccountTools and for the query parameters WebUtils
 * adds to URLs. The account test checks updates, listing order, deletion and the file's bytes. The
 * permission test shows that reads depend on WRITE_EXTERNAL_STORAGE, and the URL test checks which
 * hosts get the parameters.
 */
package com.talroto.sdk.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.talroto.sdk.SdkTestCase;
import com.talroto.sdk.msdk.model.init.SDKDataConfig;
import com.talroto.sdk.msdk.model.login.LoginDataConfig;
import com.talroto.sdk.msdk.model.login.UserInfoBean;
import com.talroto.sdk.msdk.utils.AccountTools;
import com.talroto.sdk.msdk.utils.WebUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class UtilsTest extends SdkTestCase {

    /**
     * Builds an account with uname, vname and pwd set, the three fields these tests check.
     */
    private static UserInfoBean user(String uname, String vname, String pwd) {
        UserInfoBean user = new UserInfoBean();
        user.setUname(uname);
        user.setVname(vname);
        user.setPwd(pwd);
        return user;
    }

    @Test
    public void accountFileAddsUpdatesListsAndDeletes() throws Exception {
        AccountTools tools = new AccountTools(activity);
        tools.addAccountToFile(activity, user("u1", "player1", "pw1"));
        tools.addAccountToFile(activity, user("u2", "player2", "pw2"));
        // Re-adding uname u1 updates the existing entry rather than adding a third, so its
        // password becomes pw-new.
        tools.addAccountToFile(activity, user("u1", "player1", "pw-new"));
        // An empty password for u2 keeps the stored pw2, as the assertion below shows.
        tools.addAccountToFile(activity, user("u2", "player2", ""));
        // Entries come back in the order first added: u1, then u2.
        List<UserInfoBean> accounts = tools.getAccountsFromFile(activity);
        assertEquals(2, accounts.size());
        assertEquals("pw-new", accounts.get(0).getPwd());
        assertEquals("pw2", accounts.get(1).getPwd());
        File file = tools.getAccountFile(activity, "wk.config.100");
        // The vname player1 must not appear in the file's bytes read as UTF-8.
        assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("player1"));

        tools.delAccountFromFile(activity, "u1");
        accounts = tools.getAccountsFromFile(activity);
        assertEquals(1, accounts.size());
        assertEquals("player2", accounts.get(0).getVname());
    }

    @Test
    public void accountFileNeedsTheStoragePermission() {
        AccountTools tools = new AccountTools(activity);
        tools.addAccountToFile(activity, user("u1", "player1", "pw1"));
        // The account was written while the permission was granted; once it is denied, reading
        // gives null rather than the list.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(tools.getAccountsFromFile(activity));
    }

    @Test
    public void webUrlGetsParamsOnlyOnTheSdkDomain() {
        LoginDataConfig.saveLoginData(activity, "tok1", "");
        String dev = SDKDataConfig.getDeviceID(activity);
        // The parameters are expected in this order; token is the one saved above and mdid is
        // empty.
        String params = "appid=1001&cchid=vivo&dev=" + dev + "&token=tok1&sversion=3.2.3&mdid=";
        assertEquals("https://sdkhost.example/pay?" + params,
                WebUtils.constructWebUrlParam(activity, "https://sdkhost.example/pay"));
        // An existing query keeps its place, and the parameters follow after an ampersand.
        assertEquals("https://sdkhost.example/pay?order_no=7&" + params,
                WebUtils.constructWebUrlParam(activity, "https://sdkhost.example/pay?order_no=7"));
        assertEquals("https://other.example/pay", WebUtils.constructWebUrlParam(activity, "https://other.example/pay"));
        // A host that only begins with sdkhost.example gets nothing, so a prefix of the host is
        // not enough.
        assertEquals("https://sdkhost.example.other.example/pay",
                WebUtils.constructWebUrlParam(activity, "https://sdkhost.example.other.example/pay"));
    }
}
