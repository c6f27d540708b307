/*
 * Suspends while the controller finds the next channel for pType and the given ad type, with the
 * final flag set to true.
 */
package ad.control

import com.obvavo.ads.AdType

class LoadAdCoroutine(private val manager: AdController, private val pType: String, private val type: AdType) {

    suspend fun run(): Any {
        return AdController.nextChannelDtoByMj(manager, pType, type.adType, true)
    }
}
