/*
 * A no-argument Kotlin function object that removes every child of the container it was given.
 */
package ads3

import android.view.ViewGroup

/**
 * Run when a loaded ad fails to show: empties the container it was to appear in.
 */
class ViewCleanupAction(private val container: ViewGroup) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
