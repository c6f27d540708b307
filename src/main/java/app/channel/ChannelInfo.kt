/*
 * Base channel result: subclasses override isValid, and the base class, including EMPTY, is never
 * valid. EMPTY is one shared instance, so setting its exception changes what every holder of EMPTY
 * sees.
 */
package app.channel

/**
 * Channel data read from an APK. EMPTY stands for "no channel found" and carries the last failure.
 */
open class ChannelInfo {
    @JvmField
    var exception: Exception? = null

    /** The failure, kept in exception. */
    var error: Exception?
        get() = exception
        set(value) { exception = value }

    open fun isValid(): Boolean = false

    companion object {
        @JvmField
        val EMPTY = ChannelInfo()
    }
}
