/*
 * Packages AdController.nextChannelDtoByMj as a no-argument suspend function, passing the stored
 * receiver, kind and marker's adType with false.
 */
package ad.control

import com.obvavo.ads.AdType
import java.io.Serializable

class AdTypeLoader(
    private val receiver: AdController,
    private val kind: String,
    private val marker: AdType
) : suspend () -> Serializable? {

    override suspend fun invoke(): Serializable? =
        AdController.nextChannelDtoByMj(receiver, kind, marker.adType, false)
}
