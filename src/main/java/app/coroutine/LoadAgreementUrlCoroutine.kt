/*
 * Resolves the URL for mode 1 or 2 on the IO dispatcher. It falls back to defaultUrl for other
 * modes, or when the lookup gives null or empty.
 */
package app.coroutine

import android.app.Activity
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAgreementUrlCoroutine(
    mode: Int,               // 1: 隐私政策  2: 用户协议
    repo: AgreementRepository,
    activity: Activity,
    defaultUrl: String,
    webView: WebView
) {
    val url = when (mode) {
        1 -> withContext(Dispatchers.IO) { privacyPolicyCoroutine(repo, activity) }
        2 -> withContext(Dispatchers.IO) { userAgreementCoroutine(repo, activity) }
        else -> defaultUrl
    }
    webView.loadUrl(url.takeIf { !it.isNullOrEmpty() } ?: defaultUrl)
}
