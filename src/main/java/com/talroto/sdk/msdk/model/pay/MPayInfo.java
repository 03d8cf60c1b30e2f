/*
 * Plain mutable holder for one payment request: an amount, several ids and names, product fields,
 * extra text and an access token. It has no logic of its own; each getter returns exactly what its
 * setter last stored.
 */
package com.talroto.sdk.msdk.model.pay;

/**
 * 游戏传入的支付信息
 */
public class MPayInfo {
    /**
     * Int fields start at 0 and String fields at null until their setter runs; no range, sign or
     * emptiness check happens here, so callers must validate before sending.
     */
    private int dmoney;
    private String doid;
    private String drid;
    private String drname;
    private int drlevel;
    private int dsid;
    private String dsname;
    private String productName;
    private String dext;
    private int productId;
    private int productNum;
    private String productDesc;
    /**
     * The request carries its own token; this class does not read one from stored login data.
     */
    private String access_token;

    public int getDmoney() {
        return dmoney;
    }

    public void setDmoney(int dmoney) {
        this.dmoney = dmoney;
    }

    public String getDoid() {
        return doid;
    }

    public void setDoid(String doid) {
        this.doid = doid;
    }

    public String getDrid() {
        return drid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public String getDrname() {
        return drname;
    }

    public void setDrname(String drname) {
        this.drname = drname;
    }

    public int getDrlevel() {
        return drlevel;
    }

    public void setDrlevel(int drlevel) {
        this.drlevel = drlevel;
    }

    public int getDsid() {
        return dsid;
    }

    public void setDsid(int dsid) {
        this.dsid = dsid;
    }

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDext() {
        return dext;
    }

    public void setDext(String dext) {
        this.dext = dext;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
