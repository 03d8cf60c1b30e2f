package com.talroto.sdk.gamesdk.module.login.interfaces;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public interface ILoginHomePresenter {
    void kefuMessage();

    void personal();

    void login(EditText edAccount, EditText edPwd);

    void fastRegister();

    void phoneRegister();

    void toLoginByPhone();

    void forgetPwd();

    void close();

    void showPassword(ImageView ivPwd, EditText edPwd);

    void showAccountList(EditText edAccount, EditText edPwd, LinearLayout llShowPop);
}
