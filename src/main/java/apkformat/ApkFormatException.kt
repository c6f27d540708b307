package apkformat

/**
 * The file is not an APK this code can read.
 */
class ApkFormatException(message: String) : Exception(message)
