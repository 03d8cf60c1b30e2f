package com.talroto.sdk.gamesdk.module.login.interfaces;

import android.widget.EditText;
import android.widget.TextView;

public interface ILoginByPhonePresenter {
    void login(EditText phoneET, EditText verificationCodeET);

    void getVerificationCode(EditText phoneET, TextView verificationCodeBtn);

    void toLoginHome();

    void toRegistByPhone();

    void close();
}
