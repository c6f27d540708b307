/*
 * Gson-mapped response carrying an organic flag and a code as ints, on top of whatever Result
 * holds. @Keep stops shrinking from removing the fields or the accessors.
 */
package com.obvavo.ads.core.conf;

import androidx.annotation.Keep;

import com.obvavo.core.net.Result;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserTypeConf extends Result {

    @SerializedName("organic")
    private int organic;

    @SerializedName("code")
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
