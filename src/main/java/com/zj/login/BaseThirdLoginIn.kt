/*
 * Defines the contract each third-party login platform implements: one-time setup with a result
 * callback, login from a fragment, logout, forwarding activity results, and checking for a usable
 * token.
 */
package com.zj.login

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

interface BaseThirdLoginIn {
    fun init(context: Context,loginListener: ((loginSuccess: Boolean, loginCanceled: Boolean, data: String,caseMsg:String) -> Unit)?= null)

    fun logOut(context: Context)

    fun login(fragment: Fragment)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun verifyAccessTokenValid(context: Context): Boolean

}
