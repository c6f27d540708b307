/*
 * Declares no members of its own and only narrows NativeAd to this package's display-ad type.
 */
package ad.api;

import ads2.NativeAd;

public interface DisplayAdApi extends NativeAd {
}
