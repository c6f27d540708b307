/*
 * Returns the user agreement URL from the fetched LinkConf, or null when reading the id, fetching
 * or the field fails.
 */
package app.coroutine

import android.app.Activity
import com.obvavo.core.linkConfTool.LinkConf

suspend fun userAgreementCoroutine(
    repo: AgreementRepository,
    activity: Activity
): String? {
    return try {
        (repo.fetchLinkConf(repo.baseUrl, repo.readConfigId(activity)) as? LinkConf)?.data?.user_agreement
    } catch (_ : Exception) {
        null
    }
}
