/*
 * Tracks background state from lifecycle callbacks: onStart clears stopped and onStop sets it, so
 * stopped stays true from a stop until the next start.
 */
package com.obvavo.core.listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 应用生命周期监听器
 */
class AppLifecycleListener : DefaultLifecycleObserver {
  companion object {
    /**
     * Volatile, so a value assigned on one thread is visible to reads on other threads.
     */
    @JvmField
    @Volatile
    var instance: AppLifecycleListener? = null
  }

  // 是否处于后台
  @JvmField
  var stopped: Boolean = false

  // 是否已启动过
  @JvmField
  var started: Boolean = false

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    stopped = false
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
    stopped = true
  }
}
