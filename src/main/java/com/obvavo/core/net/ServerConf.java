/*
 * Holds the server address that every request reads; it is volatile so a value set on one thread
 * reaches the request threads.
 */
package com.obvavo.core.net;

/**
 * Base URL of the config and report servers. It points at this machine (the stand-in
 * stubs/server/ConfigServer); the system property "obvavo.server" or an assignment points it
 * elsewhere.
 */
public final class ServerConf {
    public static volatile String baseUrl = System.getProperty("obvavo.server", "http://127.0.0.1:8787");
}
