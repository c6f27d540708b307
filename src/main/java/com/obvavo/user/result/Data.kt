package com.obvavo.user.result

/**
 * The signed-in account's token and signature (the vendor open id).
 */
class Data(val token: String, val signature: String)
