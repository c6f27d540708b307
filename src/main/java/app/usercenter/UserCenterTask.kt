/*
 * A Runnable that carries one user-center or ad action to run later, chosen by a type code fixed
 * at construction. The first constructor always builds a type 1 task, and the second takes the
 * code explicitly. run casts the untyped taskScope and data fields to what its branch needs. Type
 * 1 fetches verified user info, 0 exits the game with an exit listener, and any other code
 * launches rewardPreloadCoroutine in a RewardAdFactory scope with a list of AdChannelGameDTO.
 */
package app.usercenter

import ads.task.rewardPreloadCoroutine
import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import com.obvavo.user.UserCenter
import com.obvavo.user.UserCenterListener
import com.obvavo.vivoAdapter.usercenter.VivoUserCenter
import kotlinx.coroutines.launch

/**
 * 用户中心任务执行器
 * 用于执行用户中心相关异步操作，包括获取用户资料和退出游戏，以及激励广告预加载
 */
class UserCenterTask : Runnable {
    // 任务类型：0退出游戏，1获取用户资料，其他为激励广告预加载
    private val type: Int
    /**
     * Holds a VivoUserCenter for types 0 and 1 and a RewardAdFactory for any other type; a
     * mismatch surfaces only when run casts it.
     */
    private val taskScope: Any?
    private val activity: Activity
    /**
     * Holds the user-center listener for type 1, the exit listener for type 0, or the channel list
     * for preloading.
     */
    private val data: Any?

    /**
     * 构造函数，用于获取用户资料的任务
     *
     * @param vivoUserCenter  vivo用户中心实例
     * @param userCenterListener 用户中心监听器
     * @param activity       当前Activity
     */
    constructor(vivoUserCenter: VivoUserCenter?, userCenterListener: UserCenterListener?, activity: Activity) {
        data = userCenterListener
        taskScope = vivoUserCenter
        this.activity = activity
        this.type = 1
    }

    /**
     * 构造函数，用于其他类型的任务执行
     *
     * @param vivoUserCenter vivo用户中心实例或激励广告工厂
     * @param userActivity   用户Activity
     * @param userCenterData 任务数据
     * @param taskType       任务类型
     */
    constructor(vivoUserCenter: Any?, userActivity: Activity, userCenterData: Any?, taskType: Int) {
        data = userCenterData
        taskScope = vivoUserCenter
        this.activity = userActivity
        this.type = taskType
    }

    /**
     * 执行任务的核心方法
     * 根据任务类型执行不同的操作
     */
    override fun run() {
        when (type) {
            1 -> VivoUserCenter.fetchVerifiedInfo(
                taskScope as VivoUserCenter?,
                data as UserCenterListener?,
                activity
            )

            0 -> VivoUserCenter.exitGameNow(
                taskScope as VivoUserCenter?,
                activity,
                data as UserCenter.ExitListener?
            )

            else -> {
                // A null or differently typed scope throws here, before anything is launched.
                val scope: RewardAdFactory = taskScope as RewardAdFactory
                // The element type is not checked by this cast; a wrong element type only fails
                // when the preload reads the list.
                val blockList = data as MutableList<AdChannelGameDTO>
                // launch returns at once, so run finishes before the preload does, and the preload
                // runs in the factory's own coroutine scope.
                scope.launch {
                    rewardPreloadCoroutine(
                        scope,
                        activity,
                        blockList
                    )
                }
            }
        }
    }
}
