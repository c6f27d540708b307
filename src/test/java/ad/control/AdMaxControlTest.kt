/*
 * Drives AdMaxControl with a faked control config and explicit timestamps to check its request
 * interval, its show and click limits, and the state it saves between instances. config swaps in
 * an ApiService that answers with the given codes and then syncs them. check asks for an ad with a
 * 30 000 ms interval and keeps each granted runner; the tests use the runner's secondary trigger
 * as a show and its primary trigger as a click.
 */
package ad.control

import app.net.IntCallback
import app.net.ResultListener
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.core.conf.AdControlDTO
import com.obvavo.ads.core.conf.AdControlData
import com.obvavo.ads.core.conf.AdControlResponse
import com.obvavo.ads.manager.AdConfManager
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import com.obvavo.core.net.ApiService
import com.obvavo.core.net.RequestApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdMaxControlTest {
    /**
     * Runners handed to the grant callback, in order, so last() belongs to the most recent grant.
     */
    private val granted = ArrayList<ConfCallbackRunner>()

    /**
     * Runs before and after each test: clearing SL_AdMaxControl keeps counts saved by one test out
     * of the next, and restoring RequestApiService undoes config's fake.
     */
    @Before
    @After
    fun noSavedStateAndRealServer() {
        AdConfManager.getInstance().obtainSPHandle().putString("SL_AdMaxControl", "")
        ObvavoAdConfSyncManager.sApiService = RequestApiService()
    }

    private fun config(vararg codes: Pair<String, String>) {
        ObvavoAdConfSyncManager.sApiService = object : ApiService {
            override fun requestAddictedSwitch(pkg: String?, ver: String?, callback: IntCallback?) {}
            override fun requestAdControl(id: String?, listener: ResultListener) =
                listener.onResult(AdControlResponse(0, "ok", AdControlData(codes.map { AdControlDTO(it.first, it.second) })))
        }
        ObvavoAdConfSyncManager.getInstance().syncAdControl(null)
    }

    /**
     * now is passed in rather than read from a clock, so the intervals are exact; a null id makes
     * the ad supplier return null.
     */
    private fun check(control: AdMaxControl, type: AdType, now: Long, id: String? = "id1") = runBlocking {
        control.checkAndRequestAd(type.adType, 30_000, { id?.let { AdChannelGameDTO(it, type.adType, 0, false, 1.0) } },
            { _, _, _, _, runner -> granted.add(runner) }, false, now)
    }

    @Test
    fun intervalThenShowLimit() {
        config("p_banner_msc" to "1")
        val control = AdMaxControl()
        assertEquals(CheckResult.BLOCK, check(control, AdType.BANNER_AD, 1_000))
        assertEquals(CheckResult.SUCCESS, check(control, AdType.BANNER_AD, 31_000))
        granted.last().triggerSecondary()
        assertEquals(CheckResult.BLOCK, check(control, AdType.BANNER_AD, 40_000))
        // Exactly 30 000 ms after the success at 31 000 is enough, and the blocked request at 40
        // 000 did not restart the wait.
        assertEquals(CheckResult.SUCCESS, check(control, AdType.BANNER_AD, 61_000))
        granted.last().triggerSecondary()
        // With p_banner_msc at 1, two shows go through and the third request is refused with
        // MAX_SHOW.
        assertEquals(CheckResult.MAX_SHOW, check(control, AdType.BANNER_AD, 91_000))
        // The interval is checked before the ad id: the same null id gives BLOCK at 91 000 and
        // only reports AD_ID_EMPTY at 121 000.
        assertEquals(CheckResult.BLOCK, check(control, AdType.INTERSTITIAL_AD, 91_000, null))
        assertEquals(CheckResult.AD_ID_EMPTY, check(control, AdType.INTERSTITIAL_AD, 121_000, null))
    }

    @Test
    fun mjClicksCountAgainstTheClickLimit() {
        config("p_inters_mcc" to "0")
        val control = AdMaxControl()
        val mjAd = { AdChannelGameDTO("mj1", AdType.INTERSTITIAL_AD.adType, 0, true, 1.0) }
        val byType = { now: Long ->
            runBlocking {
                control.checkAndRequestAdByType(AdType.INTERSTITIAL_AD.adType, true, 30_000, { mjAd() },
                    { _, _, _, _, runner -> granted.add(runner) }, false, now)
            }
        }
        assertEquals(CheckResult.BLOCK, byType(1_000))
        assertEquals(CheckResult.SUCCESS, byType(31_000))
        granted.last().triggerSecondary()
        assertEquals(CheckResult.SUCCESS, byType(61_000))
        granted.last().triggerPrimary()
        // With p_inters_mcc at 0, a single primary trigger refuses further requests with
        // MAX_CLICK, while the earlier secondary trigger did not.
        assertEquals(CheckResult.MAX_CLICK, byType(91_000))
    }

    @Test
    fun savedStateCarriesIntoTheNextRun() {
        config("p_banner_msc" to "0")
        val first = AdMaxControl()
        // Its result is not checked; it only places a request at 1 000 before the success at 31
        // 000.
        check(first, AdType.BANNER_AD, 1_000)
        assertEquals(CheckResult.SUCCESS, check(first, AdType.BANNER_AD, 31_000))
        granted.last().triggerSecondary()
        val next = AdMaxControl()
        // A new AdMaxControl still sees the show made through the first one, so the counts are
        // read back from the saved state.
        assertEquals(CheckResult.MAX_SHOW, check(next, AdType.BANNER_AD, 100_000))
        // A type with no history of its own waits one interval from the last request of any type.
        assertEquals(CheckResult.BLOCK, check(next, AdType.INTERSTITIAL_AD, 40_000))
        assertEquals(CheckResult.SUCCESS, check(next, AdType.INTERSTITIAL_AD, 61_000))
    }
}
