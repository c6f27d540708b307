/*
 * Requests the next nextChannelDto result for the P_NATIVE and NATIVE_TEMPLATE_AD types.
 */
package ad.control

import com.obvavo.ads.AdType
import java.io.Serializable

suspend fun AdController.loadNativeTemplatePair(): Serializable{
    return nextChannelDto(
        AdType.P_NATIVE.getAdType(),
        AdType.NATIVE_TEMPLATE_AD.getAdType()
    )
}
