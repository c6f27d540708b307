/*
 * Holds the plugin-availability flag that ApkUtils.isPluginMode initializes, a duration encoder
 * that tags its unit in the lowest bit, and readApkSigningInfo, which opens an APK, rejects ZIP64
 * archives and chains ApkUtils' EOCD, Central Directory and Signing Block helpers into one
 * SigningBlockInfo. The remaining members are standalone helpers for stack frames, string
 * appending, primitive boxing, index checks and shared settings objects.
 */
package apk.util

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import ad.control.AdController
import ads.task.AdWeightCache
import reflect.Declaration
import signing.SigningBlockInfo
import garmerel.SignatureNotFoundException
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * ZIP / Central Directory / APK signature-backed block helpers.
 */
object ApkZipSupport {

    private const val MAX_NANOS = 4611686018426999999L

    /**
     * Stays null until the first ApkUtils.isPluginMode call sets it to true under a lock on this
     * class.
     */
    @Volatile
    var pluginAvailable: Boolean? = null

    /**
     * Values whose nanosecond form fits within MAX_NANOS are stored as nanoseconds shifted left
     * once. Larger values are converted to milliseconds, clamped and tagged with 1. Example: 5
     * seconds is within the roughly 4611686018-second limit and gives 5000000000 shl 1, which is
     * 10000000000.
     */
    public fun durationOf(value: Long, unit: DurationUnit): Long {
        val maxInUnit = unit.toTimeUnit().convert(MAX_NANOS, DurationUnit.NANOSECONDS.toTimeUnit())
        return when (value) {
            !in -maxInUnit..maxInUnit ->
                durationMsAsHeap63BitTag(
                    ApkUtils.clampMillis(DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit()))
                )
            else ->
                DurationUnit.NANOSECONDS.toTimeUnit().convert(value, unit.toTimeUnit()) shl 1
        }
    }

    // The lowest bit tags the unit: 0 for nanoseconds, 1 for milliseconds.
    public fun durationMsAsHeap63BitTag(millis: Long): Long = (millis shl 1) + 1L

    /**
     * Reading the Lazy's value builds the shared cache on first access.
     */
    @JvmStatic
    public val pluginSettings: AdWeightCache
        get() = (AdWeightCache.sharedDefault as Lazy<AdWeightCache>).value

    /**
     * Errors are never thrown from here: an IOException or SignatureNotFoundException is stored in
     * output.error, and output then stays the fresh empty SigningBlockInfo created above.
     */
    public fun readApkSigningInfo(apkFile: File, signingBlockId: Int): SigningBlockInfo {
        var output = SigningBlockInfo()
        var raf: RandomAccessFile? = null
        try {
            raf = RandomAccessFile(apkFile, "r")
            val eocd = ApkUtils.findEndOfCentralDir(raf)
            val eocdOffset: Long = eocd.offset
            val byteBuffer = eocd.buffer
            // Reads an int 20 bytes before the EOCD and compares it to a fixed signature; a match
            // rejects the file as ZIP64. Files too short for that offset are treated as plain ZIP.
            val zip64eocdrecordOffset = eocdOffset - 20
            val isZip64 =
                if (zip64eocdrecordOffset < 0) {
                    false
                } else {
                    raf.seek(zip64eocdrecordOffset)
                    raf.readInt() == 0x504b0607
                }
            if (isZip64) {
                throw SignatureNotFoundException("ZIP64 APK not supported")
            }
            output = ApkUtils.findSigningBlock(
                raf,
                ApkUtils.readCentralDirOffset(byteBuffer, eocdOffset),
                signingBlockId
            )
            // This is the file position of the Central Directory offset field inside the EOCD
            // record.
            output.centralDirOffsetPosition = eocdOffset + 16
        } catch (e: IOException) {
            e.printStackTrace()
            output.error = e
        } catch (e: SignatureNotFoundException) {
            e.printStackTrace()
            output.error = e
        } finally {
            if (raf != null) {
                try {
                    raf.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return output
    }

    /**
     * The parent exception's stack trace must be non-empty. Its first frame supplies the file and
     * line; the tag forms the declaring class name and the method name is "_".
     */
    public fun buildStackFrame(stackTag: String, parentException: Exception): StackTraceElement {
        val parentStack = parentException.stackTrace
        val caller = parentStack[0]
        val methodName = "_COROUTINE.$stackTag"
        val fileName = caller.fileName
        val lineNumber = caller.lineNumber
        return StackTraceElement(methodName, "_", fileName, lineNumber)
    }

    /**
     * A given transform takes precedence over type handling; a null element without a transform is
     * appended as "null".
     */
    public fun appendValue(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
        if (transform != null) {
            builder.append(transform(element))
            return
        }
        when (element) {
            null -> builder.append(null as String?)
            is CharSequence -> builder.append(element)
            is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }

    /**
     * Primitive classes map to their wrapper classes, and other classes are returned unchanged. A
     * receiver that is not a ClassBasedDeclarationContainer causes a ClassCastException.
     */
    public fun Declaration._boxed(): Class<*> {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        if (jClass.isPrimitive) {
            @Suppress("UNCHECKED_CAST")
            when (jClass.name) {
                "double" -> return java.lang.Double::class.java
                "int" -> return java.lang.Integer::class.java
                "byte" -> return java.lang.Byte::class.java
                "char" -> return java.lang.Character::class.java
                "long" -> return java.lang.Long::class.java
                "void" -> return java.lang.Void::class.java
                "boolean" -> return java.lang.Boolean::class.java
                "float" -> return java.lang.Float::class.java
                "short" -> return java.lang.Short::class.java
            }
        }
        return jClass
    }

    /**
     * Only the upper bound is checked, and toIndex equal to size passes.
     */
    public fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmField
    public var enabled: Boolean = true

    @JvmStatic
    public val pluginConfig: AdController
        get() = AdController.instance
}
