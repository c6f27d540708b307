/*
 * Packs a payment error's trade number, message and code into one JSON object string.
 */
package com.obvavo.user.result

import org.json.JSONException
import org.json.JSONObject

class PayErrorInfo (
    private val outTradeNo: String,
    private val errMsg: String,
    private val errCode: Int
) {
    fun toJson(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("outTradeNo", outTradeNo)
            jsonObject.put("errMsg", errMsg)
            jsonObject.put("errCode", errCode)
        } catch (e: JSONException) {
            // If a put fails, the keys added before it are still returned, and toJson does not
            // throw.
            e.printStackTrace()
        }
        return jsonObject.toString()
    }
}
