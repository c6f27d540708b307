/*
 * Collects static helpers for plugin object creation, system property and resource id lookups,
 * value clamping, coroutine context and continuation handling, and APK Signing Block parsing.
 * Plugin creation first asks isPluginMode, which checks pluginEnabled, the shared
 * ApkZipSupport.pluginAvailable flag and LightApp, and otherwise falls back to reflective
 * construction by class name. The APK helpers run in a fixed order, driven by
 * ApkZipSupport.readApkSigningInfo: findEndOfCentralDir locates the EOCD record,
 * readCentralDirOffset validates the Central Directory offset it declares, and findSigningBlock
 * walks the Signing Block that must end right at that offset. Structural problems in the APK path
 * are raised as SignatureNotFoundException.
 */
package apk.util

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import ad.session.ActivityListener
import ad.session.ForwardingRewardCallback
import ad.session.ReportingHandler
import R.RomInfo
import app.common.AppHelper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import collections.readonly.ReaderSupport
import com.vivo.adloadsdk.LightApp
import com.vivo.mobilead.util.VADLog
import com.vivo.mobilead.utils.ReflectUtils
import dispatch.EventDispatcher
import kotlinx.coroutines.CancellableContinuation
import signing.SigningBlockInfo
import garmerel.SignatureNotFoundException
import zip.EocdRecord
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.Properties

/**
 * Plugin loading, device ROM detection, system property lookup and
 * APK zip / signing block helpers.
 */
object ApkUtils {

    public var lastValue: Long = -1L

    /**
     * Read first by isPluginMode; setting it to false makes createPluginInterface skip LightApp
     * and go straight to ReflectUtils.newInstance.
     */
    @Volatile
    @JvmField
    public var pluginEnabled: Boolean = true

    /**
     * In plugin mode the class is loaded through LightApp; if that yields null, or plugin mode is
     * off, the same class name is instantiated through ReflectUtils. Any Throwable, including a
     * failing constructor, is logged and turns into a null result.
     */
    @JvmStatic
    public fun createPluginInterface(application: Context): Any? {
        try {
            val pluginClass: Class<*>? = if (isPluginMode()) {
                LightApp.getInstance()
                    .loadPluginClass(application, "com.vivo.mobilead.adinterface.PluginInterfaceImpl")
            } else {
                null
            }
            if (pluginClass == null) {
                return ReflectUtils.newInstance("com.vivo.mobilead.adinterface.PluginInterfaceImpl")
            }
            return pluginClass.newInstance()
        } catch (e: Throwable) {
            VADLog.print(e)
            return null
        }
    }

    /** Same as createPluginInterface. */
    @JvmStatic
    public fun loadPluginObject(application: Context): Any? = createPluginInterface(application)

    /** Same as createPluginInterface. */
    @JvmStatic
    public fun getPluginInterface(application: Context): Any? = createPluginInterface(application)

    /**
     * Double-checked locking on the ApkZipSupport class sets the shared flag to true only while it
     * is still null, so concurrent first calls agree and a value set elsewhere is never
     * overwritten. The flag must be exactly true before LightApp is asked.
     */
    @JvmStatic
    public fun isPluginMode(): Boolean {
        if (!pluginEnabled) {
            return false
        }
        if (ApkZipSupport.pluginAvailable == null) {
            synchronized(ApkZipSupport::class.java) {
                if (ApkZipSupport.pluginAvailable == null) {
                    ApkZipSupport.pluginAvailable = true
                }
            }
        }
        if (ApkZipSupport.pluginAvailable != true) {
            return false
        }
        return LightApp.getInstance().isPluginMode
    }

    /**
     * A negative maximum throws; a maximum of 0 is allowed. Example: value 5 with maximum 3 gives
     * 3, value -1 gives 0, value 2 gives 2.
     */
    public fun coerceBetweenZeroAnd(value: Float, maximum: Float): Float {
        if (0.0f > maximum) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.0."
            )
        }
        if (value < 0.0f) {
            return 0.0f
        }
        if (value > maximum) {
            return maximum
        }
        return value
    }

    /**
     * The bound is 2^62 - 1, so after ApkZipSupport.durationMsAsHeap63BitTag doubles the value and
     * adds one, the result is at most 9223372036854775807, which is Long.MAX_VALUE, and cannot
     * overflow.
     */
    public fun clampMillis(value: Long): Long {
        if (value < -4611686018427387903L) {
            return -4611686018427387903L
        }
        if (value > 4611686018427387903L) {
            return 4611686018427387903L
        }
        return value
    }

    /**
     * True only when getSystemProperty returns a value that is neither null nor empty.
     */
    public fun hasSystemProperty(key: String): Boolean =
        !TextUtils.isEmpty(getSystemProperty(key))

    /**
     * Resources.getIdentifier returns 0 when no id of that name exists in the app's package;
     * getDrawableId follows the same rule.
     */
    public fun getViewId(context: Context, name: String): Int =
        context.resources.getIdentifier("${name}", "id", context.packageName)

    public fun getDrawableId(context: Context, name: String): Int =
        context.resources.getIdentifier("${name}", "drawable", context.packageName)

    /**
     * The ROM description, detected once by AppHelper.
     */
    public fun getDeviceInfo(): RomInfo = AppHelper.getDeviceInfo()

    /** The ROM description if it was detected already, else null. */
    public val deviceInfoCache: RomInfo? get() = AppHelper.deviceInfoCache

    /**
     * Tries three sources in turn: the getprop command, then /system/build.prop, then reflection
     * on android.os.SystemProperties. The third is used only below Android P. Each stage swallows
     * its own exceptions, so the method never throws and can return null or an empty string.
     */
    @JvmStatic
    public fun getSystemProperty(property: String): String? {
        var value: String? = null
        try {
            val process = Runtime.getRuntime().exec("getprop $property")
            val inputStream = process.inputStream
            if (inputStream != null) {
                val bufReader = BufferedReader(InputStreamReader(inputStream))
                try {
                    val buffer = StringBuilder()
                    var line: String?
                    while (bufReader.readLine().also { line = it } != null) {
                        // Every line gets a leading newline, which substring(1) strips. Output
                        // lines "a" and "b" become "\na\nb" and then "a\nb". With no output,
                        // substring(1) on an empty builder throws, the Throwable catch closes the
                        // reader, value stays null and the build.prop stage runs.
                        buffer.append('\n').append(line)
                    }
                    value = buffer.substring(1)
                    try {
                        bufReader.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (_: Throwable) {
                    try { bufReader.close() } catch (_: Exception) {}
                }
            }
        } catch (_: Throwable) {}
        if (!TextUtils.isEmpty(value)) return value

        var buildPropValue: String? = null
        try {
            val properties = Properties()
            val root = Environment.getRootDirectory()
            FileInputStream(File(root, "build.prop")).use { properties.load(it) }
            // An absent key yields an empty string rather than null.
            buildPropValue = properties.getProperty(property, "")
        } catch (_: Exception) {}
        // From Android P on, the build.prop result is returned even when it is empty or null, so
        // the reflection stage only ever runs on older releases.
        if (!TextUtils.isEmpty(buildPropValue) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return buildPropValue
        var reflectedValue: String? = null
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java, String::class.java)
            // SystemProperties.get is static, so the Class object passed as receiver is ignored;
            // the empty string is the default for a missing key.
            reflectedValue = getMethod.invoke(systemProperties, property, "") as String?
        } catch (_: Exception) {}
        return reflectedValue
    }

    public fun singletonListOf(element: Any?): List<Any?> = Collections.singletonList(element)

    public fun getEntryByKey(self: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
        if (self.key == key) self else null

    public fun minusKey(self: CoroutineContext.Element, key: CoroutineContext.Key<*>) =
        if (self.key == key) EmptyCoroutineContext else self

    /**
     * Wraps the listener in a PluginReporter and hands a ReportingHandler carrying it, a fixed
     * code and the reward callback to EventDispatcher; the call returns without waiting for the
     * handler to run.
     */
    @JvmStatic
    public fun postAsyncCallback(rewardCallback: ForwardingRewardCallback, listener: ActivityListener) {
        val params: PluginReporter = PluginReporter(listener, 10)
        EventDispatcher.dispatch(
            ReportingHandler(
                params,
                -354721222,
                rewardCallback
            )
        )
    }

    /**
     * Resuming an already resumed continuation throws IllegalStateException, so the value is
     * delivered only while the continuation is neither completed nor cancelled; otherwise it is
     * dropped silently.
     */
    @JvmStatic
    public fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
        if (!isCompleted && !isCancelled) {
            resumeWith(Result.success(value))
        }
    }

    //--- APK zip / signing block helpers ---

    /**
     * Returns the ZIP End of Central Directory record, or throws
     * SignatureNotFoundException if not present.
     */
    public fun findEocd(apkRaf: RandomAccessFile): EocdRecord = findEndOfCentralDir(apkRaf)

    /**
     * 22 bytes is the smallest possible ZIP EOCD record, so shorter files fail at once. The second
     * ReaderSupport search, with 65535, runs only when the first returns null.
     */
    public fun findEndOfCentralDir(apkRaf: RandomAccessFile): EocdRecord {
        val candidate = if (apkRaf.length() < 22L) {
            null
        } else {
            ReaderSupport.findEocd(apkRaf, 0) ?: ReaderSupport.findEocd(apkRaf, 65535)
        }
        return candidate ?: throw SignatureNotFoundException(
            "Not an APK file: ZIP End of Central Directory record not found"
        )
    }

    /**
     * Returns the ZIP Central Directory offset declared in the ZIP EoCD.
     */
    public fun readCentralDirOffset(zipEndOfCentralDirectory: ByteBuffer, zipEndOfCentralDirectoryOffset: Long): Long {
        // Fields are read at absolute indexes relative to the buffer's current position, so the
        // position must point at the record start: offset 16 holds the Central Directory start and
        // offset 12 its size.
        require(zipEndOfCentralDirectory.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
        var pos = zipEndOfCentralDirectory.position()
        // Masking with 0xffffFFFF reads the 32-bit field as unsigned, so values above
        // Int.MAX_VALUE stay positive.
        val cdStartOffset = zipEndOfCentralDirectory.getInt(pos + 16).toLong() and 0xffffFFFF

        if (cdStartOffset >= zipEndOfCentralDirectoryOffset) {
            throw SignatureNotFoundException("ZIP Central Directory offset out of range: $cdStartOffset. ZIP End of Central Directory offset: $zipEndOfCentralDirectoryOffset")
        }
        require(zipEndOfCentralDirectory.order() == ByteOrder.LITTLE_ENDIAN) { "ByteBuffer byte order must be little endian" }
        var cdSize = zipEndOfCentralDirectory.getInt(zipEndOfCentralDirectory.position() + 12).toLong() and 0xffffFFFF
        val cdEndOffset = cdStartOffset + cdSize
        // The Central Directory must end exactly where the EOCD begins. Example: start 1000 and
        // size 200 pass only when the EOCD offset is 1200.
        if (cdEndOffset != zipEndOfCentralDirectoryOffset) {
            throw SignatureNotFoundException("ZIP Central Directory is not immediately followed by End of Central Directory")
        }
        return cdStartOffset
    }

    // "APK Sig Block 42" read as two little-endian longs
    private const val APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L
    private const val APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L
    /**
     * The Central Directory offset must be at least this large before the 24-byte footer in front
     * of it is read.
     */
    private const val APK_SIG_BLOCK_MIN_SIZE = 32

    /**
     * Finds the APK Signing Block and, inside it, the ID-value pair with the
     * given ID, recording their offsets and sizes.
     */
    public fun findSigningBlock(apk: RandomAccessFile, centralDirOffset: Long, signingBlockId: Int): SigningBlockInfo {
        val output: SigningBlockInfo = SigningBlockInfo()
        val expected = if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
            throw SignatureNotFoundException("APK too small for APK Signing Block. ZIP Central Directory offset: $centralDirOffset")
        } else {
            // The footer is the last 24 bytes before the Central Directory: an 8-byte block size
            // followed by two 8-byte magic words.
            val footer = ByteBuffer.allocate(24)
                .order(ByteOrder.LITTLE_ENDIAN)
            apk.seek(centralDirOffset - footer.capacity())
            apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity())
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                throw SignatureNotFoundException("No APK Signing Block before ZIP Central Directory")
            }
            val blockSizeFieldValue = footer.getLong(0)
            // The upper bound 2147483639 plus the 8 bytes added below is 2147483647, which is
            // Int.MAX_VALUE, so the toInt conversion cannot overflow.
            if (blockSizeFieldValue < footer.capacity() || blockSizeFieldValue > 2147483639) {
                throw SignatureNotFoundException("APK Signing Block size out of range: $blockSizeFieldValue")
            } else {
                // The size field does not count the leading 8-byte size field itself. Example: a
                // stored size of 4096 gives a total of 4104, so the block starts 4104 bytes before
                // the Central Directory.
                val totalSize32 = (blockSizeFieldValue + 8).toInt()
                val apkSigBlockOffset = centralDirOffset - totalSize32
                if (apkSigBlockOffset < 0) {
                    throw SignatureNotFoundException("APK Signing Block offset out of range: $apkSigBlockOffset")
                } else {
                    output.blockOffset = apkSigBlockOffset
                    output.blockLength = totalSize32.toLong()
                    val header = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
                    apk.seek(apkSigBlockOffset)
                    apk.readFully(header.array(), header.arrayOffset(), header.capacity())
                    var apkSigBlockSizeInHeader = header.getLong(0)
                    // The same size is stored at both ends of the block, and a mismatch means the
                    // block is malformed.
                    if (apkSigBlockSizeInHeader != blockSizeFieldValue) {
                        throw SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: $apkSigBlockSizeInHeader vs $blockSizeFieldValue")
                    } else {
                        // Walk ID-value pairs
                        var o: Long = apkSigBlockOffset + 8
                        // ID-value pairs fill the space between the leading size field and the
                        // 24-byte footer.
                        val pairsEnd: Long = centralDirOffset - footer.capacity()
                        while (o < pairsEnd) {
                            var payload: ByteBuffer? = null
                            if (pairsEnd - o < header.capacity()) {
                                throw SignatureNotFoundException("Insufficient data to read ID-value pair at offset $o")
                            }
                            (header as Buffer).clear()
                            apk.seek(o)
                            apk.readFully(header.array(), header.arrayOffset(), header.capacity())
                            val idValueLen = header.getLong()
                            // The pair length covers the 4-byte ID plus the value, so it must be
                            // at least 4 and must fit in what remains after the pair's own 8-byte
                            // length field.
                            if (idValueLen < 4 || idValueLen > pairsEnd - o - 8) {
                                throw SignatureNotFoundException("APK Signing Block ID-value pair size out of range: $idValueLen")
                            }
                            val idInPair = header.getInt()
                            if (idInPair != signingBlockId) {
                                // Skips to the next pair. Example: a length of 20 moves o forward
                                // by 28 bytes, 8 for the length field and 20 for the ID and value.
                                o += idValueLen + 8
                                continue
                            }
                            output.pairOffset = o
                            // for this ID only the pair's offset is recorded
                            if (idInPair == 1896449818) {
                                break
                            }
                            // The value starts 12 bytes into the pair, after the length and the
                            // ID, and is the length minus the 4 ID bytes long.
                            payload = ByteBuffer.allocate((idValueLen - 4).toInt())
                            header.order(ByteOrder.LITTLE_ENDIAN)
                            apk.seek(o + 12)
                            apk.readFully(payload.array(), payload.arrayOffset(), payload.capacity())
                            // String(ByteArray) decodes the value with the platform default
                            // charset.
                            output.payload = String(payload.array())
                            output.pairSize = idValueLen + 8
                            // These record how the block and Central Directory offset would shrink
                            // without this pair. Example: a 28-byte pair in a block whose size
                            // field is 4096 leaves 4068.
                            output.remainingBlockSize = apkSigBlockSizeInHeader - (idValueLen + 8)
                            output.trimmedCentralDirOffset = centralDirOffset - (idValueLen + 8)
                            return output
                        }
                        // If no pair has the requested ID, only blockOffset and blockLength have
                        // been set.
                        return output
                    }
                }
            }
        }
    }
}
