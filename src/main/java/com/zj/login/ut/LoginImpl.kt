/*
 * A fragment with no view runs one third-party login at a time and reports the outcome through a
 * callback. onCall resets its flags, removes it and adds it again to the given activity. A login
 * method then hands it to that type's registered instance, and activity results go to every
 * registered instance. postInImpl sends the result to the listener and removes the fragment. If
 * the fragment detaches in any other way while attached with no result posted, onDetach reports a
 * cancellation instead.
 */
package com.zj.login.ut

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.zj.login.ThirdLoginCenter
import java.util.Locale

class LoginImpl : Fragment() {
    private var listener: ((LoginResult) -> Unit)? = null
    private var curLoginType: LoginType? = null
    private var isAttachedData = false
    private var isPostData = false

    /**
     * Listener and type are stored before delegating so a later postInImpl or onDetach can tag its
     * result with this type; with no registered instance the fragment reports an error and removes
     * itself.
     */
    private fun login(type: LoginType, listener: ((LoginResult) -> Unit)?) {
        this@LoginImpl.listener = listener
        curLoginType = type
        type.instance?.login(this)
                ?: let {
                    // Clearing the type makes onDetach and postInImpl skip the listener for this
                    // failed attempt.
                    curLoginType = null
                    ThirdLoginCenter.error(
                            IllegalArgumentException(
                                    "the login context is not a ${
                                        type.name.toLowerCase(
                                                Locale.getDefault()
                                        )
                                    } login impl ."
                            )
                    )
                    onEnd()
                }
    }

    /**
     * isAttachedData is cleared before removal, so the onDetach this triggers sends no cancel
     * result.
     */
    private fun onEnd() {
        isAttachedData = false
        runWithTransaction(activity) { remove(this@LoginImpl) }
    }

    /**
     * commitNow applies the add or remove at once, and any exception from the transaction goes to
     * ThirdLoginCenter.error with only its message; with a null activity nothing happens.
     */
    private fun runWithTransaction(activity: FragmentActivity?, run: FragmentTransaction.() -> Unit) {
        try {
            synchronized(this@LoginImpl) {
                activity?.supportFragmentManager?.beginTransaction()
                        ?.let {
                            // the transaction is committed even if the block fails
                            try {
                                it.run()
                            } finally {
                                it.commitNow()
                            }
                        }
            }
        } catch (e: Exception) {
            ThirdLoginCenter.error(RuntimeException("login for transaction failed with error : ${e.message}"))
        }
    }

    /**
     * The listener is not called here, because onEnd clears isAttachedData before the fragment
     * detaches.
     */
    fun cancel() {
        isPostData = false
        onEnd()
    }

    /**
     * True only while the fragment is added to a fragment manager.
     */
    inline val isInLogin: Boolean
        get() = isAdded

    fun loginWithFacebook(loginListener: ((LoginResult) -> Unit)? = null) {
        login(LoginType.FACE_BOOK, loginListener)
    }

    fun loginWithGoogle(loginListener: ((LoginResult) -> Unit)? = null) {
        listener = loginListener
        login(LoginType.GOOGLE, loginListener)
    }

    /**
     * Every type gets the result, and each type with no instance reports its own error; with only
     * GOOGLE registered, each result also raises one error for FACE_BOOK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LoginType.values().forEach { type ->
            type.instance?.onActivityResult(requestCode, resultCode, data)
                    ?: ThirdLoginCenter.error(
                            NullPointerException("instance can not be cast to BaseThirdLoginIn.")
                    )
        }
    }

    /**
     * The fragment is removed first so it is never added twice, and isAttachedData is set only
     * after it is attached under the tag "loginImpl".
     */
    internal fun onCall(activity: FragmentActivity) {
        curLoginType = null
        isAttachedData = false
        isPostData = false
        onEnd()
        runWithTransaction(activity) {
            add(this@LoginImpl, "loginImpl")
        }
        isAttachedData = true
    }

    /**
     * This reports a cancellation with empty data, for example when the host activity goes away in
     * the middle of a login, then resets all flags for the next call.
     */
    override fun onDetach() {
        super.onDetach()
        if (isAttachedData && !isPostData) {
            curLoginType?.let {
                listener?.invoke(LoginResult(false, "", "canceled", true, it))
            }
        }
        curLoginType = null
        isAttachedData = false
        isPostData = false
    }

    /**
     * isPostData is set first to mark the result as delivered; with no current type the listener
     * is skipped.
     */
    internal fun postInImpl(isSuccess: Boolean, isCanceled: Boolean, token: String?, case: String) {
        isPostData = true
        curLoginType?.let {
            listener?.invoke(LoginResult(isSuccess, token, case, isCanceled, it))
        }
        onEnd()
    }
}
