/*
 * Asks nextChannelDto for the next result across the P_INTERS and NATIVE_INTERS_AD types.
 */
package ad.control

import com.obvavo.ads.AdType
import java.io.Serializable

suspend fun AdController.loadInterstitialPair(): Serializable{
    return nextChannelDto(
        AdType.P_INTERS.getAdType(),
        AdType.NATIVE_INTERS_AD.getAdType()
    )
}
