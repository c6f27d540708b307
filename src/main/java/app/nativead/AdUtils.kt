/*
 * Provides device and ad helpers on one singleton: choosing and caching a device-identifier
 * reader, finding a ZIP end-of-central-directory record and a text block at the end of a file,
 * small char, radix and close helpers, and filling a native-ad layout. getOaid reads appContext,
 * so a caller must set appContext first. getOaid calls selectIdentifier, which fills
 * cachedIdentifier. getOaid clears that cache after each read and stores the outcome in
 * oaidResult. readZipComment builds on readEocd and readShortLE. renderNativeAd takes every field
 * from the session's payload function by integer key and reports each bound view back through the
 * session's callbacks.
 */
package app.nativead

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import apkformat.ApkFormatException
import com.android.deviceidentifier.reader.impl.HonorOaidReader
import com.android.deviceidentifier.reader.impl.ManufacturerOaidReader
import com.android.deviceidentifier.reader.impl.SerialIdReader
import com.android.deviceidentifier.reader.impl.SystemOaidReader
import com.bumptech.glide.Glide
import com.obvavo.ads.R
import comment.ZipCommentResult
import app.compat.StringUtils
import eocd.ZipMagic
import reader.ReadResult
import ad.session.NativeSession
import ad.session.SessionViewHolder
import apk.util.ApkUtils
import apk.util.ApkZipSupport
import zip.EocdRecord
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Function
import java.util.regex.Pattern

/**
 * Holds process-wide state that every caller shares. getOaid takes a lock on the class object, and
 * selectIdentifier is marked synchronized on the singleton.
 */
object AdUtils {

    /**
     * The context handed to isSupported and readOaid in getOaid. It stays null until a caller
     * assigns it, and until then the readers receive null.
     */
    @JvmField
    var appContext: Context? = null
    /**
     * The last OAID outcome. It is volatile so that later callers see the newest write. getOaid
     * reuses it only while its code is 0; any other code triggers a fresh read.
     */
    @Volatile
    @JvmField
    var oaidResult: ReadResult? = null
    /**
     * The reader picked by selectIdentifier. getOaid sets it back to null after each read, so the
     * next uncached call selects again.
     */
    @JvmField
    var cachedIdentifier: AbstractIdReader? = null


    /**
     * Builds a list of candidate readers from device checks, then keeps the first candidate whose
     * isSupported returns true. It returns true at once when a reader is already cached. A device
     * that matches several checks gets several candidates, in the order of the checks below. For
     * example, device info containing "honor" yields HonorOaidReader and then SerialIdReader(0).
     * When no candidate is supported it caches nothing and returns false.
     */
    @Synchronized
    fun selectIdentifier(context: Context?): Boolean {
        if (cachedIdentifier != null) {
            return true
        }
        var identifier: AbstractIdReader? = null
        val types = ArrayList<AbstractIdReader>()
        // Each check below accepts either listed brandType values or a case-insensitive name match
        // in the device info.
        val manufacturer = ApkUtils.getDeviceInfo().brandType

        if (StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("honor"))) {
            val reader = HonorOaidReader()
            reader.oaid = null
            types.add(reader)
        }
        if (manufacturer == 0x02 || StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("huawei"))
                || StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("honor"))
        ) {
            types.add(SerialIdReader(0))
        }
        if (manufacturer == 0x03 ||
                (StringUtils.containsIgnoreCase(
                        ApkUtils.deviceInfoCache, arrayOf("xiaomi", "redmi")
                )
                        || StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("blackShark")))
        ) {
            types.add(SystemOaidReader(2))
        }
        if (manufacturer == 0x04 || manufacturer == 0x05
                || manufacturer == 0x06 || StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("oppo"))
                || StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("realme"))
                || StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("OnePlus"))
        ) {
            types.add(SerialIdReader(1))
        }
        if (manufacturer == 0x07 || manufacturer == 0x08
                || StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("vivo"))
        ) {
            types.add(SystemOaidReader(3))
        }
        if (manufacturer == 0x09 || StringUtils.containsIgnoreCase(
                        ApkUtils.getDeviceInfo(), arrayOf("Meizu")
                )
        ) {
            types.add(SystemOaidReader(1))
        }
        StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("ZTE"))

        if (manufacturer == 0x0a || StringUtils.containsIgnoreCase(
                        ApkUtils.getDeviceInfo(), arrayOf("nubia")
                )
        ) {
            val reader = ManufacturerOaidReader(6)
            reader.oaid = null
            types.add(reader)
        }
        if (manufacturer == 0x0b || manufacturer == 0x0c ||
                StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("Lenovo")) ||
                StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("motorola"))){
            types.add(ManufacturerOaidReader(5))
        }
        if (manufacturer == 0x10 ||
                StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("Coolpad"))) {
            types.add(ManufacturerOaidReader(1))
        }
        if (manufacturer == 0x11) {
            types.add(SystemOaidReader(0))
        }
        if (manufacturer == 0x12) {
            types.add(ManufacturerOaidReader(2))
        }
        if (manufacturer == 0x14 ||
                StringUtils.containsIgnoreCase(ApkUtils.getDeviceInfo(), arrayOf("ASUS"))) {
            types.add(ManufacturerOaidReader(0))
        }
        if (manufacturer == 0x16 || StringUtils.containsIgnoreCase(
                        ApkUtils.getDeviceInfo(), arrayOf("Samsung")
                )
        ) {
            types.add(ManufacturerOaidReader(4))
        }
        // 如果没有匹配的设备类型，则使用默认的OAID获取器
        if (types.isEmpty()) {
            types.add(ManufacturerOaidReader(3))
        }
        // Tries the candidates in list order. A NameNotFoundException counts as unsupported
        // without logging. Any other Throwable is logged only when ApkZipSupport.enabled is set,
        // and the loop then moves on to the next reader.
        for (r in types) {
            var supported = false
            try {
                supported = r.isSupported(context)
            } catch (e: PackageManager.NameNotFoundException) {
                // 设备不支持，继续尝试下一个
            } catch (t: Throwable) {
                val lbl = r.getName()
                if (ApkZipSupport.enabled) {
                    Log.e("DiveceIdentifier", if (ApkZipSupport.enabled) "$lbl, check identifier supported error: " else null, t)
                }
            }
            if (supported) {
                identifier = r
                break
            }
        }
        if (identifier != null) {
            cachedIdentifier = identifier
            return true
        }
        return false
    }

    /**
     * Accepts radix values from 2 through 36 inclusive. For any other value it throws
     * IllegalArgumentException with a message built from the radix and the range.
     */
    fun checkRadix(radix: Int) {
        val range: IntProgression = IntProgression.fromClosedRange(2, 36, 1)
        if (2 > radix || radix > range.last) {
            throw IllegalArgumentException(
                StringUtils.builderIntStrings(radix, "radix ", " was not in valid range ").append(IntProgression.fromClosedRange(2, 36, 1))
                    .toString()
            )
        }
    }

    /**
     * Closes a resource at the end of a block. With no pending cause, a failure while closing
     * propagates to the caller. With a pending cause, the close failure is added to cause as
     * suppressed, so the original exception is the one that surfaces. A null closeable is ignored.
     */
    @Throws(IOException::class)
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (t: Throwable) {
                cause.addSuppressed(t)
            }
        }
    }

    /**
     * Compares two chars, with the option to ignore case. After upper-casing both, it also
     * compares their lower-case forms, which covers letters whose upper-case forms differ while
     * their lower-case forms agree.
     */
    fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
        if (first == second) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        val upperFirst = Character.toUpperCase(first)
        val upperSecond = Character.toUpperCase(second)
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
    }

    /**
     * Returns the record found by ApkUtils.findEocd, or null when the path is missing or is not a
     * regular file. It throws ApkFormatException when the ZIP64 locator signature appears 20 bytes
     * before the record. The file is closed on every path, and a failure while closing after
     * success is printed rather than thrown.
     */
    @Throws(IOException::class, ApkFormatException::class)
    fun readEocd(file: File): EocdRecord? {
        val exists = file.exists()
        if (exists && file.isFile) {
            val raf = RandomAccessFile(file, "r")
            val eocd: EocdRecord = try {
                val found = ApkUtils.findEocd(raf)
                // "PK\u0006\u0007": ZIP64 end of central directory locator right before the EOCD
                val locatorOffset = found.offset - 20L
                val isZip64 = if (locatorOffset >= 0L) {
                    raf.seek(locatorOffset)
                    raf.readInt() == 1347094023
                } else {
                    false
                }
                if (isZip64) {
                    throw ApkFormatException("ZIP64 APK not supported")
                }
                found
            } catch (t: Throwable) {
                try {
                    raf.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                throw t
            }
            try {
                raf.close()
                return eocd
            } catch (e: Exception) {
                e.printStackTrace()
                return eocd
            }
        }
        return null
    }

    /**
     * Throws NullPointerException with an empty message for null and lets every non-null value
     * pass.
     */
    fun ensureNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("")
        }
    }

    /**
     * Returns true for Java whitespace and also for Unicode space characters, so a non-breaking
     * space counts as well.
     */
    fun isWhitespaceChar(c: Char): Boolean {
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    /**
     * Reads a UTF-8 text block stored at the very end of a ZIP file, inside its comment. The
     * result starts with offset 0 and extraLength 0. Once the record is found, offset is updated.
     * The comment is set only when the last 8 bytes equal ZipMagic.MAGIC and the size before them
     * is positive. IO and format errors are printed and stored in result.error instead of being
     * thrown. A path that is not a regular file returns the defaults with no error.
     */
    fun readZipComment(file: File): ZipCommentResult {
        val result = ZipCommentResult()
        result.offset = 0L
        result.extraLength = 0
        var raf: RandomAccessFile? = null
        try {
            val eocd = readEocd(file)
            if (eocd != null) {
                // Bytes 20 and 21 of the end-of-central-directory record hold its comment length,
                // so offset points at that field, and the buffer is positioned there before
                // reading it.
                result.offset = eocd.offset + 20L
                val buffer = eocd.buffer
                (buffer as Buffer).position(20)
                val commentLength = buffer.getShort()
                raf = RandomAccessFile(file, "r")
                val length = raf.length()
                // the file ends with 8 magic bytes, preceded by the little-endian length of the block before them
                val tail = ByteArray(8)
                val magicOffset = length - 8
                raf.seek(magicOffset)
                raf.readFully(tail)
                // Compares the tail to the magic one byte at a time. The first mismatch breaks out
                // without setting a comment, and reaching i == 8 means all eight bytes matched.
                var i = 0
                while (true) {
                    val magic = ZipMagic.MAGIC
                    if (i >= 8) {
                        val sizeOffset = magicOffset - 2L
                        raf.seek(sizeOffset)
                        // readShortLE returns a signed Short, so any size field of 32768 or more
                        // reads as negative and fails the positive-size check.
                        val size = readShortLE(raf)
                        if (size > 0) {
                            // The text sits directly before its size field. For size 50 in a
                            // 1000-byte file, the magic starts at 992, the size at 990 and the
                            // text at 940.
                            raf.seek(sizeOffset - size)
                            val bytes = ByteArray(size.toInt())
                            raf.readFully(bytes)
                            val comment = String(bytes, Charsets.UTF_8)
                            result.comment = comment
                            // The 10 subtracted are the 8 magic bytes plus the 2-byte size.
                            // Example: commentLength 60 and a 50-byte comment give 0.
                            result.extraLength = (commentLength - size - 10).toShort()
                        }
                        break
                    }
                    if (tail[i] != magic[i]) {
                        break
                    }
                    i++
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            result.error = e
        } catch (e: ApkFormatException) {
            e.printStackTrace()
            result.error = e
        } finally {
            if (raf != null) {
                try {
                    raf.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the stored result while its code is 0. Otherwise it selects a reader, clears the
     * reader's fields, runs readOaid and turns the reader's status into a new ReadResult. A thrown
     * exception becomes status 3. A success with an empty or zero-only OAID becomes code 4. When
     * no reader is supported, the result has code -1 and a null OAID. Every outcome, including
     * failures, is stored in oaidResult, so any non-zero code causes the next call to read again.
     */
    fun getOaid(): ReadResult {
        val context = appContext
        return synchronized(AdUtils::class.java) {
            val cached = oaidResult
            if (cached == null || cached.code != 0) {
                if (ApkZipSupport.enabled) {
                    Log.i("DiveceIdentifier", "read OAID start")
                }
                if (selectIdentifier(context)) {
                    val reader = cachedIdentifier!!
                    // Clearing the fields first means that a reader which never sets them reports
                    // status -1, not leftovers from an earlier run.
                    reader.status = -1
                    reader.message = null
                    reader.error = null
                    reader.oaid = null
                    try {
                        reader.readOaid(context)
                    } catch (t: Throwable) {
                        reader.status = 3
                        reader.error = t
                    }
                    val current = cachedIdentifier!!
                    var code = current.status
                    val errorMsg = current.message
                    val error = current.error
                    val oaid = current.oaid
                    if (code == 0) {
                        // an empty or all-zero OAID counts as unavailable
                        if (TextUtils.isEmpty(oaid) || TextUtils.isEmpty(oaid)
                                || Pattern.matches("^[0]+-[0]+-[0]+-[0]+-[0]+$", oaid) || Pattern.matches("^[0]+$", oaid)
                        ) {
                            code = 4
                        }
                    } else {
                        val enabled = ApkZipSupport.enabled
                        if (enabled) {
                            Log.e(
                                "DiveceIdentifier",
                                if (enabled) String.format("read OAID fail: resultCode = %d, errorMsg = %s", code, errorMsg) else null,
                                error
                            )
                        }
                    }
                    val readResult = ReadResult(code, oaid)
                    oaidResult = readResult
                    // Dropping the reader makes the next read run the support checks in
                    // selectIdentifier again.
                    cachedIdentifier = null
                    return readResult
                }
                val failed = ReadResult(-1, null)
                oaidResult = failed
                return failed
            }
            cached
        }
    }

    /**
     * Reads exactly two bytes at the current file position, low byte first; the bytes 0x34 0x12
     * give 0x1234. readFully throws EOFException when fewer than two bytes remain.
     */
    @Throws(IOException::class)
    fun readShortLE(file: RandomAccessFile): Short {
        val bytes = ByteArray(2)
        file.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0)
    }

    /**
     * Inflates the native-ad layout with no parent and fills it from the session. Text, URLs,
     * flags and the ad type are fetched from the listener's payload function by integer key. Views
     * are reported back through listener.invoke, onClosedView, onExposed or onClicked. Where the
     * session supplies its own media, call-to-action or close view, or the logo holder supplies a
     * view, that view replaces the layout's placeholder. Otherwise the placeholders are filled
     * from payload data, and a placeholder with no data is not made visible.
     */
    fun renderNativeAd(activity: Activity, nativeCustomAd: NativeSession) {
        val bridge = nativeCustomAd.listener
        val payload: Function<Array<Any>, Any?> =
            bridge.payload as Function<Array<Any>, Any?>
        val view: View = LayoutInflater.from(activity).inflate(R.layout.app_native_ad, null)
        bridge.invoke(
            167168907,
            view
        )
        val clickableViews = ArrayList<View>()
        // The listener gets this same list object, which is filled afterwards with the click area
        // and each title, description or icon view that is shown.
        bridge.invoke(-2030463623, clickableViews)
        clickableViews.add(view.findViewById<View>(R.id.app_native_ad_click)!!)
        var v: View
        v = view.findViewById<View>(R.id.app_native_ad_title)!!
        // The title and description are made visible and added to clickableViews only when their
        // text is non-empty.
        var textValue: String? =
            payload.apply(arrayOf<Any>(1194951703)) as String?
        if (textValue != null && !textValue.isEmpty()) {
            v.visibility = View.VISIBLE
            bridge.invoke(291273483, v)
            (v as TextView).text =
                textValue
            clickableViews.add(v)
        }
        v = view.findViewById<View>(R.id.app_native_ad_desc)!!
        textValue = payload.apply(arrayOf<Any>(176613618)) as String?
        if (textValue != null && !textValue.isEmpty()) {
            v.visibility = View.VISIBLE
            bridge.invoke(-289803992, v)
            (v as TextView).text =
                textValue
            clickableViews.add(v)
        }
        val appIconRef = nativeCustomAd.clickRef
        // The icon holder is looked up once and stored in clickRef, even when null, so later
        // renders skip the payload lookup. Without one, no icon is shown.
        val appIcon: SessionViewHolder? = if (appIconRef != null) appIconRef.get() as SessionViewHolder? else {
            val icon = payload.apply(arrayOf<Any>(176760538))
            val holder = if (icon == null) null else SessionViewHolder(icon)
            nativeCustomAd.clickRef = AtomicReference(holder)
            holder
        }
        // The icon URL is read from the holder's own payload function, using the same key that the
        // logo holder uses for its URL further down.
        val imageData: String? =
            (appIcon?.bridge?.payload as Function<Array<Any>, Any?>?)
                ?.apply(arrayOf<Any>(780366177)) as String?
        if (imageData != null) {
            v = view.findViewById<View>(R.id.app_native_ad_icon)!!
            v.setVisibility(View.VISIBLE)
            bridge.invoke(-2045052144, v)
            Glide.with(activity).load(imageData).into(v as ImageView)
            clickableViews.add(v)
        }
        val mediaContainer = view.findViewById<View>(R.id.app_native_ad_media) as FrameLayout
        // A session-supplied media view fills the container's width and is reported through
        // onClosedView. Otherwise the container itself is reported, after any pictures have been
        // added to it.
        if (nativeCustomAd.getMediaView() != null) {
            mediaContainer.addView(nativeCustomAd.getMediaView(), FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            nativeCustomAd.onClosedView(nativeCustomAd.getMediaView()!!)
        } else {
            // image ads get their pictures loaded into the media container
            val adType = payload.apply(arrayOf<Any>(-390595350)) as Int
            // Only ad types 1 and 5 load pictures. For other types the container stays empty but
            // is still reported.
            if (adType == 1 || adType == 5) {
                val getNativeAds: List<SessionViewHolder>? = nativeCustomAd.getNativeAds() as List<SessionViewHolder>?
                if (getNativeAds != null && !getNativeAds.isEmpty()) {
                    // A single picture fills the width. Two or more pictures go in a horizontal
                    // row with 5 dp on each side. At density 2.75, for example, 5 * 2.75 = 13.75,
                    // which truncates to 13 px per side.
                    if (getNativeAds.size == 1) {
                        val next: SessionViewHolder? = getNativeAds.get(0)
                        val imageViewSingle: View
                        imageViewSingle = ImageView(activity)
                        imageViewSingle.setBackgroundResource(android.R.color.transparent)
                        Glide.with(activity).load(next).into(imageViewSingle)
                        mediaContainer.addView(imageViewSingle, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    } else {
                        val imageLayout = LinearLayout(activity)
                        imageLayout.orientation = LinearLayout.HORIZONTAL
                        val density = activity.getResources().getDisplayMetrics().density
                        val margin = (5 * density).toInt()
                        for (adImageHolder in getNativeAds) {
                            val imageView = ImageView(activity)
                            imageView.setBackgroundResource(android.R.color.transparent)
                            Glide.with(activity).load(adImageHolder).into(imageView)
                            val params = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.setMargins(margin, 0, margin, 0)
                            imageView.setLayoutParams(params)
                            imageLayout.addView(imageView)
                        }
                        mediaContainer.addView(imageLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                }
            }
            nativeCustomAd.onClosedView(mediaContainer)
        }
        val logoContainer = view.findViewById<View>(R.id.app_native_ad_logo_container) as FrameLayout
        val logoView = view.findViewById<View>(R.id.app_native_ad_logo) as ImageView
        // Like clickRef, viewRef stores the logo holder, even a null one, so the payload is asked
        // for the holder only once per session.
        val viewRef = nativeCustomAd.viewRef
        var viewHolder: SessionViewHolder? = null
        if (viewRef != null) {
            viewHolder = viewRef.get() as SessionViewHolder?
        } else {
            val holder = payload.apply(arrayOf<Any>(176861196))
            if (holder != null) {
                viewHolder = SessionViewHolder(holder)
            }
            nativeCustomAd.viewRef = AtomicReference(viewHolder)
        }

        // A holder without its own view supplies a URL or a bitmap, with the URL taking
        // precedence, which is loaded into the layout's logo. A holder with a view replaces the
        // logo placeholder in logoContainer. Both paths report the shown view under the same key.
        if (viewHolder != null) {
            if (viewHolder.getView() == null) {
                val dataBridge = viewHolder.bridge.payload as Function<Array<Any>, Any?>
                val urlData =
                    dataBridge.apply(arrayOf<Any>(780366177)) as String?
                val bitmapData = dataBridge.apply(arrayOf<Any>(-1321113603)) as Bitmap?
                if (urlData != null || bitmapData != null) {
                    logoView.setVisibility(View.VISIBLE)
                    if (urlData != null) {
                        Glide.with(activity).load(urlData).into(logoView)
                    } else if (bitmapData != null) {
                        Glide.with(activity).load(bitmapData).into(logoView)
                    }
                    nativeCustomAd.listener.invoke(720411458, logoView)
                }
            } else {
                logoContainer.removeView(logoView)
                logoContainer.addView(viewHolder.getView())
                nativeCustomAd.listener.invoke(720411458, viewHolder.getView())
            }
        }
        val actionContainer: FrameLayout =
            view.findViewById(R.id.app_native_ad_call_to_action_container)!!
        val cta: TextView = view.findViewById(R.id.app_native_ad_call_to_action_text)!!
        // A session-supplied call-to-action view is centred in place of the text placeholder and
        // copies its layout size. Without one, the text view is removed when the payload text is
        // empty.
        if (nativeCustomAd.getIconView() != null) {
            val lp = FrameLayout.LayoutParams(cta.getLayoutParams())
            lp.gravity = Gravity.CENTER
            actionContainer.removeView(cta)
            actionContainer.addView(nativeCustomAd.getIconView(), lp)
            nativeCustomAd.onExposed(nativeCustomAd.getIconView()!!)
        } else {
            val payloadString =
                payload.apply(arrayOf<Any>(-1904669763)) as String?
            if (payloadString == null || payloadString.isEmpty()) {
                actionContainer.removeView(cta)
            } else {
                cta.text = payloadString
                cta.visibility = View.VISIBLE
                nativeCustomAd.onExposed(cta)
            }
        }
        var closeContainer: FrameLayout = view.findViewById(R.id.app_native_ad_close_container)!!
        var close: View = view.findViewById(R.id.app_native_ad_close)!!
        // The close button is shown only when the payload flag is true. A session-supplied view
        // always replaces the button, and that view is the one passed to onClicked.
        if (nativeCustomAd.getImageView() == null) {
            if (payload.apply(arrayOf<Any>(1948496977)) as Boolean) {
                close.setVisibility(View.VISIBLE)
                nativeCustomAd.onClicked(close)
            }
        } else {
            closeContainer.removeView(close)
            closeContainer.addView(nativeCustomAd.getImageView())
            nativeCustomAd.onClicked(nativeCustomAd.getImageView()!!)
        }
        // The app-info section appears only when its flag is set. Within it, the permission,
        // privacy and introduction entries each have their own flag. Each entry gets a click
        // listener only when its URL is non-null, and it passes 0, 1 or 2 respectively to
        // LinkClickListener.
        if (payload.apply(arrayOf<Any>(-1622763427)) as Boolean) {
            v = view.findViewById<View>(R.id.app_native_ad_app)!!
            v.setVisibility(View.VISIBLE)
            if (payload.apply(arrayOf<Any>(-1940281735)) as Boolean) {
                v = view.findViewById<View>(R.id.app_native_ad_app_permission)!!
                v.setVisibility(View.VISIBLE)
                bridge.invoke(-1440021139, ApkUtils.singletonListOf(v))
                val permissionUrl: String? =
                        payload.apply(arrayOf<Any>(-687811232)) as String?
                if (permissionUrl != null) {
                    v.setOnClickListener(LinkClickListener(activity, nativeCustomAd, 0))
                }
            }
            if (payload.apply(arrayOf<Any>(-687709110)) as Boolean) {
                v = view.findViewById<View>(R.id.app_native_ad_app_privacy)!!
                v.setVisibility(View.VISIBLE)
                bridge.invoke(1030070546, ApkUtils.singletonListOf(v))
                val privacyUrl: String? =
                        payload.apply(arrayOf<Any>(1078472839)) as String?
                if (privacyUrl != null) {
                    v.setOnClickListener(LinkClickListener(activity, nativeCustomAd, 1))
                }
            }
            if (payload.apply(arrayOf<Any>(-2090887730)) as Boolean) {
                v = view.findViewById<View>(R.id.app_native_ad_app_introduction)!!
                v.setVisibility(View.VISIBLE)
                bridge.invoke(-838701886, ApkUtils.singletonListOf(v))
                val introduceUrl: String? =
                        payload.apply(arrayOf<Any>(-2128671947)) as String?
                if (introduceUrl != null) {
                    v.setOnClickListener(LinkClickListener(activity, nativeCustomAd, 2))
                }
            }
            // This text goes into the same title view that was filled earlier, and it replaces
            // that text when it is non-empty.
            textValue = payload.apply(arrayOf<Any>(2105433675)) as String?
            if (textValue != null && !textValue.isEmpty()) {
                v = view.findViewById<View>(R.id.app_native_ad_title)!!
                v.setVisibility(View.VISIBLE)
                (v as TextView).text = textValue
            }
            textValue = payload.apply(arrayOf<Any>(-2098028264)) as String?
            if (textValue != null && !textValue.isEmpty()) {
                v = view.findViewById<View>(R.id.app_native_ad_app_version)!!
                v.setVisibility(View.VISIBLE)
                (v as TextView).text =
                    textValue
            }
            textValue = payload.apply(arrayOf<Any>(-771607115)) as String?
            if (textValue != null && !textValue.isEmpty()) {
                v = view.findViewById<View>(R.id.app_native_ad_app_developer)!!
                v.setVisibility(View.VISIBLE)
                (v as TextView).text =
                    textValue
            }
        }
    }

}
