/*
 * Keeps a list of saved login accounts (user name, vname and password) in one file on external
 * storage, under a hidden directory with a subdirectory named after the app package. Reads go from
 * getAccountsFromFile to getAccountsFromFileBase, which joins the file's lines, decodes the whole
 * text with SDKUtils.decodeCommon keyed by accountDir, and parses JSON in which each password is
 * encoded again, keyed by the file name. Adding and deleting both read the current list, change it
 * in memory and rewrite the whole file with the same two layers of encoding. Without
 * WRITE_EXTERNAL_STORAGE, reads return null and writes do nothing.
 */
package com.talroto.sdk.msdk.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.talroto.sdk.msdk.model.login.UserInfoBean;
import com.talroto.sdk.msdk.module.easypermissions.EasyPermissions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专门用于读写账号和密码的配置信息
 */
public class AccountTools {
    private final String game_id = "100";
    private final String accountDir = ".com.wk.sdk.datas";//账号文件保存目录，同时用作文件内容的编解码key
    private final String accountFile = "wk.config";//账号文件名前缀
    /**
     * The only name getAccountFileName returns, so every read, write and clean uses this one file;
     * it is also the key for each password's own encoding.
     */
    private final String sjoysAccountName="wk.config.100";
    /**
     * Used for the permission checks and for the SDKUtils created during JSON conversion; the
     * Context arguments are used for paths and whole-file coding.
     */
    private Context mContext;

    public AccountTools(Context con) {
        this.mContext = con;
    }

    /**
     * 获取目录
     */
    private String getAccountDir(Context con) {
        // Builds <external root>/<accountDir>/<package name>, creating one level per mkdir call
        // because mkdir does not create missing parents.
        String packageName = con.getPackageName();
        File tfile = new File(getSDPath(con) + File.separator + accountDir);//先创建根目录
        if (!tfile.exists()) {
            tfile.mkdir();
        }
        tfile = new File(getSDPath(con) + File.separator + accountDir + File.separator + packageName);//再创建包名目录
        if (!tfile.exists()) {
            tfile.mkdir();
        }
        // If getSDPath returned null, this concatenation starts the path with the text "null".
        return getSDPath(con) + File.separator + accountDir + File.separator + packageName;
    }

    public String getSDPath(Context con) {

        // Gives the external storage root only while its state is MEDIA_MOUNTED, otherwise null;
        // callers concatenate the result directly.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
            try {
                if ((!sdDir.exists()) || sdDir.isDirectory()) {
                    sdDir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sdDir.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * 获取文件名
     */
    private String getAccountFileName(Context con) {
        // Ignores its Context and always returns the fixed file name.
        return sjoysAccountName;
    }

    /**
     * 获取文件:如果不存在就创建文件!!
     */
    public File getAccountFile(Context con,String filename) {
        // Creates an empty file when it is missing, so later exists() checks normally pass; a
        // failed creation is only logged and the File is returned anyway.
        File file = new File(getAccountDir(con)+File.separator+filename);
        try {
            if (!file.exists()) {
                LogUtil.e("文件不存在，创建文件！");
                file.createNewFile();
            }
        } catch (Exception e) {
            LogUtil.e("文件不存在，创建文件失败：" + e.getMessage());
        }
        return file;
    }

    /**
     * 读取配置信息
     */
    public List<UserInfoBean> getAccountsFromFile(Context con) {
        // The permission is checked on mContext, not on the con argument.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.w("getAccountsFromFile hasWRITE_EXTERNAL_STORAGE:true");
            String fname = getAccountFileName(con);
            return getAccountsFromFileBase(fname, con);
        }else{
            LogUtil.w("getAccountsFromFile hasWRITE_EXTERNAL_STORAGE:false");
        }
        return null;
    }

    /**
     * 读取配置信息
     */
    public List<UserInfoBean> getAccountsFromFileBase(String package_name, Context con) {
        // package_name serves as the file name here and as the password key in stringToUserList.
        File file = getAccountFile(con,package_name);
        if (!file.exists()) {
            return null;
        }
        BufferedReader reader = null;
        String userinfo = "";
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
                // Lines are joined with no separator, so line breaks in the stored text are
                // dropped before decoding.
                userinfo += tempString;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // A missing file and an empty one (such as one just created by getAccountFile) both give
        // null.
        if (userinfo.equals("")) {
            return null;
        }
        // If decoding or parsing throws, the empty list is returned; stringToUserList itself
        // returns null on a JSON error, so callers can get null, an empty list or a filled list.
        List<UserInfoBean> userlists = new ArrayList<>();
        try {
            // The whole file is decoded with accountDir as the key, matching the encodeCommon
            // calls in addAccountToFile and delAccountFromFile.
            userinfo = new SDKUtils(con).decodeCommon(userinfo,accountDir);
            userlists = stringToUserList(userinfo,package_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userlists;
    }

    /**
     * 添加
     *
     * @param con
     * @param uinfo
     */
    public void addAccountToFile(Context con, UserInfoBean uinfo) {
        if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.w("getAccountsFromFile hasWRITE_EXTERNAL_STORAGE:false");
            return;
        }
        // Null here means no permission or an empty or unreadable file, and the new list then
        // holds only uinfo.
        List<UserInfoBean> accountList = getAccountsFromFile(con);
        if (accountList == null) {
            accountList = new ArrayList<>();
            accountList.add(uinfo);
        } else {
            boolean hasExist = false;
            // Matches by uname with equals and does not stop at the first hit, so every matching
            // entry is updated. Example: stored a/p1; passing a with an empty pwd and vname V
            // keeps p1 and sets V, while passing a/p2 replaces p1.
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).getUname().equals(uinfo.getUname())) {
                    hasExist = true;
                    //本次传入的密码不为空时，覆盖原先保存的密码；
                    //如果本次传入的密码为空，则不动；
                    if (!TextUtils.isEmpty(uinfo.getPwd())){
                        accountList.get(i).setPwd(uinfo.getPwd());
                    }
                    accountList.get(i).setVname(uinfo.getVname());
                }
            }
            if (!hasExist) {
                accountList.add(uinfo);
            }
        }
        try {
            File f = getAccountFile(con,getAccountFileName(con));
            if (f.exists()) {
                // The false flag overwrites the file rather than appending to it.
                FileWriter fwriter = new FileWriter(f.getAbsolutePath(), false);
                String content = userListToString(accountList);
                fwriter.write(new SDKUtils(con).encodeCommon(content,accountDir));
                fwriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     *
     * @param con
     * @param uname
     */
    public void delAccountFromFile(Context con, String uname) {
        // Reads before the permission check; the read checks the permission itself and returns
        // null without it.
        List<UserInfoBean> accountList = getAccountsFromFile(con);
        if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.w("getAccountsFromFile hasWRITE_EXTERNAL_STORAGE:false");
            return;
        }
        if (accountList == null) {
            return;
        }
        // Keeps every entry whose uname differs. Example: [a, b, a] with uname a gives [b].
        List<UserInfoBean> savelist = new ArrayList<>();
        for (UserInfoBean userinfo : accountList) {
            if (!userinfo.getUname().equals(uname)) {
                savelist.add(userinfo);
            }
        }
        try {
            File f = getAccountFile(con,getAccountFileName(con));
            if (f.exists()) {
                // If the last account is removed, savelist is empty and userListToString returns
                // null, and that null is what reaches encodeCommon.
                String content = userListToString(savelist);
                FileWriter fwriter = new FileWriter(f.getAbsolutePath(), false);
                fwriter.write(new SDKUtils(con).encodeCommon(content,accountDir));
                fwriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将账号json字符串转换成list
     *
     * @param usersJson
     * @return
     */
    public List<UserInfoBean> stringToUserList(String usersJson,String fileName) {
        try {
            // Expects {"user":[{"uname","vname","pwd"}, ...]}; getString throws on a missing key,
            // and any exception makes the whole result null.
            JSONObject obj = new JSONObject(usersJson);
            List<UserInfoBean> user_lists = new ArrayList<>();
            JSONArray users = obj.getJSONArray("user");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user_data = users.getJSONObject(i);
                UserInfoBean user_info = new UserInfoBean();
                user_info.setUname(user_data.getString("uname"));
                user_info.setVname(user_data.getString("vname"));
                // fileName must be the name userListToString passes to encodeCommon
                // (getAccountFileName), or the passwords will not decode.
                user_info.setPwd(new SDKUtils(mContext).decodeCommon(user_data.getString("pwd"),fileName));
                user_lists.add(user_info);
            }
            return user_lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将账号list集合转成json字符串
     * @return
     */
    public String userListToString(List<UserInfoBean> user_lists) {
        try {
            // A null or empty list gives null rather than a JSON document with an empty array.
            if (user_lists != null && user_lists.size() > 0) {
                JSONObject obj = new JSONObject();
                JSONArray users = new JSONArray();
                for (int i = 0; i < user_lists.size(); i++) {
                    JSONObject user_data = new JSONObject();
                    user_data.put("uname", user_lists.get(i).getUname());
                    user_data.put("vname", user_lists.get(i).getVname());
                    // Each password is encoded with the file name as key; the whole document is
                    // later encoded again with accountDir.
                    user_data.put("pwd", new SDKUtils(mContext).encodeCommon(user_lists.get(i).getPwd(),getAccountFileName(mContext)));
                    users.put(user_data);
                }
                obj.put("user", users);
                return obj.toString();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 清除account文件
     *
     * @param context
     */
    public void cleanAccountNormal(Context context) {
        // getAccountFile creates the file if it is missing, so this can create a file only to
        // delete it; no permission check is made here.
        File file=getAccountFile(context,getAccountFileName(context));
        if (file.exists()){
            file.delete();
        }
    }

}
