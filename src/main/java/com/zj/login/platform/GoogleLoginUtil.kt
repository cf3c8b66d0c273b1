/*
 * Google sign-in implementation of the login contract, built on a GoogleSignInClient that requests
 * an ID token and email. init stores the result listener and builds the client. login either
 * reports a cached account straight away or starts the sign-in intent from the fragment.
 * onActivityResult then turns the returned account into a success or a failure for that listener.
 * Every failure, including one the user cancels, is reported with loginCanceled false, and success
 * passes the ID token as data.
 */
package com.zj.login.platform

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.zj.login.BaseThirdLoginIn
import com.zj.login.R
import com.zj.login.ThirdLoginCenter

class GoogleLoginUtil : BaseThirdLoginIn {
    /**
     * Marks the sign-in request started in login; onActivityResult ignores results carrying any
     * other code.
     */
    private val googleLoginRequestCode = 1001
    private var mGoogleSignClient: GoogleSignInClient? = null
    private var mGoogleSignListener: ((loginSuccess: Boolean, loginCanceled: Boolean, data: String, caseMsg: String) -> Unit)? =
        null

    /**
     * Stores the client in mGoogleSignClient as well as returning it, so logOut can reuse it.
     */
    private fun initGoogleClient(context: Context): GoogleSignInClient? {
        val gso: GoogleSignInOptions? = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.google_server_client_id))
            .requestEmail()
            .build()
        gso?.also {
            mGoogleSignClient = GoogleSignIn.getClient(context, it)
        }
        return mGoogleSignClient

    }

    /**
     * Data is the ID token, or empty if the account has none.
     */
    private fun onLogin(signInAccount: GoogleSignInAccount, isCachedToken: Boolean) {
        mGoogleSignListener?.invoke(
            true,
            false,
            signInAccount.idToken ?: "",
            "google login success with  [${if (isCachedToken) " get in cache " else " get new token "}], name = ${signInAccount.account?.name}" +
                    " , uerId =  ${signInAccount.id}" +
                    " , isExp = ${signInAccount.isExpired}!"
        )
    }

    override fun init(
        context: Context,
        loginListener: ((loginSuccess: Boolean, loginCanceled: Boolean, data: String, caseMsg: String) -> Unit)?
    ) {
        mGoogleSignListener = loginListener
        // login depends on the client built here to obtain the sign-in intent.
        initGoogleClient(context)
    }

    override fun logOut(context: Context) {
        (mGoogleSignClient ?: initGoogleClient(context))?.also {
            it.signOut()
        }
    }

    override fun login(fragment: Fragment) {
        // a valid token without a cached account also ends in the error below
        fragment.context?.let { context ->
            if (verifyAccessTokenValid(context))
                // A valid cached account is reported as success without showing any sign-in
                // screen.
                GoogleSignIn.getLastSignedInAccount(context)?.also {
                    onLogin(it, true)
                }
            else
                fragment.startActivityForResult(mGoogleSignClient?.signInIntent,googleLoginRequestCode)
        }?: ThirdLoginCenter.error(
            NullPointerException(
                "you must use a fragmentActivity to start Google login"
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == googleLoginRequestCode){
            // Reads the signed-in account from the result intent, which may be null.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; the catch
                // below reports both as errors.
                val signInAccount = task.getResult(ApiException::class.java)
                // An account without an ID token is treated as a failure and onLogin is never
                // reached.
                if (signInAccount == null || signInAccount.idToken == null) {
                    mGoogleSignListener?.invoke(
                        false,
                        false,
                        "",
                        "google login error with : google account id token was null!"
                    )
                    // Returns early so a failed result is not also reported as success.
                    return
                }
                onLogin(signInAccount, false)

            } catch (e: ApiException) {
                // The exception message goes into caseMsg; data stays empty.
                mGoogleSignListener?.invoke(
                    false,
                    false,
                    "",
                    "google login error with : ${e.message}!"
                )
            }
        }
    }

    override fun verifyAccessTokenValid(context: Context): Boolean {
        GoogleSignIn.getLastSignedInAccount(context)?.also {
            // Valid only when a cached account exists, is not expired, and has a non-empty ID
            // token.
            if (!it.isExpired && !it.idToken.isNullOrEmpty())
                return true
        }
        return false
    }
}
