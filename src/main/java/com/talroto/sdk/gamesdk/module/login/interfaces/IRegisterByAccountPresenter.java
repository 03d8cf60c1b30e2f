package com.talroto.sdk.gamesdk.module.login.interfaces;

import android.widget.EditText;
import android.widget.ImageView;

public interface IRegisterByAccountPresenter {
    void toRegister(EditText usernameET, EditText pwdET, boolean isCb);

    void toLoginHome();

    void toRegByPhone();

    void showPassword(ImageView eyeImg, EditText pwdET);

    void close();
}
