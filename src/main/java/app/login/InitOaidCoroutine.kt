/*
 * Runs in the tracker's main-thread scope to read the device oaid, retrying at one-second
 * intervals while it is empty, and then decides between a stored and a fresh login config. It
 * restores the saved show count from the obvavoConf store. A returning player, marked by a
 * non-empty string stored under allInfosKey, has that JSON parsed into mLoginConfig. A new player
 * instead triggers a login POST whose reply goes to ReportCallback. Either case ends with one log
 * line.
 */
package app.login

import ad.report.ReportCallback
import ads2.ObvavoAdsProvider
import norrelia.MMKVStore
import android.content.pm.PackageManager
import android.os.Build
import app.login.AdActivationTracker.Companion.log
import app.net.HttpClientHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvavo.core.AndroidApplication
import com.obvavo.vivoAdapter.ad.report.LoginData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 初始化OAID并获取登录配置
 * OAID为空时每秒重试一次，直到重试次数用完
 */
fun AdActivationTracker.InitOaidCoroutine() {
    launch {
        oaid = ObvavoAdsProvider.getInstance().oaid
        if (oaid.isEmpty() && retryCount > 0) {
            // OAID为空，则重试
            delay(1_000)
            // Each retry launches a fresh coroutine, and the decrement below runs after that
            // launch. Starting from 5, up to five retries follow the first read; the attempt that
            // sees 0 continues with an empty oaid and logs the device model, brand and
            // manufacturer.
            InitOaidCoroutine() // 重新调用初始化方法
            retryCount--
            return@launch
        }
        log(if (oaid.isNotEmpty()) "init:getOaid:success" else "init:getOaid:failed:deviceModel=${Build.MODEL},deviceBrand=${Build.BRAND},deviceManufacturer=${Build.MANUFACTURER}")

        // An empty stored string is what marks a new player below.
        val playerStr = MMKVStore.findInstance("obvavoConf").getString(allInfosKey)
        // This restores the count that onAdShown saves, so counting resumes across restarts.
        interAdCount = MMKVStore.findInstance("obvavoConf").getInt(0, interAdCountKey)
        var msg = "init:oaid=$oaid"

        // 本地没有保存的登录配置则为新玩家
        if (playerStr.isEmpty()) {
            msg += ",new player"

            // The login log text sits in a mutable holder that is handed to ReportCallback
            // together with the tracker.
            val msgRef: Ref.ObjectRef<String> = Ref.ObjectRef()
            val sendLoginMsg = "sendLogin:oaid=$oaid"
            msgRef.element = sendLoginMsg
            log(sendLoginMsg)
            val pkg = AndroidApplication.getApplication().packageName
            val versionName = kotlin.runCatching {
                AndroidApplication.getApplication().packageManager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES)
                    .versionName
            }.getOrDefault("1.0.0")

            val url = this@InitOaidCoroutine.baseUrl + loginPath
            val reqMap = mapOf("oaid" to oaid, "pkg" to pkg, "ver" to versionName)
            val data = Gson().toJson(reqMap)
            HttpClientHolder.getInstance()
                .postJson(url, data, LoginData::class.java,
                    ReportCallback(1, msgRef, this@InitOaidCoroutine))
        } else {
            // The saved JSON is parsed as LoginData, replacing the empty default config.
            msg += ",old player"
            // 解析本地保存的登录配置
            mLoginConfig = Gson().fromJson<LoginData>(playerStr, object : TypeToken<LoginData>() {}.type)
        }

        log(msg)
    }
}
