/*
 * Channel info read from an APK's ZIP comment; it counts as valid only when no exception was
 * recorded and the comment is not empty.
 */
package comment

import app.channel.ChannelInfo

/**
 * The channel block kept at the end of an APK's ZIP comment.
 */
class ZipCommentResult : ChannelInfo() {
    @JvmField var offset: Long = 0L
    @JvmField var extraLength: Short = 0
    @JvmField var comment: String? = null

    override fun isValid(): Boolean = exception == null && !comment.isNullOrEmpty()
}
