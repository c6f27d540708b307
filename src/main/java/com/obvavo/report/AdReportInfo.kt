package com.obvavo.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as NameAlias

@Keep
data class AdReportInfo(
    @field:NameAlias("timestamp") var timestamp: Long,
    @field:NameAlias("device_userId") var device_userId: String,
    @field:NameAlias("androidId") var androidId: String,
    @field:NameAlias("oaid") var oaid: String,
    @field:NameAlias("gaid") var gaid: String,
    @field:NameAlias("model") var model: String,
    @field:NameAlias("osVersion") var osVersion: String,
    @field:NameAlias("android_oaid") var android_oaid: String,
    @field:NameAlias("meid") var meid: String,
    @field:NameAlias("imei") var imei: String,
    @field:NameAlias("mac") var mac: String,
    @field:NameAlias("brand") var brand: String,
    @field:NameAlias("manufacturer") var manufacturer: String,
    @field:NameAlias("romVersion") var romVersion: String,
    @field:NameAlias("packageName") var packageName: String,
    @field:NameAlias("appName") var appName: String,
    @field:NameAlias("versionCode") var versionCode: String,
    @field:NameAlias("versionName") var versionName: String,
    @field:NameAlias("appId") var appId: String,
    @field:NameAlias("projectId") var projectId: String,
    @field:NameAlias("channelId") var channelId: String,
    @field:NameAlias("type") var type: Int,
    @field:NameAlias("ad_uploads") var ad_uploads: String
)
