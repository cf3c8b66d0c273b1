package com.zj.login.platform

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.zj.login.BaseThirdLoginIn
import com.zj.login.R
import com.zj.login.ThirdLoginCenter

class FBLoginUtils : BaseThirdLoginIn {
    private val email = "email"
    /**
     * Created with each instance; results reach the callback registered in init only if the host
     * forwards them through onActivityResult.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private var loginListener: ((loginSuccess: Boolean, loginCanceled: Boolean, data: String, caseMsg: String) -> Unit)? =
        null

    /**
     * Reports success with the raw token string as data; caseMsg records whether the token came
     * from the cache or from a new login.
     */
    private fun onLogin(accessToken: AccessToken, isCachedToken: Boolean) {
        loginListener?.invoke(
            true,
            false,
            accessToken.token,
            "facebook login success with [${if (isCachedToken) " get in cache " else " get new token "}], app = ${accessToken.applicationId} , uerId =  ${accessToken.userId} , exp = ${accessToken.expires}!"
        )
    }

    override fun init(
        context: Context,
        listener: ((loginSuccess: Boolean, loginCanceled: Boolean, data: String, caseMsg: String) -> Unit)?
    ) {
        // The app id is read from resources and set before the SDK is initialized.
        FacebookSdk.setApplicationId(context.resources.getString(R.string.facebook_app_id))
        (context.applicationContext as? Application)?.also {
            if (!FacebookSdk.isInitialized())
                FacebookSdk.sdkInitialize(it)
            loginListener = listener
            // Registers on the shared LoginManager through this instance's callbackManager.
            LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    // A null result or a result without a token produces no callback at all.
                    override fun onSuccess(oginResul: LoginResult?) {
                        oginResul?.also {
                            it.accessToken?.also { token ->
                                onLogin(token, false)
                            }
                        }
                    }

                    override fun onCancel() {
                        // Cancellation is the only path here that sets loginCanceled to true, with
                        // empty data.
                        loginListener?.invoke(false, true, "", "facebook login canceled!")
                    }

                    override fun onError(exception: FacebookException) {
                        loginListener?.invoke(
                            false,
                            false,
                            "",
                            "facebook login error with : ${exception.message}!"
                        )
                    }
                })
        } ?: ThirdLoginCenter.error(
            NullPointerException(
                "facebook login error with : can`t cast the context.application to application !"
            )
        )
    }

    override fun logOut(context: Context) {
        // The context is not used; this clears the SDK's current login.
        LoginManager.getInstance().logOut()
    }

    override fun login(fragment: Fragment) {
        fragment.context?.also {
            // With a current, unexpired token, success is reported at once as cached and no login
            // screen is shown; the !! relies on this check having just found a token.
            if (verifyAccessTokenValid(it)) {
                onLogin(AccessToken.getCurrentAccessToken()!!, true)
            }else {
                // Otherwise a login is started asking only for the email read permission; its
                // outcome comes back through onActivityResult.
                LoginManager.getInstance()
                    .logInWithReadPermissions(fragment, arrayListOf(email))
            }
        } ?: ThirdLoginCenter.error(NullPointerException("the target fragment.getContext() is null. is`nt it never attached in any activity?"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun verifyAccessTokenValid(context: Context): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()
        // A token counts as valid only if one is current and not expired; the context argument is
        // unused.
        return accessToken != null && !accessToken.isExpired
    }

}
