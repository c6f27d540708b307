package zip

import java.nio.ByteBuffer

/**
 * A ZIP End of Central Directory record: its file offset and its bytes (little endian).
 */
class EocdRecord(@JvmField val offset: Long, @JvmField val buffer: ByteBuffer)
