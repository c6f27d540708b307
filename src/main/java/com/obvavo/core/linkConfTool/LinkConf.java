/*
 * Gson-mapped response that wraps LinkData, which holds the privacy-policy and user-agreement
 * values, together with a msg text and an integer code.
 */
package com.obvavo.core.linkConfTool;

import androidx.annotation.Keep;

import com.obvavo.core.net.Result;

import com.google.gson.annotations.SerializedName;

@Keep
public final class LinkConf extends Result {

    @SerializedName("data")
    private LinkData data;  // 游戏隐私协议信息
    @SerializedName("msg")
    private String msg;
    /**
     * Starts at -1, so a response parsed without a code key reads as -1 rather than the int
     * default of 0.
     */
    @SerializedName("code")
    private int code = -1;

    public final int getCode() {
        return code;
    }

    // 检索游戏隐私协议信息。
    public final LinkData getData() {
        return data;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(LinkData data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
