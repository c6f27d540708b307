/*
 * Holds integer string-resource id constants used by the adapter; the private constructor blocks
 * instantiation.
 */
package com.obvavo.vivoAdapter;

public final class R$string {

    public static int game_ver = 2131492975;
    public static int vivo_cta_click_install = 2131493139;
    public static int vivo_cta_detail = 2131493140;
    public static int vivo_cta_open_now = 2131493141;
    private R$string() {
    }
}
