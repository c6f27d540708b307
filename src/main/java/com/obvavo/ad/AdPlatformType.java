/*
 * Plain constants with no fields; code compares them by identity.
 */
package com.obvavo.ad;

/**
 * The ad platforms the SDK can run on; AndroidApplication.queryAdPlatform names the current one.
 */
public enum AdPlatformType {
    VIVO, VIVOSUB, OPPO, OPPOASTORE, XIAOMI, XIAOMIMIG, HUAWEI, HONOR, A233, MMY, NOTHING
}
