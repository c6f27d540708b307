/*
 * Holds the offsets and sizes found while locating one pair in an APK Signing Block; it is valid
 * only when the inherited exception is null and payload is neither null nor empty.
 */
package signing

import app.channel.ChannelInfo

/**
 * Where the APK Signing Block and one of its ID-value pairs sit, and the pair's value as text.
 */
class SigningBlockInfo : ChannelInfo() {
    @JvmField var blockOffset: Long = 0L
    @JvmField var blockLength: Long = 0L
    @JvmField var pairOffset: Long = 0L
    @JvmField var payload: String? = null
    @JvmField var pairSize: Long = 0L
    @JvmField var remainingBlockSize: Long = 0L
    @JvmField var trimmedCentralDirOffset: Long = 0L
    @JvmField var centralDirOffsetPosition: Long = 0L

    override fun isValid(): Boolean = exception == null && !payload.isNullOrEmpty()
}
