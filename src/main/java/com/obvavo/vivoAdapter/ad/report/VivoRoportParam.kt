/*
 * Holds report parameters mapped to fixed JSON keys, including a list of DataList entries.
 */
package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, which gives the class a no-argument constructor.
 */
@Keep
data class VivoRoportParam(
    @SerializedName("versionCode")    var versionCode: String? = null,
    @SerializedName("srcType")   var srcType: String? = null,
    @SerializedName("pageUrl")   var pageUrl: String? = null,
    @SerializedName("pkgName")   var pkgName: String? = null,
    @SerializedName("srcId")   var srcId: String? = null,
    @SerializedName("dataList")   var dataList: List<DataList>? = null
)
