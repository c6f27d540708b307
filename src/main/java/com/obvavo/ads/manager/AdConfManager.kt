/*
 * Reads ad settings from two sources: the bundled asset, opened and parsed with Gson once on first
 * use, and the server control values held by ObvavoAdConfSyncManager. Control getters look up the
 * sync manager on every call. They return defaults until syncing lands and server values after it.
 * Numeric reads fall back to the default when a value is missing or does not parse; for example,
 * "abc" for callShowIntersIntervalTime gives 0 ms. obtainNativeAdMTWeight turns "30+70" into [30,
 * 70] and drops parts that are not integers.
 */
package com.obvavo.ads.manager

import com.google.gson.Gson
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdControlDTO
import com.obvavo.ads.core.conf.ObvavoAdJsonConf
import com.obvavo.core.AndroidApplication
import java.io.InputStreamReader
import norrelia.MMKVStore

/**
 * The ad settings: the bundled asset ObvavoAdConf.json (config id, platform settings) and the
 * config server's ad control values, read as numbers or text with a default.
 */
class AdConfManager private constructor() {

    /** Bought (ML) or organic player; ads run their schedule for ML players. */
    @Volatile
    var userType: ConfSource = ConfSource.ML

    /**
     * Needs AndroidApplication.getApplication() to be set. A missing asset or bad JSON throws from
     * whichever getter first reads assetConf. The stream is closed by use either way.
     */
    private val assetConf: ObvavoAdJsonConf by lazy {
        AndroidApplication.getApplication().assets.open("ObvavoAdConf.json").use {
            Gson().fromJson(InputStreamReader(it), ObvavoAdJsonConf::class.java)
        }
    }

    /** The id the config server knows this game by. */
    fun obtainAssetsConfId(): String = assetConf.id ?: ""

    /** A platform setting of the asset (APP_ID, CHANNEL_ID, name...), or def. */
    fun readPlatformConfWithKey(key: String, def: String): String =
        assetConf.platformConf?.get(key)?.toString() ?: def

    /**
     * Null when the server has not sent code, which includes every code before the first sync.
     */
    fun readAdControlByCode(code: String): AdControlDTO? =
        ObvavoAdConfSyncManager.getInstance().readAdControlByCode(code)

    /**
     * Parsed as Int: "5" gives 5, while "5.0" or a missing control gives def.
     */
    fun readAdControlByCode(code: String, def: Int): Int =
        readAdControlByCode(code)?.value?.toIntOrNull() ?: def

    /**
     * Returns the text as sent; only a missing control or a null value gives def.
     */
    fun readAdControlByCode(code: String, def: String): String =
        readAdControlByCode(code)?.value ?: def

    /** A time in ms held by control code, or def. */
    fun readFloatingIntervalTime(code: String, def: Long): Long =
        readAdControlByCode(code)?.value?.toLongOrNull() ?: def

    /** Least time between two asks for a splash / banner / interstitial / native / reward video. */
    fun obtainCallShowSplashIntervalTime(): Long = readFloatingIntervalTime("callShowSplashIntervalTime", 0L)

    fun obtainCallShowBannerIntervalTime(): Long = readFloatingIntervalTime("callShowBannerIntervalTime", 0L)

    fun obtainCallShowIntersIntervalTime(): Long = readFloatingIntervalTime("callShowIntersIntervalTime", 0L)

    fun obtainCallShowNativeIntervalTime(): Long = readFloatingIntervalTime("callShowNativeIntervalTime", 0L)

    fun obtainCallShowRewardIntervalTime(): Long = readFloatingIntervalTime("callShowRewardIntervalTime", 0L)

    /** Time between two automatic interstitials. */
    fun obtainCallAutoRefreshIntersIntervalTime(): Long =
        readFloatingIntervalTime("callAutoRefreshIntersIntervalTime", 60_000L)

    /** Time between two banner refreshes, or def. */
    fun obtainNextRefreshBannerIntervalTime(def: Long): Long = readFloatingIntervalTime("nextRefreshBannerIntervalTime", def)

    /** 1 turns preloading off. */
    fun obtainControlPreloadAd(): Int = readAdControlByCode("controlPreloadAd", 0)

    /** Whether interstitial positions may show a native express ad. */
    fun obtainshowNativeExpressOnInterSwitch(): Boolean = readAdControlByCode("showNativeExpressOnInterSwitch", 0) == 1

    /**
     * The mistouch weights of adType's close button, "close+consume" (control
     * "nativeAdMTWeight_<adType>", else "nativeAdMTWeight"); empty when not set.
     */
    fun obtainNativeAdMTWeight(adType: AdType?): List<Int> =
        (readAdControlByCode("nativeAdMTWeight_${adType?.adType}") ?: readAdControlByCode("nativeAdMTWeight"))
            ?.value?.split("+")?.mapNotNull { it.toIntOrNull() } ?: emptyList()

    /** Weights of a native close button closing the ad or opening it. */
    fun obtainNativeAdCloseBtnRespondsToCloseWeight(): Int = readAdControlByCode("closeBtnRespondsToCloseWeight", 100)

    /**
     * The default of 0 sits against the close default of 100, so with no server values the close
     * weight holds all of their sum.
     */
    fun obtainNativeAdCloseBtnRespondsToConsumptionWeight(): Int =
        readAdControlByCode("closeBtnRespondsToConsumptionWeight", 0)

    /** The SDK's key-value store ("obvavoConf"). */
    fun obtainSPHandle(): MMKVStore = MMKVStore.getInstance(AndroidApplication.getApplication(), "obvavoConf")

    /** 3 once the config server's values are in, else 1 (bundled settings only). */
    fun readConfSourceTag(): Int = if (ObvavoAdConfSyncManager.getInstance().synced) 3 else 1

    companion object {
        /**
         * The private constructor leaves getInstance() as the only way in, and by lazy builds the
         * instance once, thread-safely.
         */
        private val S_INSTANCE by lazy { AdConfManager() }

        /**
         * Lets Java call AdConfManager.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance(): AdConfManager = S_INSTANCE
    }
}
