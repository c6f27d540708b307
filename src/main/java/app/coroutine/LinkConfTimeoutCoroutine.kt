/*
 * Wraps the lookup in a 10,000 ms timeout inside runCatching, so a timeout or thrown error becomes
 * Result.failure.
 */
package app.coroutine

import com.obvavo.core.linkConfTool.LinkConf
import kotlinx.coroutines.withTimeout

/**
 * 加超时保护（10 秒），失败时返回 Result.failure
 */
suspend fun linkConfTimeoutCoroutine(
    baseUrl: String,
    configId: String
): Result<LinkConf?> = runCatching {
    withTimeout(10000L) {
        linkConfLookupCoroutine(baseUrl, configId)
    }
}
