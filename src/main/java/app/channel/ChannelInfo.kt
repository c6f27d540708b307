package app.channel

/**
 * Channel data read from an APK. EMPTY stands for "no channel found" and carries the last failure.
 */
open class ChannelInfo {
    @JvmField
    var exception: Exception? = null

    open fun isValid(): Boolean = false

    companion object {
        @JvmField
        val EMPTY = ChannelInfo()
    }
}
