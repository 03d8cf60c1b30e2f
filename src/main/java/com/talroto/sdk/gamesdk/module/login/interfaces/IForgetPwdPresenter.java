package com.talroto.sdk.gamesdk.module.login.interfaces;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public interface IForgetPwdPresenter {
    void toSetPwd(EditText edPhone, EditText edPwd, EditText edVcode);

    void getVCode(EditText edPhone, TextView tvvCode);

    void showPassword(ImageView ivPwd, EditText edPwd);

    void close();
}
