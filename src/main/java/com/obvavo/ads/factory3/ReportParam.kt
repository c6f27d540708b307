package com.obvavo.ads.factory3

/**
 * The show (kind 1) or click (kind 2) upload of one placement, as ads.task.AdReporter sends it.
 */
fun reportParam(
    version: String, appId: Int, userId: String, oaid: String, adId: String, channelId: Long,
    adType: String, kind: Int
): Any = linkedMapOf(
    "version" to version, "appId" to appId, "userId" to userId, "oaid" to oaid, "adId" to adId,
    "channelId" to channelId, "adType" to adType, "type" to kind
)
