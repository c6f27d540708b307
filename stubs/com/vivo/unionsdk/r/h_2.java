// Stand-in for the vendor union SDK's parsed-response entity base.
package com.vivo.unionsdk.r;

public class h_2 {
}
