package com.obvavo.user.result

/**
 * The signed-in account's user name.
 */
class UserInfoData(val userName: String)
