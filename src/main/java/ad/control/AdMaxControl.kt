/*
 * Gates ad requests per ad type string by a minimum time since the last request and by per-group
 * click and show caps, and keeps per-type state as JSON in shared preferences. init loads the
 * saved SeAdConf and the caps of the five P_ groups. checkAndRequestAd paces requests from a
 * timestamp shared through lastGlobalTime, while checkAndRequestAdByType paces MJ and non-MJ
 * requests separately. Once past every gate, both methods fetch a channel, pass its id to the
 * callback, stamp the time, reset the stored interval to -1 and save.
 */
package ad.control

import com.google.gson.Gson
import com.obvavo.ads.AdType
import com.obvavo.ads.adTools.manager.AdState
import com.obvavo.ads.adTools.manager.SeAdConf
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.AdConfManager
import kotlin.jvm.internal.Ref

/**
 * description: 广告频控相关操作管理类
 */
class AdMaxControl {
    /**
     * Assigned in init before any method runs; its adState map, keyed by ad type string, is the
     * state every check mutates and every save writes.
     */
    lateinit var adMaxControlConf : SeAdConf
    /**
     * Added to the stored interval in both gap checks; at the default 0 the interval alone
     * decides.
     */
    var blockGapTime = 0L


    companion object {
        /**
         * One frequency controller per process, created on first access under a lock.
         */
        val instance: AdMaxControl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdMaxControl() }

        val defaultState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdState(0,0,0,0,0,0,0)
        }
    }

    /**
     * 获取或创建广告状态
     */
    fun getOrCreateAdState(adType: String): AdState {
        // A type seen for the first time gets a default AdState inserted into the persisted map,
        // so the next save writes it out.
        return adMaxControlConf.adState.getOrPut(adType) { AdState() }
    }

    private val gsonHolder = lazy { Gson() }

    /**
     * Caps keyed by config group, filled once in init; nothing in this class reloads them.
     */
    private val clickCounts = mutableMapOf<AdType, Int>()
    private val showCounts = mutableMapOf<AdType, Int>()

    private var firstRun = true
    private var lastGlobalTime = -1L

    init {
        // 读取上次保存的频控数据 (SP "SL_AdMaxControl"); 没有保存过即为第一次启动
        val saved = AdConfManager.getInstance().obtainSPHandle().getString("SL_AdMaxControl")
        adMaxControlConf = if (saved.isNullOrEmpty()) SeAdConf() else gsonHolder.value.fromJson(saved, SeAdConfType().type)
        firstRun = saved.isNullOrEmpty()
        // time 保存的是上次请求的全局时间
        if (adMaxControlConf.time > 0) lastGlobalTime = adMaxControlConf.time
        // 各配置分组的点击/展示上限
        for (confType in listOf(AdType.P_SPLASH, AdType.P_BANNER, AdType.P_INTERS, AdType.P_VIDEO, AdType.P_NATIVE)) {
            // Keys are the group's adType string plus _mcc for clicks and _msc for shows, read
            // with default 0.
            clickCounts[confType] = AdConfManager.getInstance().readAdControlByCode(confType.adType + "_mcc", 0)
            showCounts[confType] = AdConfManager.getInstance().readAdControlByCode(confType.adType + "_msc", 0)
        }
    }


    /**
     * 检查并请求广告
     */
    suspend fun checkAndRequestAd(
        adType: String,
        intervalTime: Long,
        nextChannelDTO: suspend () -> AdChannelGameDTO?,
        callback: (String, String, Boolean, Double, ConfCallbackRunner) -> Unit,
        ignoreIntervalTime: Boolean = false,
        curTime: Long
    ): CheckResult {
        //region ===================================== 数据初始化 =====================================
        val curAdState = getOrCreateAdState(adType) // 当前广告信息对象
        // The three interstitial variants share P_INTERS, and any unknown type string also falls
        // back to it.
        val confType: AdType = when (adType) {
            AdType.SPLASH_AD.adType -> AdType.P_SPLASH
            AdType.BANNER_AD.adType -> AdType.P_BANNER
            AdType.INTERSTITIAL_AD.adType,
            AdType.NATIVE_TEMPLATE_INTERS_AD.adType,
            AdType.NATIVE_INTERS_AD.adType -> AdType.P_INTERS
            AdType.REWARD_VIDEO_AD.adType -> AdType.P_VIDEO
            AdType.NATIVE_TEMPLATE_AD.adType,
            AdType.NATIVE_AD.adType -> AdType.P_NATIVE
            else -> AdType.P_INTERS // 默认使用插屏广告配置
        }

        // -1 marks no stored interval, and only then is the caller's value adopted; success and
        // empty id reset it to -1, so each new round takes its first caller's interval.
        if (curAdState.intervalTime == -1L) {
            curAdState.intervalTime = intervalTime
        }

        if (curAdState.intervalTime <= 0) {
            return CheckResult.INVALID_TIME
        }
        //endregion

        //region ===================================== 时间间隔检测 =====================================
        // time参数校验
        if (curAdState.lst == 0L) {
            // 从未刷新过广告，按照卡间隔时间获取
            if (!firstRun) {
                // On a later run, a type with no last time starts counting from the last request
                // of any type; with no global time, or on the first run, it starts now.
                if (lastGlobalTime != -1L) {
                    curAdState.lst = lastGlobalTime
                } else {
                    curAdState.lst = curTime
                }
            } else {
                // 如果是第一次启动，直接使用当前时间
                curAdState.lst = curTime
            }
        } else {
            // 如果不是第一次启动，使用上次的时间
            if (!firstRun && lastGlobalTime != -1L) {
                // On a later run a known global time overwrites this type's own time on every
                // call, so the gap runs from the latest request of any type made through this
                // method.
                curAdState.lst = lastGlobalTime
            }
        }

        if (curAdState.lct == 0L) {
            // 从未刷新过广告，按照卡间隔时间获取
            curAdState.lct = curTime
        }


        // 计算时间差
        val adTimeGap = curTime - curAdState.lst
        // 检查时间间隔

        if (!ignoreIntervalTime) {
            // On a first run, a first call at curTime 5000 sets lst to 5000, so the gap is 0 and
            // it returns BLOCK; with intervalTime 3000 and blockGapTime 500, a call at 8200 still
            // blocks and one at 8500 passes.
            val minIntervalTime =  curAdState.intervalTime + blockGapTime
            if (adTimeGap < minIntervalTime) {
                return CheckResult.BLOCK
            }
        }
        //endregion

        //region ===================================== 点击次数检测 =====================================
        val clickCount = clickCounts[confType] ?: 0

        // 检查点击次数
        if (curAdState.ccs > clickCount) {
            // The comparison is strict: with a cap of 3, a type with 3 clicks still passes and one
            // with 4 blocks; with a cap of 0, the first click already blocks.
            return CheckResult.MAX_CLICK
        }
        //endregion

        //region ===================================== 展示次数检测 =====================================
        val showCount = showCounts[confType] ?: 0

        // 检查展示次数
        if (curAdState.scs > showCount) {
            return CheckResult.MAX_SHOW
        }
        //endregion

        //region ===================================== 获取ID =====================================
        // 获取ID
        val statCounter = Ref.ObjectRef<AdStateCounter>() // 统计类
        // Only one of the two refs gets an AdStateCounter, chosen by isMj, and the other keeps a
        // null element; this method passes 0 or 1 as the last argument, checkAndRequestAdByType
        // passes 2 or 3.
        val statCounterOld = Ref.ObjectRef<AdStateCounter>() // 统计类 旧

        // Called only after every gate passes, so a blocked or capped check never asks for a
        // channel.
        val next = nextChannelDTO()
        // A null DTO or null id becomes an empty string and takes the AD_ID_EMPTY branch below.
        val adId = next?.id ?: ""// 广告ID
        val isMjAdConf = next?.isMj ?: false // 是否是MJ配置
        val ecpm = next?.ecpm ?: 0.0 // ecpm

        if(isMjAdConf){
            statCounter.element = AdStateCounter(curAdState, adType, 0)
        } else {
            statCounterOld.element = AdStateCounter(curAdState, adType, 1)
        }
        //endregion

        //region ===================================== 判断ID是否有效 =====================================
        if (adId.isEmpty()) { // 广告位ID为空
            // An empty id still uses up the slot: the callback is skipped, but both times are
            // stamped and saved, so the next request waits a full interval.
            curAdState.lst = curTime
            lastGlobalTime = curTime
            curAdState.intervalTime = -1
            saveAdMaxConf(adMaxControlConf)
            return CheckResult.AD_ID_EMPTY
        }
        //endregion

        //region ===================================== 记录数据 =====================================
        callback(adId, adType, isMjAdConf, ecpm, ConfCallbackRunner(statCounterOld, this, statCounter, 0))

        // Times are stamped only after the callback returns; if it throws, nothing below runs and
        // nothing is saved.
        curAdState.lst = curTime
        lastGlobalTime = curTime
        curAdState.intervalTime = -1 // 重置时间间隔 免得下次进来受到历史值影响
        saveAdMaxConf(adMaxControlConf)
        //endregion

        return CheckResult.SUCCESS
    }

    /**
     * 检查并请求广告
     */
    suspend fun checkAndRequestAdByType(
        adType: String,
        isMjAdConf: Boolean,
        intervalTime: Long,
        nextChannelDTO: suspend () -> AdChannelGameDTO?,
        serverCallback: (String, String, Boolean, Double, ConfCallbackRunner) -> Unit,
        ignoreIntervalTime: Boolean = false,
        curTime: Long
    ): CheckResult {
        //region ===================================== 数据初始化 =====================================
        val curAdState = getOrCreateAdState(adType) // 当前广告信息对象
        val confType: AdType = when (adType) {
            AdType.SPLASH_AD.adType -> AdType.P_SPLASH
            AdType.BANNER_AD.adType -> AdType.P_BANNER
            AdType.INTERSTITIAL_AD.adType,
            AdType.NATIVE_TEMPLATE_INTERS_AD.adType,
            AdType.NATIVE_INTERS_AD.adType -> AdType.P_INTERS
            AdType.REWARD_VIDEO_AD.adType -> AdType.P_VIDEO
            AdType.NATIVE_TEMPLATE_AD.adType,
            AdType.NATIVE_AD.adType -> AdType.P_NATIVE
            else -> AdType.P_INTERS // 默认使用插屏广告配置
        }

        // 更新配置
        val curInterval = if(isMjAdConf){
            // MJ and non-MJ paths keep separate intervals, cIntervalTime and sIntervalTime, and
            // each adopts the caller's value only while it is -1.
            if (curAdState.cIntervalTime == -1L) {
                curAdState.cIntervalTime = intervalTime
            }
            curAdState.cIntervalTime
        } else {
            if (curAdState.sIntervalTime == -1L) {
                curAdState.sIntervalTime = intervalTime
            }
            curAdState.sIntervalTime
        }
        if (curInterval <= 0) {
            return CheckResult.INVALID_TIME
        }
        //endregion

        //region ===================================== 时间间隔检测 =====================================
        if (curAdState.lst == 0L) curAdState.lst = curTime // 初始化时间
        // Unlike checkAndRequestAd, both times start at curTime whatever firstRun or
        // lastGlobalTime hold, so a type's first call here has a gap of 0 and blocks.
        if (curAdState.lct == 0L) curAdState.lct = curTime // 初始化时间

        // 计算时间差
        val adTimeGap = curTime - curAdState.lst
        val adCTimeGap = curTime - curAdState.lct

        // 检查时间间隔
        if (!ignoreIntervalTime) {
            var minIntervalTime = curInterval + blockGapTime
            // MJ requests measure from lct and others from lst; e.g. with cIntervalTime 2000,
            // blockGapTime 0, lct 10000 and curTime 11500, an MJ call blocks however old lst is.
            val preIntervalTime = if(isMjAdConf) adCTimeGap else adTimeGap
            if (preIntervalTime < minIntervalTime) {
                return CheckResult.BLOCK
            }
        }
        //endregion

        //region ===================================== 使用率、点击次数检测 =====================================
        val clickCount = clickCounts[confType] ?: 0

        // 检查点击次数
        if (curAdState.ccs > clickCount) {
            return CheckResult.MAX_CLICK
        }
        val showCount = showCounts[confType] ?: 0

        // 检查展示次数
        if (curAdState.scs > showCount) {
            return CheckResult.MAX_SHOW
        }

        //endregion

        //region ===================================== 获取ID =====================================
        // 获取ID

        val statCounter = Ref.ObjectRef<AdStateCounter>()
        val statCounterOld = Ref.ObjectRef<AdStateCounter>()
        val  next = nextChannelDTO()
        val adId = next?.id ?: ""// 广告ID
        val ecpm = next?.ecpm ?: 0.0 // ecpm

        if(isMjAdConf){
            statCounter.element = AdStateCounter(curAdState, adType, 2)
        } else {
            statCounterOld.element = AdStateCounter(curAdState, adType, 3)
        }
        //endregion

        //region ===================================== 判断ID是否有效 =====================================
        if (adId.isEmpty()) { // 广告位ID为空
            // Only the requesting path's own time and interval are stamped and reset, plus the
            // shared intervalTime; lastGlobalTime is left as it was.
            if(isMjAdConf){
                curAdState.lct =  curTime
                curAdState.cIntervalTime = -1L
            } else {
                curAdState.lst =  curTime
                curAdState.sIntervalTime = -1L
            }
            curAdState.intervalTime = -1L
            saveAdMaxConf(adMaxControlConf)
            return CheckResult.AD_ID_EMPTY
        }
        //endregion

        //region ===================================== 记录数据 =====================================
        serverCallback(adId, adType, isMjAdConf, ecpm, ConfCallbackRunner(statCounterOld, this, statCounter, 1))

        if(isMjAdConf){
            curAdState.lct =  curTime
            curAdState.cIntervalTime = -1
        } else {
            curAdState.lst =  curTime
            curAdState.sIntervalTime = -1
        }
        // Clearing intervalTime as well means the next checkAndRequestAd call for this type adopts
        // its own caller's interval.
        curAdState.intervalTime = -1 // 重置时间间隔
        saveAdMaxConf(adMaxControlConf)
        //endregion

        return CheckResult.SUCCESS
    }

    // AdController 的旧调用名
    suspend fun showSingle(
        adType: String, intervalTime: Long, nextChannelDTO: suspend () -> AdChannelGameDTO?,
        callback: (String, String, Boolean, Double, ConfCallbackRunner) -> Unit, ignoreIntervalTime: Boolean, curTime: Long
    ) = checkAndRequestAd(adType, intervalTime, nextChannelDTO, callback, ignoreIntervalTime, curTime)

    suspend fun showPass(
        adType: String, isMjAdConf: Boolean, intervalTime: Long, nextChannelDTO: suspend () -> AdChannelGameDTO?,
        callback: (String, String, Boolean, Double, ConfCallbackRunner) -> Unit, ignoreIntervalTime: Boolean, curTime: Long
    ) = checkAndRequestAdByType(adType, isMjAdConf, intervalTime, nextChannelDTO, callback, ignoreIntervalTime, curTime)

    /**
     * 保存广告配置
     */
    fun saveAdMaxConf(seAdConf: SeAdConf) {
        // The whole SeAdConf is serialized as JSON under one fixed key, replacing the previous
        // value.
        // time carries the last global request time into the next run.
        seAdConf.time = lastGlobalTime
        AdConfManager.getInstance().obtainSPHandle().putString("SL_AdMaxControl", gsonHolder.value.toJson(seAdConf))
    }
}
