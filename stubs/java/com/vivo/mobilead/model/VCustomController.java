// Stand-in for the vivo SDK type, written for this project.
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public boolean isCanUsePhoneState() { return false; }

    public String getImei() { return ""; }

    public boolean isCanUseApplist() { return false; }

    public boolean isCanUseWriteExternal() { return false; }

    public boolean isCanUseImsi() { return false; }

    public boolean isCanUseLocation() { return false; }

    public VLocation getLocation() { return null; }

    public boolean isCanPersonalRecommend() { return false; }
}
