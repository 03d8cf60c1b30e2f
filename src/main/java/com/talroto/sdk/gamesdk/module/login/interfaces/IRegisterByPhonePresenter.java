package com.talroto.sdk.gamesdk.module.login.interfaces;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public interface IRegisterByPhonePresenter {
    void toRegister(EditText phoneET, EditText pwdET, EditText verificationCodeET, boolean isCb);

    void getVerificationCode(EditText phoneET, TextView verificationCodeBtn);

    void toRegByAccount();

    void toLoginHome();

    void showPassword(ImageView eyeImg, EditText pwdET);

    void close();
}
