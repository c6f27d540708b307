/*
 * The marker as US-ASCII bytes, one byte for each character.
 */
package eocd

/**
 * The 8 bytes that end an APK whose ZIP comment carries a channel block.
 */
object ZipMagic {
    @JvmField
    val MAGIC: ByteArray = "CHANNEL#".toByteArray(Charsets.US_ASCII)
}
