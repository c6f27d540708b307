// Stand-in for the vendor union SDK (sign-in service): jump targets.
package com.vivo.unionsdk.open;

public final class VivoConstants {
    public enum JumpType { FORUM }
}
