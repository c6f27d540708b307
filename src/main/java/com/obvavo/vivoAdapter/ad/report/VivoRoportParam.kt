package com.obvavo.vivoAdapter.ad.report

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b

/**
 * All fields default to null, and unlike the sibling classes, this does not extend Result.
 */
@Keep
data class VivoRoportParam(
    @b("versionCode")    var versionCode: String? = null,
    @b("srcType")   var srcType: String? = null,
    @b("pageUrl")   var pageUrl: String? = null,
    @b("pkgName")   var pkgName: String? = null,
    @b("srcId")   var srcId: String? = null,
    @b("dataList")   var dataList: List<DataList>? = null
)
