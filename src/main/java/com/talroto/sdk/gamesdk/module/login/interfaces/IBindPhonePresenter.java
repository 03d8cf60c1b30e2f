package com.talroto.sdk.gamesdk.module.login.interfaces;

import android.widget.EditText;
import android.widget.TextView;

public interface IBindPhonePresenter {
    void close();

    void getVCode(EditText edPhone, TextView tvvCode);

    void toBindPhone(EditText edPhone, EditText edVcode);
}
