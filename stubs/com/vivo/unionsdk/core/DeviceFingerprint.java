// Stand-in for the vendor union SDK's device fingerprint: a random id kept for the process.
package com.vivo.unionsdk.core;

import java.util.UUID;

public final class DeviceFingerprint {
    private static final DeviceFingerprint INSTANCE = new DeviceFingerprint();
    private final String code = UUID.randomUUID().toString();

    public static DeviceFingerprint getInstance() {
        return INSTANCE;
    }

    public String getFingerCode() {
        return code;
    }
}
