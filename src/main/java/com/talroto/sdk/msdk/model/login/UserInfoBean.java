/*
 * Plain mutable holder for three strings with getters and setters; each field is null until set
 * and nothing is validated.
 */
package com.talroto.sdk.msdk.model.login;

public class UserInfoBean {
    private String uname;
    private String vname;
    private String pwd;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
