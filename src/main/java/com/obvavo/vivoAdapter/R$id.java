/*
 * Holds integer view-id constants for three containers; the private constructor blocks
 * instantiation.
 */
package com.obvavo.vivoAdapter;

public final class R$id {

    public static int new_vivo_banner_container = 2131230946;
    public static int new_vivo_native_template_container = 2131230947;
    public static int new_vivo_spalsh_container = 2131230948;
    private R$id() {
    }
}
