/*
 * Click handler for a native ad's info links. It asks the session listener's payload, a function,
 * for a URL using a code chosen by kind, and opens that URL with ACTION_VIEW when one comes back.
 */
package app.nativead

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import ad.session.NativeSession
import java.util.function.Function

/**
 * Opens one of a native ad's app links in the browser: kind 0 the permission list, 1 the privacy
 * policy, 2 the app introduction (the URLs the ad session gives).
 */
class LinkClickListener(
    private val activity: Activity,
    private val session: NativeSession,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 0 or 1 falls to the last code.
        val code = when (kind) {
            0 -> -687811232
            1 -> 1078472839
            else -> -2128671947
        }
        @Suppress("UNCHECKED_CAST")
        val url = (session.listener.payload as Function<Array<Any>, Any?>).apply(arrayOf(code)) as String?
        if (url != null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
