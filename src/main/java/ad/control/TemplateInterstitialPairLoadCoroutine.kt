/*
 * Requests the next nextChannelDto result for the P_INTERS and NATIVE_TEMPLATE_INTERS_AD types.
 */
package ad.control

import com.obvavo.ads.AdType
import java.io.Serializable

suspend fun AdController.loadTemplateInterstitialPair(): Serializable{
    return nextChannelDto(
        AdType.P_INTERS.getAdType(),
        AdType.NATIVE_TEMPLATE_INTERS_AD.getAdType()
    )
}
