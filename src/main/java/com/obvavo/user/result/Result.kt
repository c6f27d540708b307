/*
 * Turns the message and number into a JSON string.
 */
package com.obvavo.user.result

import org.json.JSONException
import org.json.JSONObject

/**
 * Outcome handed to a UserCenterListener: a message and a number (a code, or the age for real-name
 * info).
 */
class Result(
    val msg: String,
    val code: Int
) {
    /**
     * Result("success", 0) gives {"msg":"success","code":0}; if a put throws, the exception is
     * printed and whatever was put so far is returned.
     */
    fun toJson(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("msg", msg)
            jsonObject.put("code", code)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }
}
