// Stand-in for the vendor union SDK's channel entity: code, message and channel.
package com.vivo.unionsdk.k;

import com.vivo.unionsdk.r.h_2;

public class e_2 extends h_2 {
    private int code;
    private String msg;
    private String channel;

    public void OooO00o(int code) { this.code = code; }

    public void OooO0O0(String msg) { this.msg = msg; }

    public void OooO00o(String channel) { this.channel = channel; }

    public int OooO00o() { return code; }

    public String OooO0Oo() { return msg; }

    public String OooO0OO() { return channel; }
}
