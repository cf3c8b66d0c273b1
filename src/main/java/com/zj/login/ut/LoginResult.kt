/*
 * Holds the outcome of one login, with the token or empty data.
 */
package com.zj.login.ut

data class LoginResult(
        val isSuccess: Boolean,
        val data: Any?,
        val case: String,
        val isCanceled: Boolean,
        val type: LoginType
)
