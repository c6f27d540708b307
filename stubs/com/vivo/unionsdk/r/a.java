// Stand-in for the vendor union SDK's request error: code and message.
package com.vivo.unionsdk.r;

public class a {
    private final int code;
    private final String msg;

    public a(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int OooO00o() { return code; }

    public String OooO0O0() { return msg; }
}
