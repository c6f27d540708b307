/*
 * Holds integer id constants for two XML resources; cannot be instantiated.
 */
package com.obvavo.vivoAdapter;

public final class R$xml {
    public static int file_paths = 2131689472;
    public static int network_security_config = 2131689473;

    private R$xml() {
    }
}
