/*
 * Supplies a new ValueHolder on every call, never a shared instance.
 */
package ad.config

object DefaultLayerOrderSupplier : () -> ValueHolder {
    override fun invoke(): ValueHolder {
        return ValueHolder()
    }
}
