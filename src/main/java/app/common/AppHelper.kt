/*
 * Keeps one process-wide Application reference and one cached RomInfo, plus static helpers used by
 * the ad code. getApplication returns the stored Application; if none is stored, it recovers one
 * by reflection and installs it through initApplication. initApplication registers the shared
 * lifecycle callbacks and runs a preload task on a pooled executor. getDeviceInfo builds the
 * RomInfo once from Build fields and from values read by getSystemProperty. The channel helpers
 * inspect an APK file's signing block, zip comment and JAR entries.
 */
package app.common

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import android.util.Log
import norrelia.ConfigScope
import ads3.AdManager
import apk.util.ApkZipSupport
import app.channel.ChannelInfo
import R.RomInfo
import app.nativead.AdUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ThreadUtils.ThreadPoolExecutor4Util
import com.blankj.utilcode.util.UtilsActivityLifecycleImpl
import com.vivo.unionsdk.utils.LOG
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.HashMap
import java.util.Locale
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.jar.JarEntry
import java.util.jar.JarFile
import kotlin.math.max

object AppHelper {
    /**
     * Written only by initApplication, and only with a non-null app; getApplication reads it first
     * and installs it on demand.
     */
    @JvmField var application: Application? = null
    /**
     * Filled by the first getDeviceInfo call; later calls return this same instance.
     */
    @JvmField var deviceInfoCache: RomInfo? = null

    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getApplication(): Application {
        // Fast path: once initApplication has stored an app, no reflection or process lookup runs.
        if (null != application) return application!!
        var foundApp: Application? = null
        try {
            // The ActivityThread class supplies the getApplication method, which is then invoked
            // on the instance returned by the lifecycle helper; if that instance is null or any
            // step throws, foundApp stays null.
            val clazz = Class.forName("android.app.ActivityThread")
            val localActivityThread = UtilsActivityLifecycleImpl.getActivityThread()
            if (null != localActivityThread) {
                val getApplicationMethod = clazz.getMethod("getApplication")
                val app = getApplicationMethod.invoke(localActivityThread)
                foundApp = app as Application?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // initApplication ignores null, so when reflection failed and nothing was stored earlier,
        // application is still null and the next line throws.
        initApplication(foundApp)
        if (null == application) throw NullPointerException("reflect failed.")
        // The process name is only used in the log line below. Three sources are tried in order,
        // and each failure leaves an empty string so that the next source runs.
        var processName: String? = null
        try {
            val file = File("/proc/" + Process.myPid() + "/" + "cmdline")
            val mBufferedReader = BufferedReader(FileReader(file))
            // /proc/<pid>/cmdline ends with NUL bytes, and NUL is at most ' ', so trimming with
            // this predicate removes them along with whitespace.
            processName = mBufferedReader.readLine().trim { it <= ' ' }
            mBufferedReader.close()
        } catch (e: Exception) {
            processName = ""
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(processName)) {
            run outer@{
                try {
                    @SuppressLint("ServiceCast")
                    val am = getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val processInfoList = am.runningAppProcesses
                    // A null or empty process list ends the search with an empty name, and the
                    // reflection fallback below then runs.
                    if (null == processInfoList || processInfoList.size == 0) {
                        processName = ""
                        return@outer
                    }
                    val mypid = Process.myPid()
                    for (info in processInfoList) {
                        if (info.pid == mypid) {
                            processName = info.processName
                            // A matching entry with a null name does not stop the loop; the scan
                            // continues and ends with an empty name.
                            if (null != processName) return@outer
                        }
                    }
                    processName = ""
                } catch (ignore: Exception) {
                    processName = ""
                }
            }
            if (TextUtils.isEmpty(processName)) {
                try {
                    @SuppressLint("DiscouragedPrivateApi")
                    val app: Application = getApplication()
                    // Reads mLoadedApk from the Application, then mActivityThread from that
                    // object, then calls getProcessName; any exception leaves processName empty.
                    val loadedApkField = app.javaClass.getField("mLoadedApk")
                    loadedApkField.isAccessible = true
                    val loadedApk = loadedApkField[app]
                    val activityThreadField = loadedApk.javaClass.getDeclaredField("mActivityThread")
                    activityThreadField.isAccessible = true
                    val activityThread = activityThreadField[loadedApk]
                    val getProcessName = activityThread.javaClass.getDeclaredMethod("getProcessName")
                    val invoke = getProcessName.invoke(activityThread)
                    processName = invoke as String?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        Log.i("Utils", "$processName reflect app success.")
        // The check above guarantees this is non-null.
        return application!!
    }

    @JvmStatic
    fun getChannelMode(file: File, pkg: String): Int {
        try {
            // Returns 2 when readApkSigningInfo, given the id below, finds a block with positive
            // length and records no exception; an exception here only falls through to the JAR
            // check.
            val info = ApkZipSupport.readApkSigningInfo(file, 1896449818)
            if (info.blockLength > 0 && null == info.exception) {
                LOG.d("ChannelUnit", "getMode pkg $pkg, type V2")
                return 2
            }
        } catch (ignore: Exception) {
            // getApkSigningBlock failed.
            ignore.printStackTrace()
        }
        try {
            // use closes the JarFile even on the early return of 1.
            JarFile(file).use { jarFile ->
                val manifest = jarFile.getJarEntry(JarFile.MANIFEST_NAME)
                var sf: JarEntry? = null
                val enumeration = jarFile.entries()
                while (enumeration.hasMoreElements()) {
                    val jarEntry = enumeration.nextElement()
                    // Only the first entry ending in ".SF" is taken; both it and the manifest must
                    // exist to report mode 1, otherwise the method returns -1.
                    if (jarEntry.name.endsWith(".SF")) {
                        sf = jarFile.getJarEntry(jarEntry.name)
                        break
                    }
                }
                if (null != manifest && null != sf) {
                    LOG.d("ChannelUnit", "getMode pkg $pkg, type V1")
                    return 1
                }
            }
        } catch (ignore: IOException) {
            ignore.printStackTrace()
        }
        LOG.d("ChannelUnit", "getMode pkg $pkg, cannot find mode")
        return -1
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getDeviceInfo(): RomInfo {
        // The device description is built at most once per process, unless two threads race on the
        // first call.
        if (null != deviceInfoCache) {
            return deviceInfoCache!!
        }
        // Every text field starts as "", so the version concatenation below can dereference
        // version with !!.
        val info = RomInfo()
        info.name = ""
        info.alias = ""
        info.codeName = ""
        info.type = 1
        info.version = ""
        info.fullName = ""
        // Each Build read is guarded on its own, so one failure keeps only that field at its
        // default.
        try {
            info.name = Build.MANUFACTURER
        } catch (ignore: Throwable) {
        }
        try {
            info.alias = Build.BRAND
        } catch (ignore: Throwable) {
        }
        try {
            info.codeName = Build.MODEL
        } catch (ignore: Throwable) {
        }

        // The branches are tested in order and the first match decides type and fullName. Each
        // hasSystemProperty call runs the full getSystemProperty lookup, so a matching branch
        // reads its property twice.
        if (hasSystemProperty("ro.build.version.emui")) {
            info.type = 2
            info.fullName = getSystemProperty("ro.build.version.emui")
        } else if (hasSystemProperty("ro.miui.ui.version.name")) {
            info.type = 3
            info.fullName = getSystemProperty("ro.build.version.incremental")
            if (!TextUtils.isEmpty(info.fullName)) {
                val versionParts =
                    info.fullName!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // Joins the digit-only parts of every dot-separated piece except the last,
                // skipping pieces with no digits. For example, "A1.2.3.B" gives pieces A1, 2, 3,
                // B; the first three give "1.2.3".
                for (i in 0 until versionParts.size - 1) {
                    val realVersion = versionParts[i].replace("[^0-9]".toRegex(), "")
                    if (!TextUtils.isEmpty(realVersion)) {
                        if (!info.version!!.isEmpty())
                            info.version = info.version + "."
                        info.version = info.version + realVersion
                    }
                }
            }
        } else if (info.matchesAny("ONEPLUS") && hasSystemProperty("ro.rom.version")) {
            info.type = 6
            info.fullName = getSystemProperty("ro.rom.version")
        } else if (hasSystemProperty("ro.build.version.opporom") ||
            hasSystemProperty("ro.build.version.oplusrom")
        ) {
            info.type = 4
            // The first property is preferred, and the second is used only when the first is
            // empty.
            info.fullName = getSystemProperty("ro.build.version.opporom")
            if (TextUtils.isEmpty(info.fullName))
                info.fullName = getSystemProperty("ro.build.version.oplusrom")
        } else if (hasSystemProperty("ro.vivo.os.version") ||
            hasSystemProperty("ro.vivo.os.build.display.id")
        ) {
            info.type = 7
            // The fallback to "" keeps fullName non-null for the lowercase check below.
            info.fullName = getSystemProperty("ro.vivo.os.build.display.id") ?: ""
            info.version = getSystemProperty("ro.vivo.os.version") ?: ""
            // A display id containing "origin" in any letter case switches type 7 to 8.
            if (info.fullName!!.lowercase(Locale.getDefault()).contains("origin")) {
                info.type = 8
            }
        } else if (hasSystemProperty("ro.flyme.published") ||
            hasSystemProperty("ro.product.flyme.model")
        ) {
            info.type = 9
            info.fullName = Build.DISPLAY
        } else if (hasSystemProperty("ro.build.MiFavor_version")) {
            info.type = 10
            info.fullName = getSystemProperty("ro.build.MiFavor_version")
        } else if (info.matchesAny("NUBIA")) {
            info.type = 10
            info.fullName = getSystemProperty("ro.build.rom.id")
        } else if (hasSystemProperty("ro.smartisan.version")) {
            info.type = 13
            info.fullName = getSystemProperty("ro.smartisan.version")
        } else if (hasSystemProperty("ro.letv.release.version")) {
            info.type = 14
            info.fullName = getSystemProperty("ro.letv.release.version")
        } else if (info.matchesAny("360", "qiku") && hasSystemProperty("ro.build.uiversion")) {
            info.type = 15
            info.fullName = getSystemProperty("ro.build.uiversion")
        } else if (info.matchesAny("coolpad", "yulong")) {
            info.type = 16
            info.fullName = Build.DISPLAY
        } else if (info.matchesAny("PRIZE")) {
            info.type = 17
            info.fullName = Build.DISPLAY
        } else if (hasSystemProperty("ro.build.freeme.label")) {
            info.type = 18
            info.fullName = Build.DISPLAY
        } else if (info.matchesAny("gionee", "amigo")) {
            info.type = 19
            info.fullName = Build.DISPLAY
        } else if (info.matchesAny("lenovo", "zuk")) {
            info.type = 11
            info.fullName = Build.DISPLAY
        } else if (info.matchesAny("ASUS")) {
            info.type = 20
            info.fullName = Build.DISPLAY
        } else if (info.matchesAny("lg", "lge")) {
            info.type = 21
            info.fullName = Build.DISPLAY
        } else if (info.matchesAny("samsung")) {
            info.type = 22
            info.fullName = Build.DISPLAY
        } else if (info.matchesAny("htc")) {
            info.type = 23
            info.fullName = Build.DISPLAY
        } else if (info.matchesAny("sony")) {
            info.type = 24
            info.fullName = Build.DISPLAY
        } else if (info.matchesAny("realme")) {
            info.type = 5
            info.version = Build.DISPLAY
            info.fullName = Build.DISPLAY
            // version keeps the last two underscore pieces when there are at least three, and the
            // last piece when there are two. For example, "AB_C1_2.0" becomes "C1_2.0", and a
            // string with no underscore stays as fullName.
            val versionParts =
                info.version!!.split("_").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (versionParts.size >= 3)
                info.version = versionParts[versionParts.size - 2] + "_" + versionParts[versionParts.size - 1]
            else if (versionParts.size == 2)
                info.version = versionParts[versionParts.size - 1]
            else
                info.version = info.fullName
        } else if (hasSystemProperty("ro.tranos.type") || info.matchesAny("tecno")) {
            info.type = 25
            // ro.product.name replaces the Build.MODEL code name only when it is non-empty.
            val codeName = getSystemProperty("ro.product.name")
            if (!TextUtils.isEmpty(codeName)) {
                info.codeName = codeName
            }
            info.fullName = getSystemProperty("ro.tranos.version")
            // If ro.tranos.version is empty, fullName falls back to Build.DISPLAY.
            if (TextUtils.isEmpty(info.fullName)) {
                info.fullName = Build.DISPLAY
            }
        } else if (info.matchesAny("google")) {
            info.type = 26
            info.fullName = Build.DISPLAY
            info.version = Build.VERSION.RELEASE
        } else {
            info.type = 1
            info.fullName = Build.DISPLAY
            info.version = Build.VERSION.RELEASE
        }
        // This derives version only for branches that left it empty. Unlike the earlier loop, it
        // keeps every dot-separated piece, stripped to digits and joined with dots. For example,
        // "AB1.2x.3" gives "1.2.3".
        if (!TextUtils.isEmpty(info.fullName) && TextUtils.isEmpty(info.version)) {
            val versionParts = info.fullName!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (versionPart in versionParts) {
                val realVersion = versionPart.replace("[^0-9]".toRegex(), "")
                if (!TextUtils.isEmpty(realVersion)) {
                    if (!info.version!!.isEmpty())
                        info.version = info.version + "."
                    info.version = info.version + realVersion
                }
            }
        }
        // Callers share this instance, so a change made by one caller is seen by every later
        // caller.
        deviceInfoCache = info
        return deviceInfoCache!!
    }

    @JvmStatic
    @get:JvmName("getSdkConfig")
    val sdkConfig: ConfigScope get() = ConfigScope.configValue.value as ConfigScope
    @JvmStatic
    @get:JvmName("getCoreConfig")
    val coreConfig: AdManager get() = AdManager.defaultValue.value as AdManager
    @JvmStatic
    fun getAdConfig(): AdManager = coreConfig

    @JvmStatic
    fun getSystemProperty(propName: String): String? {
        var line: String? = null
        var br: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $propName")
            val input = p.inputStream
            if (null != input) {
                br = BufferedReader(InputStreamReader(input))
            }
        } catch (ignore: Throwable) {
        }
        if (null != br) {
            try {
                val builder = StringBuilder()
                var text: String?
                while (br.readLine().also { text = it } != null) {
                    builder.append('\n')
                    builder.append(text)
                }
                line = builder.substring(1)
                try {
                    br.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (ignore: IOException) {
                ignore.printStackTrace()
            } catch (ignore: Throwable) {
                // any other failure: close quietly
                try {
                    br.close()
                } catch (ignored: Exception) {
                }
            }
        }
        if (!TextUtils.isEmpty(line)) return line
        try {
            val properties = Properties()
            // use closes the stream. A key missing from the file yields "" rather than null,
            // because of the default argument.
            FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { properties.load(it) }
            line = properties.getProperty(propName, "")
        } catch (ignore: Exception) {
            line = null
        }
        // On API 28 and newer the reflection step is skipped, so the build.prop result (possibly
        // "" or null) is returned as is.
        if (!TextUtils.isEmpty(line) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return line
        }
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java, String::class.java)
            // get is a static method, so the receiver passed to invoke is ignored.
            val result = getMethod.invoke(systemProperties, propName, "")
            line = result as String?
        } catch (ignore: Exception) {
            line = null
        }
        return line
    }

    @JvmStatic
    fun hasSystemProperty(propName: String): Boolean {
        // A property that exists but has an empty value counts as absent.
        return !TextUtils.isEmpty(getSystemProperty(propName))
    }

    @SuppressLint("PrivateApi")
    @JvmStatic
    fun initApplication(app: Application?) {
        // A null app never replaces a stored one.
        if (null == app) {
            Log.e("Utils", "app is null.")
            return
        }
        val mOldApp = application
        // On first install, the app is stored, the shared lifecycle callbacks are registered, and
        // a preload runnable is run on an executor from ThreadUtils' priority pool map.
        if (null == mOldApp) {
            application = app
            app.registerActivityLifecycleCallbacks(UtilsActivityLifecycleImpl.INSTANCE)
            val runnable = com.blankj.utilcode.util.AdaptScreenUtils.getPreLoadRunnable()
            @Suppress("UNCHECKED_CAST")
            val pools = ThreadUtils.TYPE_PRIORITY_POOLS as HashMap<Int, MutableMap<Int, Executor>>
            val executor: Executor
            // Locking the shared map ensures concurrent callers create at most one executor for
            // the keys used here.
            synchronized(pools) {
                val map = pools[-2]
                if (null == map) {
                    val newMap = ConcurrentHashMap<Int, Executor>()
                    executor = ThreadPoolExecutor4Util.createPool()
                    newMap[5] = executor
                    pools[-2] = newMap
                } else {
                    // An existing executor under key 5 is reused; otherwise one is created and
                    // stored in the existing inner map.
                    val cached = map[5] as ExecutorService?
                    if (null == cached) {
                        executor = ThreadPoolExecutor4Util.createPool()
                        map[5] = executor
                    } else {
                        executor = cached
                    }
                }
            }
            executor.execute(runnable)
            return
        }
        // Installing the same app again does nothing.
        if (mOldApp == app) {
            return
        }
        // When a different app replaces the old one, the tracked activities are cleared and the
        // callbacks move to the new app; the preload runnable is not run again.
        UtilsActivityLifecycleImpl.INSTANCE.mActivityList.clear()
        application!!.unregisterActivityLifecycleCallbacks(UtilsActivityLifecycleImpl.INSTANCE)
        application = app
        app.registerActivityLifecycleCallbacks(UtilsActivityLifecycleImpl.INSTANCE)
    }

    /**
     * Open mini game.
     *
     * @param context  The context.
     * @param localUrl The url.
     */
    @JvmStatic
    fun openMiniGame(context: Context?, localUrl: String?) {
        // The method returns silently when the context or URL is null, when the URL does not end
        // in ".minigame", when the package is not installed, or when it is disabled.
        if (null == context || null == localUrl || !localUrl.endsWith(".minigame")) {
            return
        }
        val packageManager = context.packageManager
        try {
            packageManager.getApplicationInfo("com.hihonor.quickgame", 0)
            val state = packageManager.getApplicationEnabledSetting("com.hihonor.quickgame")
            // Only the default and enabled states allow the launch; any disabled state returns.
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) return
        } catch (ignore: PackageManager.NameNotFoundException) {
            return
        }
        val uri = Uri.parse("minigame://app/$localUrl")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.hihonor.quickgame")
        try {
            // A missing handler for the intent is swallowed, so the caller gets no signal of
            // failure.
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

	/**
	 * The same reference, including two nulls, compares as 0; a null value sorts before any
	 * non-null one.
	 */
	@JvmStatic fun compareNullable(lhs: Comparable<Any?>?, rhs: Comparable<Any?>?): Int = when {
		lhs === rhs -> 0
		null == lhs -> -1
		null == rhs -> 1
		else -> lhs.compareTo(rhs)
	}
	
	/**
	 * The zip comment is tried first, then the signing block with the given id, and the first
	 * valid result is returned. When neither is valid, the object from ChannelInfo.EMPTY is
	 * returned with the most recent exception written onto it.
	 */
	@JvmStatic fun readChannel(file: File, pkg: String): ChannelInfo {
		val empty = ChannelInfo.EMPTY
		try {
			val info = AdUtils.readZipComment(file)
			if (info.isValid()) return info
		} catch (e: Exception) {
			empty.exception = e
		}
		try {
			val info = ApkZipSupport.readApkSigningInfo(file, -2012129793)
			if (info.isValid()) return info
		} catch (e: Exception) {
			// A failure here overwrites any exception recorded from the zip comment read.
			empty.exception = e
		}
		LOG.d("ChannelUnit", "read channel $pkg, info EmptyChannel")
		return empty
	}

    /**
     * Create thread safe lazy instance.
     *
     * @param computeFactory The compute factory.
     */
    @JvmStatic
    fun <T> createLazy(computeFactory: () -> T): Lazy<T> {
        // Kotlin's default lazy is synchronized, so the factory runs at most once across threads.
        return lazy(computeFactory)
    }
	
	/**
	 * Reads the stream until read returns -1 and does not close it. The initial capacity is the
	 * larger of the default buffer size and available(); for example, available() of 20000 starts
	 * the buffer at 20000.
	 */
	@JvmStatic fun readBytes(inputStream: InputStream): ByteArray {
		val bos = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, inputStream.available()))
		val buf = ByteArray(DEFAULT_BUFFER_SIZE)
		while (true) {
			val r = inputStream.read(buf)
			if (r < 0) break
			bos.write(buf, 0, r)
		}
		return bos.toByteArray()
	}
}
