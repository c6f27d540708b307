package com.obvavo.ads.core.conf;

import androidx.annotation.Keep;

import com.obvavo.core.net.Result;

import app.annotations.NameAlias;

@Keep
public class UserTypeConf extends Result {

    @NameAlias("organic")
    private int organic;

    @NameAlias("code")
    private int code;

    public int getCode() {
        return code;
    }

    public int getOrganic() {
        return organic;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOrganic(int organic) {
        this.organic = organic;
    }
}
