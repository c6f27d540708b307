/*
 * A singleton factory function that builds a new OverlayManager on each invocation.
 */
package app.overlay

object CacheFactory : () -> OverlayManager {
    override fun invoke(): OverlayManager = OverlayManager()
}
