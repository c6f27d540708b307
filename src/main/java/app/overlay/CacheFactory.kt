package app.overlay

import kotlin.jvm.functions.Function0 as Supplier

object CacheFactory : Supplier<OverlayManager> {
    /**
     * Each call returns a new OverlayManager, never a shared one.
     */
    override fun invoke(): OverlayManager = OverlayManager()
}
