package app.overlay

import app.func.Supplier

object CacheFactory : Supplier {
    /**
     * Each call returns a new OverlayManager, never a shared one.
     */
    override fun invoke(): OverlayManager = OverlayManager()
}
