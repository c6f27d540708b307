/*
 * Counts interstitial and reward video ad shows and, when a server-sent login config allows it,
 * posts an activation request. One instance is shared through the companion's synchronized lazy.
 * InitOaidCoroutine sets oaid and interAdCount and, for a returning player, the login config, and
 * ResultCallback receives the activation reply. onAdShown acts only while the config's status is 1
 * and skips players whose actived and actioned are both 1. It reads the required show count from
 * the ctrl entry coded active_num, posts oaid, package and version once the count reaches it
 * within 24 hours of install, and saves the count to the obvavoConf store.
 */
package app.login

import ad.report.AdSpaceReporter
import android.content.pm.PackageManager
import norrelia.AppStatsUtil
import norrelia.MMKVStore
import app.coroutine.ResultCallback
import app.net.HttpClientHolder
import com.google.gson.Gson
import com.obvavo.ads.AdType
import com.obvavo.core.AndroidApplication
import com.obvavo.vivoAdapter.ad.report.LoginData
import com.obvavo.vivoAdapter.ad.report.ReportResultData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * 广告展示追踪类
 * 用于跟踪广告展示次数并触发相应操作
 */
class AdActivationTracker : CoroutineScope {
    // 协程作用域（使用MainScope确保在主线程执行）
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    // 插屏及激励广告展示计数器
    var interAdCount: Int = 0

    // 设备唯一标识
    @JvmField
    var oaid: String = ""

    // 登录配置数据
    @JvmField
    var loginConfig: LoginData = LoginData(0, 0, 0, 0, emptyList())

    // The same login config under the name this class uses.
    var mLoginConfig: LoginData
        get() = loginConfig
        set(value) { loginConfig = value }

    // 获取OAID的剩余重试次数
    var retryCount: Int = 5

    // 基础URL
    val baseUrl get() = com.obvavo.core.net.ServerConf.baseUrl

    // 登录API路径
    val loginPath = "/monitor/v1/vivo/login"

    // 激活API路径
    val activePath = "/monitor/v1/vivo/active"

    // 登录配置键名（用于本地存储）
    @JvmField
    val allInfosKey = "keyAllInfos_honor"

    // 插屏广告计数 键名（用于本地存储）
    val interAdCountKey = "interAdCount"

    // 激活所需广告次数的控制项代码
    val activeNumKey = "active_num"

    /**
     * lazyInstance, lazyFactory and getInstance all hand out the same single tracker, created on
     * first use under a lock.
     */
    companion object {
        // 懒加载实例（线程安全）
        @JvmField
        val lazyInstance: Lazy<AdActivationTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdActivationTracker() }

        /** The tracker itself, under the name the ad-show listeners use. */
        val lazyFactory: AdActivationTracker get() = lazyInstance.value
        @JvmStatic
        fun getInstance(): AdActivationTracker = lazyInstance.value

        /**
         * 上报日志信息
         */
        @JvmStatic
        fun log(msg: String) {
            // Every trace message in onAdShown and InitOaidCoroutine goes through this reporter as
            // one info string.
            AdSpaceReporter.getDefaultInstance().reportInfo(msg)
        }
    }

    /**
     * 广告显示回调方法
     * @param adType 广告类型
     */
    fun onAdShown(adType: AdType) {
        // Only the six listed interstitial and reward types count; any other type leaves the
        // count, the store and the log untouched.
        when (adType) {
            AdType.NATIVE_INTERS_AD, AdType.NATIVE_INTERS_VIDEO_AD,
            AdType.NATIVE_TEMPLATE_INTERS_AD, AdType.INTERSTITIAL_AD,
            AdType.INTERSTITIAL_VIDEO_AD, AdType.REWARD_VIDEO_AD -> {
                // The in-memory count grows on every qualifying show, even when status is not 1,
                // but it is written to storage only inside the status 1 branch.
                interAdCount++

                var message = "addInterAdCount:oaid=$oaid"
                // 检查登录配置是否有效
                if (mLoginConfig.status == 1) {
                    // Each check below appends to message, so the final log line records which
                    // branch was taken.
                    message =
                        "$message,mLoginConfig.status == 1,mLoginConfig.actived=${mLoginConfig.actived},mLoginConfig.actioned=${mLoginConfig.actioned}"

                    // 检查是否已激活和已执行动作
                    if (mLoginConfig.actived == 1 && mLoginConfig.actioned == 1) {
                        // A fully activated player returns here after logging, and the count is
                        // not persisted for this show.
                        message = "$message,mLoginConfig.actived == 1 && mLoginConfig.actioned == 1"
                        log(message)
                        return
                    }
                    // 检查是否未激活
                    if (mLoginConfig.actived == 0) {
                        // 从控制项中读取激活所需的广告次数，缺失或无法解析时为-1
                        val activeNum = (mLoginConfig.ctrl.find {
                            // An entry valued "3" gives 3; a missing entry or a value such as
                            // "abc" gives -1.
                            it.code == activeNumKey
                        }?.value ?: "-1").toIntOrNull() ?: -1

                        // A negative threshold returns with nothing logged and the count not
                        // saved.
                        if (activeNum < 0) {
                            return
                        }

                        // 添加激活信息到日志
                        message = "$message,actived max=$activeNum,mInterAdCount=$interAdCount"

                        // 检查插屏广告计数是否达到激活阈值
                        if (interAdCount >= activeNum) {
                            // With activeNum 3, the first two shows only log the counts, and the
                            // third reaches this point. Nothing in this method changes actived, so
                            // each later show here repeats the request while actived stays 0.
                            message = "$message,sendActive"

                            // 检查安装时间是否小于24小时（86400000毫秒）
                            if (System.currentTimeMillis() - AppStatsUtil.getInstallTime() < 86400000L) {
                                // 再次检查是否已激活
                                if (mLoginConfig.actived == 1) {
                                    // This branch logs instead of posting when the config already
                                    // reads as activated.
                                    log("sendActive actived == 1 Already actived:oaid=$oaid")
                                } else {
                                    val pkg = AndroidApplication.getApplication().packageName
                                    // If the package lookup throws, "1.0.0" is sent as the
                                    // version.
                                    val versionName = kotlin.runCatching {
                                        AndroidApplication.getApplication().packageManager.getPackageInfo(
                                            pkg,
                                            PackageManager.GET_ACTIVITIES
                                        )
                                            .versionName
                                    }.getOrDefault("1.0.0")

                                    // 构建激活请求参数
                                    val url = this.baseUrl + activePath
                                    // The activation body is a JSON object with oaid, pkg and ver
                                    // keys, the same shape as the login request in
                                    // InitOaidCoroutine.
                                    val reqMap =
                                        mapOf("oaid" to oaid, "pkg" to pkg, "ver" to versionName)
                                    val data = Gson().toJson(reqMap)

                                    // 发送激活请求
                                    HttpClientHolder.getInstance()
                                        .postJson(url,
                                            data,
                                            ReportResultData::class.java,
                                            ResultCallback(this@AdActivationTracker, 3))
                                }
                            }
                        }
                    }

                    // 更新插屏广告计数到持久化存储
                    // This stored value is what InitOaidCoroutine reads back as interAdCount on
                    // the next start.
                    MMKVStore.findInstance("obvavoConf").putInt(interAdCount, interAdCountKey)
                } else {
                    // Without status 1, nothing is posted or saved, and only this note and the
                    // oaid are logged.
                    message = "$message,Status is not 1, no action taken"
                }

                log(message)
            }
            else -> {
                // 其他广告类型不处理
            }
        }
    }

}
