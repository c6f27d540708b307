/*
 * Holds one ad report as a flat record that Gson turns into JSON and back: a timestamp, several
 * device identifiers, device and OS details, app and project metadata, an integer type and an ad
 * upload payload held as a string. Each property's JSON key is fixed by its annotation.
 */
package com.obvavo.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdReportInfo(
    @field:SerializedName("timestamp") var timestamp: Long,
    @field:SerializedName("device_userId") var device_userId: String,
    @field:SerializedName("androidId") var androidId: String,
    @field:SerializedName("oaid") var oaid: String,
    @field:SerializedName("gaid") var gaid: String,
    @field:SerializedName("model") var model: String,
    @field:SerializedName("osVersion") var osVersion: String,
    @field:SerializedName("android_oaid") var android_oaid: String,
    @field:SerializedName("meid") var meid: String,
    @field:SerializedName("imei") var imei: String,
    @field:SerializedName("mac") var mac: String,
    @field:SerializedName("brand") var brand: String,
    @field:SerializedName("manufacturer") var manufacturer: String,
    @field:SerializedName("romVersion") var romVersion: String,
    @field:SerializedName("packageName") var packageName: String,
    @field:SerializedName("appName") var appName: String,
    @field:SerializedName("versionCode") var versionCode: String,
    @field:SerializedName("versionName") var versionName: String,
    @field:SerializedName("appId") var appId: String,
    @field:SerializedName("projectId") var projectId: String,
    @field:SerializedName("channelId") var channelId: String,
    @field:SerializedName("type") var type: Int,
    @field:SerializedName("ad_uploads") var ad_uploads: String
)
